/*
 * Parcelable holder for one feedback entry on a schedule item: the ids of the feedback, the
 * schedule item and the user, plus a rating and a comment, all kept as strings. Each field
 * defaults to an empty string, so a new instance carries no null values.
 */
package com.galdavo.PageSchedule;

import android.os.Parcel;
import android.os.Parcelable;

public class PageScheduleFeedbackDetail implements Parcelable {

    String feedback_schedule_id = "";
    String page_schedule_id = "";
    String user_id = "";
    String rating = "";
    String comment = "";

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<PageScheduleFeedbackDetail> CREATOR = new Creator<PageScheduleFeedbackDetail>() {
        @Override
        public PageScheduleFeedbackDetail createFromParcel(Parcel in) {
            return new PageScheduleFeedbackDetail(in);
        }

        @Override
        public PageScheduleFeedbackDetail[] newArray(int size) {
            return new PageScheduleFeedbackDetail[size];
        }
    };

    public PageScheduleFeedbackDetail(){

    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts every value into the wrong field.
     */
    protected PageScheduleFeedbackDetail(Parcel in) {
        feedback_schedule_id = in.readString();
        page_schedule_id = in.readString();
        user_id = in.readString();
        rating = in.readString();
        comment = in.readString();
    }

    public String getFeedback_schedule_id() {
        return feedback_schedule_id;
    }

    public void setFeedback_schedule_id(String feedback_schedule_id) {
        this.feedback_schedule_id = feedback_schedule_id;
    }

    public String getPage_schedule_id() {
        return page_schedule_id;
    }

    public void setPage_schedule_id(String page_schedule_id) {
        this.page_schedule_id = page_schedule_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedback_schedule_id);
        dest.writeString(page_schedule_id);
        dest.writeString(user_id);
        dest.writeString(rating);
        dest.writeString(comment);
    }

}
