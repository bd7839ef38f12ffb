/*
 * Writes formatted text to a target, or to a new StringBuffer when none is given, by running each
 * format call through a fresh FormatContext subclass whose append methods forward to that target.
 * Write failures are not thrown from format; the latest IOException is stored and read back
 * through ioException(). Formattable_ arguments are handed a formatter over the same target,
 * together with the flags, width and precision of their specifier.
 */
package net.sf.retrotranslator.runtime.java.util;

import java.io.IOException;
import java.util.Locale;

import net.sf.retrotranslator.runtime.format.FormatContext;
import net.sf.retrotranslator.runtime.java.lang._Appendable;

public class Formatter_ {

    private IOException ioException;

    /**
     * Output destination; with the default constructor it is a StringBuffer, so toString returns
     * the text accumulated so far.
     */
    private Object out;

    private Locale locale;


    public Formatter_() {
        this(null, Locale.getDefault());
    }


    public Formatter_(Object target, Locale loc) {
        out = target != null ? target : new StringBuffer();
        locale = loc;
    }


    public String toString() {
        assertOpen();
        return out.toString();
    }


    public IOException ioException() {
        return ioException;
    }


    /**
     * Uses the locale fixed at construction.
     */
    public Formatter_ format(String format, Object[] args) {
        return format(locale, format, args);
    }


    public Formatter_ format(Locale locale, String format, Object[] args) {
        assertOpen();
        // Each call builds its own context with the requested locale.
        new FormatterContext(locale).printf(format, args);
        return this;
    }


    private void assertOpen() {
        if (out == null) {
            throw new FormatterClosedException_();
        }
    }


    private class FormatterContext extends FormatContext {

        public FormatterContext(Locale locale) {
            super(locale);
        }


        public void append(char c) {
            try {
                _Appendable.append(out, c);
            } catch (IOException e) {
                // Only the latest failure is kept; this character is dropped and formatting goes
                // on.
                ioException = e;
            }
        }


        public void append(String s) {
            try {
                _Appendable.append(out, s);
            } catch (IOException e) {
                ioException = e;
            }
        }


        public void append(String s, int start, int end) {
            try {
                _Appendable.append(out, s, start, end);
            } catch (IOException e) {
                ioException = e;
            }
        }


        public boolean writeFormattable() {
            if (!(getArgument() instanceof Formattable_)) {
                return false;
            }
            Formatter_ formatter = Formatter_.this;
            // Locales are compared by reference, so an equal but distinct Locale object also gets
            // a separate formatter writing to the same target.
            if (getLocale() != formatter.locale) {
                formatter = new Formatter_(out, getLocale());
            }
            // Flag bits: 1 = left-justify, 2 = upper case, 4 = alternate form
            int formatFlags = 0;
            // For example "%-#10s" sets bits 1 and 4, giving formatFlags 5.
            if (isFlag('-')) {
                formatFlags |= 1;
            }
            if (isUpperCase()) {
                formatFlags |= 2;
            }
            if (isFlag('#')) {
                formatFlags |= 4;
            }
            ((Formattable_) getArgument()).formatTo(formatter, formatFlags, getWidth(), getPrecision());
            return true;
        }

    }

}
