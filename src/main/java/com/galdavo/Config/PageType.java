/*
 * String page-type ids that `EventPageAdapter.navigateToFragment` switches on against each row's
 * `page_type_id`; the values must stay distinct, because a string switch rejects duplicate case
 * labels.
 */
package com.galdavo.Config;

public interface PageType {

    String INFORMATION = "5";
    String NEWS_FEEDS = "8";
    String POLL = "10";
    String INVITATION = "6";
    String SCHEDULE = "11";
    String MULTI_TRACK = "7";
    String DOCUMENT = "2";
    String PEOPLE = "9";
    String GALLERY = "3";
    String SOCIAL_FEEDS = "13";
    String CROWD_PICTURE = "1";
    String IMAGE_AND_TEXT = "4";
    String SIMPLE_TEXT = "12";
    String VIDEO = "17";
    String SPONSORS = "14";
    String TWITTER = "16";
    String TICKET = "15";
}
