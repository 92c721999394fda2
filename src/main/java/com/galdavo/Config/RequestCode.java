/*
 * Distinct int codes, one for each screen-to-result link its name gives, so code that compares a
 * returned code can tell those links apart.
 */
package com.galdavo.Config;

public interface RequestCode {

    int EVENTPAGE_TO_ADD_CROWDPIC = 1;
    int SCHEDULE_INFROMATION_TO_RATING = 11;
    int EVENTPAGE_TO_ADD_SOCIALFEED = 13;
    int NEEWSFEED_TO_ADD_NEWSFEED = 88;
    int MUTITRACK_SCHEDULE_INFROMATION_TO_RATING = 71;
    int MYSCHEDULE_INFORMATION_TO_RATING = 111;
    int PAGESOCIALFEED_TO_COMMENT = 131;
    int SOCIAL_FEED_ADD_TO_IMAGECROPPING = 555;
}
