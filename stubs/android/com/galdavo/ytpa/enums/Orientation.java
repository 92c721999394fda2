/*
 * Stand-in for the YouTube player library's Orientation (see YouTubePlayerActivity): the player's
 * screen orientation. The app uses only AUTO.
 */
package com.galdavo.ytpa.enums;

public enum Orientation {
    /**
     * Follows the way the device is held.
     */
    AUTO
}
