package net.sf.retrotranslator.runtime.java.lang;

import java.io.IOException;

/**
 * Retrotranslator runtime: java.lang.Appendable calls on a target known only as Object (StringBuffer,
 * StringBuilder, Writer, PrintStream...).
 */
public class _Appendable {

    public static Appendable append(Object out, char c) throws IOException {
        return ((Appendable) out).append(c);
    }

    public static Appendable append(Object out, CharSequence s) throws IOException {
        return ((Appendable) out).append(s);
    }

    public static Appendable append(Object out, CharSequence s, int start, int end) throws IOException {
        return ((Appendable) out).append(s, start, end);
    }

}
