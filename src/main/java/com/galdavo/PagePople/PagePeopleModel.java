/*
 * Holds one person's profile as Gson parsed it. Fields are filled by matching JSON key and are
 * only read through getters afterwards.
 */
package com.galdavo.PagePople;

/**
 * One person of a people page, built by Gson from a people_list entry.
 */
public class PagePeopleModel {
    /**
     * Each field starts as "", so a key absent from a people_list entry reads as "" instead of
     * null.
     */
    String image = "";
    String first_name = "";
    String last_name = "";
    String title = "";
    String about = "";
    String email = "";
    String website = "";
    /**
     * Kept as a String, so a leading plus sign or zero in the number stays as sent.
     */
    String phone = "";
    String linkedin = "";
    String twitter = "";
    String facebook = "";

    public String getImage() {
        return image;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getTitle() {
        return title;
    }

    public String getAbout() {
        return about;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getPhone() {
        return phone;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getFacebook() {
        return facebook;
    }
}
