/*
 * Holds one tweet row, filled by Gson in PageTwitter from the JSON keys with the same names as its
 * fields. The fields start as empty strings, so a key missing from the response leaves "" rather
 * than null. PageTwitterAdapter sends tweet_id to delete a row and displays screen_name, text,
 * tweet_time and user_image.
 */
package com.galdavo.PageTwitter;

public class PageTwitterModel {

    String tweet_id = "";
    String twitter_tweet_id = "";
    String text = "";
    String tweet_time = "";
    String screen_name = "";
    String user_image = "";


    public String getTweet_id() {
        return tweet_id;
    }

    public void setTweet_id(String tweet_id) {
        this.tweet_id = tweet_id;
    }

    public String getTwitter_tweet_id() {
        return twitter_tweet_id;
    }

    public void setTwitter_tweet_id(String twitter_tweet_id) {
        this.twitter_tweet_id = twitter_tweet_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTweet_time() {
        return tweet_time;
    }

    public void setTweet_time(String tweet_time) {
        this.tweet_time = tweet_time;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }
}
