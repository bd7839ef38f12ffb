package net.sf.retrotranslator.runtime.java.util;

/**
 * Retrotranslator runtime: java.util.Formattable for old JVMs. Flags: 1 = left-justify, 2 = upper case,
 * 4 = alternate form; width and precision are -1 when not given.
 */
public interface Formattable_ {

    void formatTo(Formatter_ formatter, int flags, int width, int precision);

}
