// Stand-in for the game client: prints a line, each {} filled with the next argument.
package gg.normetro.client.util;

import java.util.regex.Matcher;

public class Log {

    public static void info(String format, Object... args) {
        String line = String.valueOf(format);
        for (Object arg : args) {
            line = line.replaceFirst("\\{}", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        System.out.println(line);
    }
}
