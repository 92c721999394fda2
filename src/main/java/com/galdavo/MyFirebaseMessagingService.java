/*
 * Turns Firebase data messages into system notifications. onMessageReceived passes the data map to
 * showOtherNotification, which takes a time-based id, then picks a target screen from notify_type.
 * The navigate helper it calls stores a one-shot PendingIntent in the shared pendingIntent field,
 * which the notification then uses as its tap action, so that call must come before the builder.
 * An optional image URL is downloaded for a big-picture layout, and "update" messages also
 * broadcast a popup to a visible activity.
 */
package com.galdavo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.galdavo.Events.EventPage;
import com.galdavo.Home.HomeActivity;
import com.galdavo.PageSocialFeeds.PageSocialFeedsLikes;
import com.galdavo.PageSocialFeeds.SocialFeedComment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set by the navigate helper for each message and read right after when the notification is
     * built; each message replaces it.
     */
    private PendingIntent pendingIntent=null;
    /**
     * Milliseconds from the current time, cast to int for both the PendingIntent request code and
     * the notification id, so messages handled at different times get separate notifications.
     */
    private long uniqueId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with no data payload produce no notification here.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Map<String, String> params = remoteMessage.getData();
            showOtherNotification(params);
        }
    }

    /*
    Show Notification
     */
    private void showOtherNotification(Map<String,String> params) {
        Date date=new Date();
        uniqueId = date.getTime();
        // create_social_feed, create_crowd_pics and create_news_feed open the event page, like
        // opens the likes list, comment opens the comments, update shows a popup and opens home,
        // and any other or missing type opens home.
        if (params.containsKey("notify_type")) {
            switch (params.get("notify_type")) {
                case "create_social_feed":
                    this.navigateToEventPage(params);
                    break;
                case "create_crowd_pics":
                    this.navigateToEventPage(params);
                    break;
                case "like":
                    this.navigateToLikeList(params);
                    break;
                case "comment":
                    this.navigateToCommentList(params);
                    break;
                case "create_news_feed":
                    this.navigateToEventPage(params);
                    break;
                case "update":
                    this.showPpopUp(params);
                    this.navigateToHome();
                    break;
                default:this.navigateToHome();
                    break;
            }
        }else {
            this.navigateToHome();
        }


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = null;
        try {
            // The image is downloaded synchronously; any failure leaves bitmap null, and the
            // plain-text notification below is used.
            if (params.containsKey("image")) {
                URL url = new URL(params.get("image"));
                InputStream in = (InputStream) url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        int notificationIcon = this.getNotificationIcon();
        NotificationCompat.Builder notificationBuilder;
        // The later BigPictureStyle replaces the BigTextStyle set earlier in the chain, so the
        // message appears as the picture's summary text.
        if (params.containsKey("image") && bitmap != null) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(StringEscapeUtils.unescapeJava(params.get("message"))))
                    .setContentText(StringEscapeUtils.unescapeJava(params.get("message")))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(getString(R.string.app_name)).setSummaryText(StringEscapeUtils.unescapeJava(params.get("message"))));
        } else {
            // Text-only layout: the message is Java-unescaped, so a literal backslash-n in the
            // payload becomes a real line break.
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(notificationIcon)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(StringEscapeUtils.unescapeJava(params.get("message"))))
                    .setContentText(StringEscapeUtils.unescapeJava(params.get("message")))
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A distinct id per message keeps earlier notifications instead of replacing them.
        notificationManager.notify((int) uniqueId, notificationBuilder.build());
    }


    // show popup in the visible activity
    private void showPpopUp(Map<String, String> params) {

        // Broadcasts only when AppClass reports a visible activity; BaseActivity's receiver,
        // registered in onResume, shows the dialog.
        if (AppClass.isActivityVisible()) {
            Intent intnt = new Intent("FCM_POPUP");
            intnt.putExtra("message", StringEscapeUtils.unescapeJava(params.get("message")));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intnt);

        }
    }
    private void navigateToHome(){
        Intent intentToEventPage=new Intent(this, HomeActivity.class);
        intentToEventPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentToEventPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT allows the intent to fire once, and the uniqueId request code keeps it
        // apart from intents made for earlier messages.
        pendingIntent=PendingIntent.getActivity(this,(int)uniqueId,intentToEventPage,PendingIntent.FLAG_ONE_SHOT);

    }

    // open page
    private void navigateToEventPage(Map<String, String> params) {
        Intent intentToEventPage=new Intent(this, EventPage.class);
        intentToEventPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentToEventPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Tags the extras with OPENFROM "FCM" and copies event_id and page_id from the payload; a
        // missing key gives a null extra.
        intentToEventPage.putExtra("OPENFROM","FCM");
        intentToEventPage.putExtra("event_id",params.get("event_id"));
        intentToEventPage.putExtra("page_id",params.get("page_id"));
        pendingIntent=PendingIntent.getActivity(this,(int)uniqueId,intentToEventPage,PendingIntent.FLAG_ONE_SHOT);

    }

    private void navigateToLikeList(Map<String, String> params){
        Intent intentToLikeList=new Intent(this, PageSocialFeedsLikes.class);
        intentToLikeList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentToLikeList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentToLikeList.putExtra("OPENFROM", "FCM");
        // Payload fields for the feed item are copied as extras; a missing key gives null.
        intentToLikeList.putExtra("image",params.get("image"));
        intentToLikeList.putExtra("feed_description",params.get("feed_description"));
        intentToLikeList.putExtra("event_id",params.get("event_id"));
        intentToLikeList.putExtra("page_id",params.get("page_id"));
        intentToLikeList.putExtra("social_feed_id",params.get("social_feed_id"));
        pendingIntent = PendingIntent.getActivity(this, (int)uniqueId, intentToLikeList, PendingIntent.FLAG_ONE_SHOT);

    }

    private void navigateToCommentList(Map<String,String> params){
        Intent intentToCommentList=new Intent(this,SocialFeedComment.class);
        intentToCommentList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentToCommentList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentToCommentList.putExtra("OPENFROM", "FCM");
        intentToCommentList.putExtra("image",params.get("image"));
        intentToCommentList.putExtra("feed_description",params.get("feed_description"));
        intentToCommentList.putExtra("event_id",params.get("event_id"));
        intentToCommentList.putExtra("page_id",params.get("page_id"));
        intentToCommentList.putExtra("social_feed_id",params.get("social_feed_id"));
        pendingIntent = PendingIntent.getActivity(this, (int)uniqueId, intentToCommentList, PendingIntent.FLAG_ONE_SHOT);
    }


    //Notification
    private int getNotificationIcon() {
        // Lollipop and later use ev_notification_icon; older versions use app_icon.
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ev_notification_icon : R.mipmap.app_icon;
    }
}
