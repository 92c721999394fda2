/*
 * Carries one sponsor from the parsed list to the detail screen. Gson fills the fields by JSON
 * key, and writeToParcel and the Parcel constructor copy them through an Intent. The two must list
 * the same String fields in the same order.
 */
package com.galdavo.PageSponsors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sponsor, built by Gson from a sponsors_list entry. Parcelable so the loaded list can be
 * handed to PageSponsarDetail.
 */
public class PageSponsorsModel implements Parcelable {

    /**
     * Each field starts as "", so a key absent from a sponsors_list entry reads as "" rather than
     * null.
     */
    String image = "";
    String sponsor_name = "";
    String sponsor_level = "";
    String about = "";
    String location = "";
    String website = "";
    String email = "";
    String phone = "";
    String address = "";
    String facebook = "";
    String twitter = "";

    /**
     * Android calls createFromParcel for each sponsor when the receiving screen reads the list,
     * and newArray when it needs a typed array.
     */
    public static final Creator<PageSponsorsModel> CREATOR = new Creator<PageSponsorsModel>() {
        @Override
        public PageSponsorsModel createFromParcel(Parcel in) {
            return new PageSponsorsModel(in);
        }

        @Override
        public PageSponsorsModel[] newArray(int size) {
            return new PageSponsorsModel[size];
        }
    };

    public PageSponsorsModel() {

    }

    /**
     * Reads fields in the order writeToParcel writes them. Reordering, adding or removing a field
     * on one side only puts values into the wrong fields, for example a website landing in email.
     */
    protected PageSponsorsModel(Parcel in) {
        image = in.readString();
        sponsor_name = in.readString();
        sponsor_level = in.readString();
        about = in.readString();
        location = in.readString();
        website = in.readString();
        email = in.readString();
        phone = in.readString();
        address = in.readString();
        facebook = in.readString();
        twitter = in.readString();
    }

    public String getImage() {
        return image;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public String getSponsor_level() {
        return sponsor_level;
    }

    public String getAbout() {
        return about;
    }

    public String getLocation() {
        return location;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the order the Parcel constructor reads; keep the two lists
        // in step.
        dest.writeString(image);
        dest.writeString(sponsor_name);
        dest.writeString(sponsor_level);
        dest.writeString(about);
        dest.writeString(location);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(facebook);
        dest.writeString(twitter);
    }
}
