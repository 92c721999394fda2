/*
 * Gson-mapped group for one date: the date string read by PageScheduleAdapter.getTime, and that
 * date's entries, which default to an empty list.
 */
package com.galdavo.PageSchedule;

import java.util.ArrayList;

public class PageScheduleModel {

    String schedule_date = "";
    ArrayList<PageScheduDetailModel> schedule = new ArrayList<>();

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public ArrayList<PageScheduDetailModel> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<PageScheduDetailModel> schedule) {
        this.schedule = schedule;
    }
}
