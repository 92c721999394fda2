package com.galdavo.PageVideo;

/**
 * One video, read by Gson from the video_list items in PageVideo. Field names must match the JSON
 * keys. isOpen is set by the app after parsing; PageVideoAdapter reads it to hide the thumbnail.
 */
public class PageVideoModel {

    String title = "";
    String video_url = "";
    String image_url = "";
    boolean isOpen = false;

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
