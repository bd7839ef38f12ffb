package net.sf.retrotranslator.runtime.java.util;

/**
 * Retrotranslator runtime: java.util.FormatterClosedException for old JVMs.
 */
public class FormatterClosedException_ extends IllegalStateException {

    public FormatterClosedException_() {
    }

}
