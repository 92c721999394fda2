/*
 * Holds one news item as Gson parsed it: Gson fills the package-private fields by JSON key, and
 * the getters hand them out; there are no setters, so nothing changes after parsing.
 */
package com.galdavo.PageNewsFeed;

/**
 * One news item of a news page, built by Gson from a news_feed_list entry.
 */
public class PageNewsFeedModel {
    /**
     * Each field starts as "", so a key missing from the response reads as "" rather than null.
     */
    String news_feed_id = "";
    String page_id = "";
    String name = "";
    String profile_pic = "";
    String news_description = "";
    String news_image = "";
    String date = "";
    String broadcast = "";

    public String getNews_feed_id() {
        return news_feed_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getNews_description() {
        return news_description;
    }

    public String getNews_image() {
        return news_image;
    }

    public String getDate() {
        return date;
    }

    public String getBroadcast() {
        return broadcast;
    }
}
