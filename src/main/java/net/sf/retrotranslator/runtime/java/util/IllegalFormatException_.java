package net.sf.retrotranslator.runtime.java.util;

/**
 * Retrotranslator runtime: java.util.IllegalFormatException for old JVMs.
 */
public class IllegalFormatException_ extends IllegalArgumentException {

    IllegalFormatException_() {
    }

}
