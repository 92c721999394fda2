package com.galdavo.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and the guest's event list, in the private "galdavo_user"
 * preferences file. Every getter returns "" for a value that was never stored, and storing null
 * removes the value. Writes use apply, so they are saved asynchronously.
 */
public class UserPreferences {

    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    int PRIVATE_MODE = 0;

    private static final String PREF_NAME = "galdavo_user";
    private static final String TOKEN = "TOKEN";
    private static final String USER_ID = "USER_ID";
    private static final String USER_NAME = "USER_NAME";
    private static final String EMAIL_ID = "EMAIL_ID";
    private static final String CONTACT = "CONTACT";
    private static final String TYPE = "TYPE";
    private static final String PROFILE_PIC = "PROFILE_PIC";
    private static final String EVENTS = "EVENTS";
    private static final String EVENT_CODE = "EVENT_CODE";
    private static final String FCM_DEVICE_TOKEN = "FCM_DEVICE_TOKEN";

    public UserPreferences(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    /**
     * Removes every key in this file: the session, the guest's events and the push token.
     */
    public void clearPrefs() {
        editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    private void store(String key, String value) {
        editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    public void storeToken(String token) {
        store(TOKEN, token);
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void storeUserId(String user_id) {
        store(USER_ID, user_id);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public void storeUserName(String user_name) {
        store(USER_NAME, user_name);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    /**
     * The first word of the stored user name, e.g. "Ann" for "Ann Lee".
     */
    public String getUserFirstName() {
        return getUserName().trim().split("\\s+")[0];
    }

    public void storeEmailId(String email_id) {
        store(EMAIL_ID, email_id);
    }

    public void storeContact(String contact) {
        store(CONTACT, contact);
    }

    public void storeType(String type) {
        store(TYPE, type);
    }

    public void storeProfilePic(String profile_pic) {
        store(PROFILE_PIC, profile_pic);
    }

    public String getProfilePic() {
        return get(PROFILE_PIC);
    }

    /**
     * The guest's events as the JSON array text of EventDetailModel. "" means none.
     */
    public void storeEvents(String events) {
        store(EVENTS, events);
    }

    public String getEvents() {
        return get(EVENTS);
    }

    public void storeEventCode(String event_code) {
        store(EVENT_CODE, event_code);
    }

    public String getEventCode() {
        return get(EVENT_CODE);
    }

    public void storeFcmDeviceToken(String fcm_device_token) {
        store(FCM_DEVICE_TOKEN, fcm_device_token);
    }

    public String getFcmDeviceToken() {
        return get(FCM_DEVICE_TOKEN);
    }
}
