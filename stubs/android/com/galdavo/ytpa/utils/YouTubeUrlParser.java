/*
 * Stand-in for the YouTube player library's URL parser (see YouTubePlayerActivity).
 */
package com.galdavo.ytpa.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeUrlParser {

    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([A-Za-z0-9_-]+)");

    /**
     * The id in a watch?v=, youtu.be/ or embed/ link, e.g. "abcDEF12345" for
     * "https://www.youtube.com/watch?v=abcDEF12345&t=10", "https://youtu.be/abcDEF12345" or
     * "https://www.youtube.com/embed/abcDEF12345". Null for a link of another form.
     */
    public static String getVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
