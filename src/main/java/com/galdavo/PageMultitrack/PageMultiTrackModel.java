package com.galdavo.PageMultitrack;

/**
 * One track of a multi_track_list, read by Gson; field names are the JSON keys.
 */
public class PageMultiTrackModel {

    String page_multi_track_id = "";
    String page_id = "";
    String title = "";
    String android_color = "";

    public String getPage_multi_track_id() {
        return page_multi_track_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAndroid_color() {
        return android_color;
    }
}
