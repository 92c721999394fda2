/*
 * Holds fixed string constants that the app reads statically: a channel label, app ids, keys and
 * secrets grouped by the service that each name prefix or trailing comment marks, plus an app type
 * code.
 */
package com.ww.tram;

public class Common {

    public final static String CHANNEL = "Umeng"; //友盟渠道
    public static final String UMKey = "YOUR_UMENG_APP_KEY";
    public static final String UMSecret = "YOUR_UMENG_MESSAGE_SECRET";

    /**
     * The Mi id and key form one pair, so change them together.
     */
    public static final String UMMiId = "YOUR_XIAOMI_APP_ID";//xiaomi
    public static final String UMMiKey = "YOUR_XIAOMI_APP_KEY";//xiaomi

    public final static String WX_appid = "YOUR_WECHAT_APP_ID";
    public final static String appType = "1";

    public static final String UMShareWeixinAppId = "YOUR_UMENG_SHARE_WECHAT_APP_ID";//umeng share weixin
    public static final String UMShareWeixinAppKey = "YOUR_UMENG_SHARE_WECHAT_APP_KEY";

    public static final String UMShareQQAppId = "YOUR_UMENG_SHARE_QQ_APP_ID";//umeng share qq
    public static final String UMShareQQAppKey = "YOUR_UMENG_SHARE_QQ_APP_KEY";


}
