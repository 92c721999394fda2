package com.galdavo.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates from the server are "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class DateUtils {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The length of a session, e.g. "1 hr 30 min", "2 hr" or "45 min".
     */
    public static String printDifferenceForHourMinutes(Date startDate, Date endDate) {
        long totalMinutes = (endDate.getTime() - startDate.getTime()) / (60 * 1000);
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        if (hours > 0) {
            return minutes > 0 ? hours + " hr " + minutes + " min" : hours + " hr";
        }
        return minutes + " min";
    }

    /**
     * Returns the same pattern in the device's time zone. Unparseable input returns "".
     */
    public static String convertUTCtoLocalTimeZone(String utcDate) {
        String localDate = "";
        try {
            SimpleDateFormat utcFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = utcFormat.parse(utcDate);
            SimpleDateFormat localFormat = new SimpleDateFormat(DATE_TIME_FORMAT);
            localFormat.setTimeZone(TimeZone.getDefault());
            localDate = localFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localDate;
    }

    /**
     * How long before endDate startDate was, e.g. "5 min ago", "3 hr ago", "1 day ago". Both
     * are "yyyy-MM-dd HH:mm:ss" in one time zone. Under a minute reads "Just now", or "12 sec
     * ago" when withSeconds is true. Unparseable input returns "".
     */
    public static String calculateTimeBetweenTwoDates(String startDate, String endDate, boolean withSeconds) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT);
            long seconds = (format.parse(endDate).getTime() - format.parse(startDate).getTime()) / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            if (minutes < 1) {
                return withSeconds && seconds > 0 ? seconds + " sec ago" : "Just now";
            } else if (hours < 1) {
                return minutes + " min ago";
            } else if (days < 1) {
                return hours + " hr ago";
            } else if (days < 30) {
                return days == 1 ? "1 day ago" : days + " days ago";
            } else if (days < 365) {
                return days / 30 == 1 ? "1 month ago" : days / 30 + " months ago";
            }
            return days / 365 == 1 ? "1 year ago" : days / 365 + " years ago";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
