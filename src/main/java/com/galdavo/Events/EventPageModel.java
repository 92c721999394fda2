package com.galdavo.Events;

/**
 * One drawer page of an event, read by Gson from the event_page_list items in EventPage. Field
 * names must match the JSON keys. page_type_id is one of the Config/PageType values; user and
 * admin are "0"/"1" strings.
 */
public class EventPageModel {

    String page_id = "";
    String page_title = "";
    String page_type_id = "";
    String active_icon = "";
    String inactive_icon = "";
    String user = "";
    String admin = "";

    public String getPage_id() {
        return page_id;
    }

    public String getPage_title() {
        return page_title;
    }

    public String getPage_type_id() {
        return page_type_id;
    }

    public String getActive_icon() {
        return active_icon;
    }

    public String getInactive_icon() {
        return inactive_icon;
    }

    public String getUser() {
        return user;
    }

    public String getAdmin() {
        return admin;
    }
}
