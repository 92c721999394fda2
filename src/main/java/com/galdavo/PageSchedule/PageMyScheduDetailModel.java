package com.galdavo.PageSchedule;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a myschedule_list date, read by Gson; field names are the JSON keys. Parcelable so the
 * day's list can be handed to PageMyScheduleInformation.
 */
public class PageMyScheduDetailModel implements Parcelable {

    String page_schedule_id = "";
    String page_id = "";
    String title = "";
    String schedule_date = "";
    String from_time = "";
    String to_time = "";
    String location = "";
    String address = "";
    String description = "";
    String feedback = "";
    String save = "";
    String rating = "";
    PageScheduleFeedbackDetail feedback_detail = new PageScheduleFeedbackDetail();

    public static final Creator<PageMyScheduDetailModel> CREATOR = new Creator<PageMyScheduDetailModel>() {
        @Override
        public PageMyScheduDetailModel createFromParcel(Parcel in) {
            return new PageMyScheduDetailModel(in);
        }

        @Override
        public PageMyScheduDetailModel[] newArray(int size) {
            return new PageMyScheduDetailModel[size];
        }
    };

    public PageMyScheduDetailModel() {

    }

    protected PageMyScheduDetailModel(Parcel in) {
        page_schedule_id = in.readString();
        page_id = in.readString();
        title = in.readString();
        schedule_date = in.readString();
        from_time = in.readString();
        to_time = in.readString();
        location = in.readString();
        address = in.readString();
        description = in.readString();
        feedback = in.readString();
        save = in.readString();
        rating = in.readString();
        feedback_detail = in.readParcelable(PageScheduleFeedbackDetail.class.getClassLoader());
    }

    public String getPage_schedule_id() {
        return page_schedule_id;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getSave() {
        return save;
    }

    public String getRating() {
        return rating;
    }

    public PageScheduleFeedbackDetail getFeedback_detail() {
        return feedback_detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page_schedule_id);
        dest.writeString(page_id);
        dest.writeString(title);
        dest.writeString(schedule_date);
        dest.writeString(from_time);
        dest.writeString(to_time);
        dest.writeString(location);
        dest.writeString(address);
        dest.writeString(description);
        dest.writeString(feedback);
        dest.writeString(save);
        dest.writeString(rating);
        dest.writeParcelable(feedback_detail, flags);
    }
}
