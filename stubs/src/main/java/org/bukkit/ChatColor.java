// Stand-in for Bukkit's ChatColor: the colours the plugin uses and the translation of & codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BLUE('9'), DARK_AQUA('3'), GREEN('a'), LIGHT_PURPLE('d'), RED('c');

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Turns altColorChar followed by a colour or format code into the section sign and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
