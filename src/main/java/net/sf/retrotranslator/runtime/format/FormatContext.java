package net.sf.retrotranslator.runtime.format;

import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.retrotranslator.runtime.java.util.MissingFormatArgumentException_;

/**
 * Retrotranslator runtime: walks a format string for Formatter_. For each specifier the subclass may
 * write a Formattable_ argument itself (writeFormattable); any other argument is formatted as
 * java.util.Formatter does.
 */
public abstract class FormatContext {

    private static final Pattern SPECIFIER =
            Pattern.compile("%(\\d+\\$)?([-#+ 0,(<]*)(\\d+)?(\\.\\d+)?([tT]?[a-zA-Z%])");

    private final Locale locale;
    private Object argument;
    private String flags;
    private int width;
    private int precision;
    private char conversion;

    public FormatContext(Locale locale) {
        this.locale = locale;
    }

    public abstract void append(char c);

    public abstract void append(String s);

    public abstract void append(String s, int start, int end);

    public abstract boolean writeFormattable();

    public void printf(String format, Object[] args) {
        Matcher m = SPECIFIER.matcher(format);
        int start = 0;
        int ordinary = 0;
        int last = -1;
        while (m.find()) {
            append(format, start, m.start());
            start = m.end();
            flags = m.group(2);
            width = m.group(3) == null ? -1 : Integer.parseInt(m.group(3));
            precision = m.group(4) == null ? -1 : Integer.parseInt(m.group(4).substring(1));
            String conv = m.group(5);
            conversion = conv.charAt(0);
            if (conversion == 'n') {
                append(System.getProperty("line.separator"));
                continue;
            }
            String spec = "%" + flags.replace("<", "") + (m.group(3) == null ? "" : m.group(3))
                    + (m.group(4) == null ? "" : m.group(4)) + conv;
            if (conversion == '%') {
                append(new Formatter(locale).format(spec).toString());
                continue;
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1).replace("$", "")) - 1
                    : isFlag('<') ? last : ordinary++;
            if (args == null || index < 0 || index >= args.length) {
                throw new MissingFormatArgumentException_(m.group());
            }
            last = index;
            argument = args[index];
            if ((conversion == 's' || conversion == 'S') && writeFormattable()) {
                continue;
            }
            append(new Formatter(locale).format(spec, argument).toString());
        }
        append(format, start, format.length());
    }

    public Object getArgument() {
        return argument;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getWidth() {
        return width;
    }

    public int getPrecision() {
        return precision;
    }

    public boolean isFlag(char flag) {
        return flags.indexOf(flag) >= 0;
    }

    public boolean isUpperCase() {
        return Character.isUpperCase(conversion);
    }

}
