/*
 * Exception holding a flag string and a conversion character, which it reports together as its
 * message; a null flag string is rejected.
 */
package net.sf.retrotranslator.runtime.java.util;

public class FormatFlagsConversionMismatchException_ extends IllegalFormatException_ {

    private String flags;

    private char conversion;


    public FormatFlagsConversionMismatchException_(String f, char c) {
        if (f == null) {
            throw new NullPointerException();
        }
        flags = f;
        conversion = c;
    }


    /**
     * Joins flags and conversion with one space, so flags "+" with conversion 's' give "+ s".
     */
    public String getMessage () {
        return flags + " " + conversion;
    }

}
