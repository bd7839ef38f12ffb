/*
 * Exception naming the format specifier that has no argument; the specifier text becomes the
 * message, and null is rejected at construction.
 */
package net.sf.retrotranslator.runtime.java.util;

public class MissingFormatArgumentException_ extends IllegalFormatException_ {

    private String formatSpecifier;


    public MissingFormatArgumentException_(String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        formatSpecifier = s;
    }


    public String getMessage() {
        return formatSpecifier;
    }

}
