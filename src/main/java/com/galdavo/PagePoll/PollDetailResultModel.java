package com.galdavo.PagePoll;

/**
 * One row of a poll's results, built by Gson from a poll_detail "result" entry. result is the
 * percentage, people the count shown as is, and user is "1" on the option the user picked.
 */
public class PollDetailResultModel {
    String option = "";
    String result = "";
    String people = "";
    String user = "";

    public String getOption() {
        return option;
    }

    public String getResult() {
        return result;
    }

    public String getPeople() {
        return people;
    }

    public String getUser() {
        return user;
    }
}
