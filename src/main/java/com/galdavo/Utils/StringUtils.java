package com.galdavo.Utils;

public class StringUtils {

    /**
     * True when the text is neither null nor "". Spaces count as text.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
