/*
 * Holds one schedule day as Gson fills it from a myschedule_list entry: the date text and that
 * day's detail items. A key missing from the JSON leaves the initial empty string or empty list.
 */
package com.galdavo.PageSchedule;

import java.util.ArrayList;

public class PageMyScheduleModel {
    String schedule_date = "";
    ArrayList<PageMyScheduDetailModel> schedule = new ArrayList<>();

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public ArrayList<PageMyScheduDetailModel> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<PageMyScheduDetailModel> schedule) {
        this.schedule = schedule;
    }
}
