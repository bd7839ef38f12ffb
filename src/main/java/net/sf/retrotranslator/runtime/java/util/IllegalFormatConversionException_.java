/*
 * Exception pairing a conversion character with the argument's class; a null class is rejected at
 * construction.
 */
package net.sf.retrotranslator.runtime.java.util;

public class IllegalFormatConversionException_ extends IllegalFormatException_ {

    private char conversion;

    private Class<?> argumentClass;


    public IllegalFormatConversionException_(char c, Class<?> arg) {
        if (arg == null) {
            throw new NullPointerException();
        }
        conversion = c;
        argumentClass = arg;
    }


    /**
     * For conversion 'd' and String.class the message is "d != java.lang.String".
     */
    public String getMessage() {
        return conversion + " != " + argumentClass.getName();
    }

}
