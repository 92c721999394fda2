package com.galdavo.PageSchedule;

import android.os.Parcel;

/**
 * One entry of a myschedule_list date, read by Gson: the same record as a schedule_list entry,
 * parcelled as its own type so the day's list can be handed to PageMyScheduleInformation.
 */
public class PageMyScheduDetailModel extends PageScheduDetailModel {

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
        super(in);
    }
}
