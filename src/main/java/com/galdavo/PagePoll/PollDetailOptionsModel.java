package com.galdavo.PagePoll;

/**
 * One option of a poll, built by Gson from a poll_detail "option" entry. user is "1" on the option
 * the user picked.
 */
public class PollDetailOptionsModel {
    String option_id = "";
    String option = "";
    String user = "";

    public String getOption_id() {
        return option_id;
    }

    public String getOption() {
        return option;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
