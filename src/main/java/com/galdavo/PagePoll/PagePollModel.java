/*
 * Holds one poll's id and question text as filled by Gson from the poll list response; both stay
 * empty strings when a key is missing.
 */
package com.galdavo.PagePoll;

public class PagePollModel {
    String page_poll_id="";
    String question="" ;

    public String getPage_poll_id() {
        return page_poll_id;
    }

    public void setPage_poll_id(String page_poll_id) {
        this.page_poll_id = page_poll_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
