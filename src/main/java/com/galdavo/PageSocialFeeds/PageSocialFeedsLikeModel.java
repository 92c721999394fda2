package com.galdavo.PageSocialFeeds;

/**
 * One person who liked a post, built by Gson from a social_feed_like_list entry.
 */
public class PageSocialFeedsLikeModel {
    String name = "";
    String profile_pic = "";

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }
}
