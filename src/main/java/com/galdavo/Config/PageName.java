/*
 * Names used as fragment back-stack entry names and, in some cases, fragment tags;
 * `EventPageAdapter` passes them to `addToBackStack` and `replace`. Entries and tags are matched
 * by exact string, so code that looks them up must use these constants rather than retyped
 * literals.
 */
package com.galdavo.Config;

public interface PageName {

    String PAGE_INFORMATION = "PageInformation";
    String PAGE_NEWS_FEEDS = "PageNewsFeeds";
    String PAGE_POLL = "PagePoll";
    String PAGE_INVITATION = "PgaeInvitation";
    String PAGE_SCHEDULE = "PageSchedule";
    String PAGE_SCHEDULE_INFORMATION = "PageScheduleInformation";
    String PAGE_MULTITRACK = "PageMultitrack";
    String PAGE_MULTITRACK_SCHEDULE = "PageMultitrackSchedule";
    String PAGE_MULTITRACK_MY_SCHEDULE = "PageMultitrackMySchedule";
    String PAGE_DOCUMENT_VIEWVER = "PageDocumentiewer";
    String PAGE_PEOPLE = "PagePeople";
    String PAGE_GALLERY = "PageGallery";
    /**
     * In `EventPageAdapter` this value is both the replace tag and the back-stack name for the
     * social feed page, so either `findFragmentByTag` or the back-stack name finds it.
     */
    String PAGE_SOCIAL_FEED = "PageSocialFeed";
    String PAGE_CROWD_PICTURE = "PageCrowdPicture";
    String PAGE_DOCUMENT = "PageDocument";
    String PAGE_IMAGE_AND_TEXT = "PageImageAndText";
    String PAGE_MY_SCHEDULE = "PageMySchedule";
    String PAGE_MY_SCHEDULE_INFORMATION = "PageMyScheduleInformation";
    String PAGE_MULTITRACK_MY_SCHEDULE_INFORMATION = "PageMultitrackMyScheduleInformation";
    String PAGE_MULTITRACK_SCHEDULE_INFORMATION = "PageMultitrackScheduleInformation";
    String PAGE_NEWS_FEEDS_EDIT = "PageNewsFeedsEdit";
    String PAGE_SIMPLETEXT = "PageSimpleText";
    String PAGE_VIDEO = "PageVideo";
    String PAGE_SPONSORS = "PageSponsors";
    String PAGE_TWITTER = "PageTwitter";
    String PAGE_TICKET = "PageTicket";
}
