/*
 * Carries one multi-track schedule entry, namely its ids, title, date, times, place, description,
 * flags, rating and colour, plus an optional nested FeedbackDetail holding a user's rating and
 * comment. It implements Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel must handle the fourteen strings in the same order, followed by
 * the nested detail. The getters and setters are plain field accessors.
 */
package com.galdavo.PageMultitrack;

import android.os.Parcel;
import android.os.Parcelable;

public class PageMultiTreckScheduleDetailModel implements Parcelable {
    /**
     * These initializers run before the constructor body, which then overwrites every field from
     * the parcel, so a null that was written comes back as null, not "".
     */
    String multi_track_schedule_id = "";
    String page_multi_track_id = "";
    String title = "";
    String schedule_date = "";
    String from_time = "";
    String to_time = "";
    String address = "";
    String location = "";
    String description = "";
    String multi_track_tital = "";
    String feedback = "";
    String save = "";
    String rating = "";
    String android_color = "";
    /**
     * May be null: writeParcelable records a null marker, and readParcelable then returns null.
     */
    public FeedbackDetail feedback_detail;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added to the other at the same position, or every later field reads the wrong value.
     * It is protected, so other classes get instances through CREATOR.
     */
    protected PageMultiTreckScheduleDetailModel(Parcel in) {
        multi_track_schedule_id = in.readString();
        page_multi_track_id = in.readString();
        title = in.readString();
        schedule_date = in.readString();
        from_time = in.readString();
        to_time = in.readString();
        address = in.readString();
        location = in.readString();
        description = in.readString();
        multi_track_tital = in.readString();
        feedback = in.readString();
        save = in.readString();
        rating = in.readString();
        android_color = in.readString();
        // FeedbackDetail's class loader lets readParcelable find that class and its CREATOR while
        // unmarshalling.
        feedback_detail = in.readParcelable(FeedbackDetail.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name to rebuild instances from a parcel. newArray
     * supplies typed arrays for parcelled arrays of this model.
     */
    public static final Creator<PageMultiTreckScheduleDetailModel> CREATOR = new Creator<PageMultiTreckScheduleDetailModel>() {
        @Override
        public PageMultiTreckScheduleDetailModel createFromParcel(Parcel in) {
            return new PageMultiTreckScheduleDetailModel(in);
        }

        @Override
        public PageMultiTreckScheduleDetailModel[] newArray(int size) {
            return new PageMultiTreckScheduleDetailModel[size];
        }
    };

    public String getMulti_track_schedule_id() {
        return multi_track_schedule_id;
    }

    public void setMulti_track_schedule_id(String multi_track_schedule_id) {
        this.multi_track_schedule_id = multi_track_schedule_id;
    }

    public String getPage_multi_track_id() {
        return page_multi_track_id;
    }

    public void setPage_multi_track_id(String page_multi_track_id) {
        this.page_multi_track_id = page_multi_track_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMulti_track_tital() {
        return multi_track_tital;
    }

    public void setMulti_track_tital(String multi_track_tital) {
        this.multi_track_tital = multi_track_tital;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAndroid_color() {
        return android_color;
    }

    public void setAndroid_color(String android_color) {
        this.android_color = android_color;
    }

    public FeedbackDetail getFeedback_detail() {
        return feedback_detail;
    }

    public void setFeedback_detail(FeedbackDetail feedback_detail) {
        this.feedback_detail = feedback_detail;
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written contents.
        return 0;
    }

    /**
     * Writes the fourteen strings, then the nested detail, and passes the caller's flags on to the
     * nested writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(multi_track_schedule_id);
        dest.writeString(page_multi_track_id);
        dest.writeString(title);
        dest.writeString(schedule_date);
        dest.writeString(from_time);
        dest.writeString(to_time);
        dest.writeString(address);
        dest.writeString(location);
        dest.writeString(description);
        dest.writeString(multi_track_tital);
        dest.writeString(feedback);
        dest.writeString(save);
        dest.writeString(rating);
        dest.writeString(android_color);
        dest.writeParcelable(feedback_detail, flags);
    }

    /**
     * A package-private nested type with five strings, written in its own fixed order, with the
     * same rule that its constructor and writeToParcel must match field for field.
     */
    static class FeedbackDetail implements Parcelable {
        String feedback_schedule_id = "";
        String multi_track_schedule_id = "";
        String user_id = "";
        String rating = "";
        String comment = "";

        /**
         * Reads back the five strings in the order writeToParcel writes them.
         */
        protected FeedbackDetail(Parcel in) {
            feedback_schedule_id = in.readString();
            multi_track_schedule_id = in.readString();
            user_id = in.readString();
            rating = in.readString();
            comment = in.readString();
        }

        /**
         * Android uses this field when the outer model's readParcelable rebuilds the nested
         * detail.
         */
        public static final Creator<FeedbackDetail> CREATOR = new Creator<FeedbackDetail>() {
            @Override
            public FeedbackDetail createFromParcel(Parcel in) {
                return new FeedbackDetail(in);
            }

            @Override
            public FeedbackDetail[] newArray(int size) {
                return new FeedbackDetail[size];
            }
        };

        public String getFeedback_schedule_id() {
            return feedback_schedule_id;
        }

        public void setFeedback_schedule_id(String feedback_schedule_id) {
            this.feedback_schedule_id = feedback_schedule_id;
        }

        public String getMulti_track_schedule_id() {
            return multi_track_schedule_id;
        }

        public void setMulti_track_schedule_id(String multi_track_schedule_id) {
            this.multi_track_schedule_id = multi_track_schedule_id;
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
            return 0;
        }

        /**
         * Ignores flags, since it writes only strings and no nested Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(feedback_schedule_id);
            dest.writeString(multi_track_schedule_id);
            dest.writeString(user_id);
            dest.writeString(rating);
            dest.writeString(comment);
        }
    }
}
