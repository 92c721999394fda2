package com.galdavo.AddEvent;

/**
 * One event, read by Gson from the event_list items (HomeActivity) and from event_details
 * (EventAddActivity), and written back by Gson as the locally stored event list. Field names
 * must match the JSON keys.
 */
public class EventDetailModel {

    String event_id = "";
    String event_name = "";
    String event_image = "";
    String code = "";

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_image() {
        return event_image;
    }

    public String getCode() {
        return code;
    }
}
