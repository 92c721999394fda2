package com.galdavo.PageSocialFeeds;

/**
 * One post of a social feed page, built by Gson from a social_feed_list entry. like, likes and
 * comments are changed in place after a like toggle or a return from the comment screen.
 */
public class PageSocialFeedsModel {
    String social_feed_id = "";
    String user_id = "";
    String page_id = "";
    String name = "";
    String profile_pic = "";
    String feed_description = "";
    String image = "";
    String date = "";
    String like = "";
    String likes = "";
    String comments = "";

    public String getSocial_feed_id() {
        return social_feed_id;
    }

    public String getUser_id() {
        return user_id;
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

    public String getFeed_description() {
        return feed_description;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
