package com.galdavo.AddEvent;

/**
 * One demo event, read by Gson from the demo_event_list items in DemoEventSuggestion. Field
 * names must match the JSON keys.
 */
public class DemoEventModal {

    String event_name = "";
    String event_image = "";
    String code = "";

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
