/*
 * Holds one schedule date and the detail entries listed under it; PageMultitrackMySchedule builds
 * one per element of the myschedule_list array through Gson, which fills the fields by their
 * names.
 */
package com.galdavo.PageMultitrack;

import java.util.ArrayList;

public class PageMultiTreckScheduleModel {

    String schedule_date = "";
    ArrayList<PageMultiTreckScheduleDetailModel> schedule = new ArrayList<>();

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public ArrayList<PageMultiTreckScheduleDetailModel> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<PageMultiTreckScheduleDetailModel> schedule) {
        this.schedule = schedule;
    }
}
