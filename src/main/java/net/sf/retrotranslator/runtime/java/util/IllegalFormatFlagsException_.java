/*
 * Exception whose message is exactly the offending flag string; constructing it with null throws
 * NullPointerException.
 */
package net.sf.retrotranslator.runtime.java.util;

public class IllegalFormatFlagsException_ extends IllegalFormatException_ {

    private String flags;


    public IllegalFormatFlagsException_(String f) {
        if (f == null) {
            throw new NullPointerException();
        }
        flags = f;
    }


    public String getMessage () {
        return flags;
    }

}
