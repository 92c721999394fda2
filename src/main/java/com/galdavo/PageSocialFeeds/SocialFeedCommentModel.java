/*
 * Holds one comment as Gson parsed it: fields are filled by JSON key and only read back through
 * getters.
 */
package com.galdavo.PageSocialFeeds;

/**
 * One comment of a post, built by Gson from a social_feed_comment_list entry.
 */
public class SocialFeedCommentModel {
    /**
     * Each field starts as "", so a missing key reads as "" rather than null.
     */
    String social_feed_comment_id = "";
    String user_id = "";
    String name = "";
    String profile_pic = "";
    String comment = "";
    String date = "";

    public String getSocial_feed_comment_id() {
        return social_feed_comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
