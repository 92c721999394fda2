/*
 * Holds the server endpoint URLs the app calls. All but the last two constants are the shared base
 * `domain` with an endpoint name appended, so editing `domain` moves them together. Interface
 * fields are implicitly public static final, so callers read them as `Config.signin` and so on.
 */
package com.galdavo.Config;

public interface Config 
{
      /**
       * Ends in a slash, so each appended endpoint name needs no separator of its own; for example
       * `signup` becomes the base followed directly by "signup".
       */
      String domain = "https://backend.example/ws/v2/api/";


      /**
       * `domain` is a constant variable, so every `domain + "..."` here is a compile-time constant
       * that the compiler folds and inlines into calling classes; after changing `domain`, callers
       * must be recompiled to pick up the new value.
       */
      String signup = domain + "signup";
      String forgot_password = domain + "forgot_password";
      String signin = domain + "signin";
      String userdetails = domain + "userdetails";
      String check_social_id = domain + "check_social_id";
      String signin_with_social = domain + "signin_with_social";
      String logout = domain + "logout";
      String change_password = domain + "change_password";
      String update_profile = domain + "update_profile";
      String event_list = domain+"event_list";
	  String demo_event_list = domain+"demo_event_list";
	  String sponsors_list = domain+"sponsors_list";
	  String myschedule_list = domain+"myschedule_list";
	  String gallery_list = domain+"gallery_list";

      String simple_text_detail = domain+"simple_text_detail";

      String video_list = domain+"video_list";

      String information_details = domain+"information_details";

       String event_page_list = domain+"event_page_list";
        String add_user_event = domain+"add_user_event";
        String delete_event_user = domain+"delete_event_user";
        String multi_track_list = domain+"multi_track_list";
        String multi_track_schedule_list = domain+"multi_track_schedule_list";
        String add_edit_feedback_multi_track_schedule = domain+"add_edit_feedback_multi_track_schedule";
        String my_multi_track_schedule_list = domain+"my_multi_track_schedule_list";
        String add_remove_my_multi_track_schedule = domain+"add_remove_my_multi_track_schedule";
        String schedule_list = domain+"schedule_list";
        String add_edit_feedback_schedule = domain+"add_edit_feedback_schedule";
        String add_remove_my_schedule = domain+"add_remove_my_schedule";
        String people_list = domain+"people_list";
        String poll_list = domain+"poll_list";
        String poll_detail = domain+"poll_detail";
        String add_poll_answer = domain+"add_poll_answer";
        String tweet_list = domain+"tweet_list";
        String remove_tweet = domain+"remove_tweet";

        String news_feed_list = domain+"news_feed_list";

        String delete_news_feed = domain+"delete_news_feed";
        String add_news_feed = domain+"add_news_feed";

         String ticket_detail = domain+"ticket_detail";
         String attend_invitation = domain+"attend_invitation";
         String invitation_detail = domain+"invitation_detail";
         String documents_list = domain+"documents_list";
         String image_text_detail = domain+"image_text_detail";
         String social_feed_list = domain+"social_feed_list";
         String add_social_feed = domain+"add_social_feed";
        String delete_social_feed = domain+"delete_social_feed";
        String social_feed_like = domain+"social_feed_like";
        String social_feed_like_list = domain+"social_feed_like_list";
        String social_feed_comment = domain+"social_feed_comment";
        String social_feed_comment_list = domain+"social_feed_comment_list";
        String remove_social_feed_comment = domain+"remove_social_feed_comment";
        String broadcast_news_feed = domain+"broadcast_news_feed";
        String crowd_pics_list = domain+"crowd_pics_list";

        String add_crowd_pics = domain+"add_crowd_pics";

         String tutorial_list = domain+"tutorial_list";
         String notification = domain+"notification";
        String update_device_token = domain+"update_device_token";
        String update_notification = domain+"update_notification";
         /**
          * These two spell out the whole base path plus a "page/" segment instead of using
          * `domain`, so they do not follow a change to `domain` and must be edited separately.
          */
         String term_condition = "https://backend.example/ws/v2/api/page/term_condition";
         String privacy_policy = "https://backend.example/ws/v2/api/page/privacy_policy";
}
