package com.galdavo.PageCrowdPicture;

/**
 * One crowd picture, built by Gson from a crowd_pics_list entry.
 */
public class PageCrowdPictureModel {
    String crowd_pic = "";
    String name = "";
    String profile_pic = "";
    String date = "";

    public String getCrowd_pic() {
        return crowd_pic;
    }

    public String getName() {
        return name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getDate() {
        return date;
    }
}
