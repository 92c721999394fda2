/*
 * Shared server addresses, login-type keys and page links used by the screens.
 */
package com.ww.tram.newworkerspace.network

class HttpConst {

    companion object {

        const val BASE_URL = "https://www.tracker-three.example/"
        const val BASE_PHOTO_URL = "https://www.tracker-three.example/ebike2c/file/service/"
        const val WEB_BASE_URL = "https://wx.tracker-one.example/"
        /**
         * Format template for String.format with five %s slots filled in order: appplat, token,
         * phone, color, appType.
         */
        const val ACCOUNT_SECURITY = "${WEB_BASE_URL}loginouth5/loginOut.html?appplat=%s&token=%s&phone=%s&color=%s&appType=%s"

        /**
         * 登录
         */
        const val LOGIN_TYPE_USER = "LOGIN_TYPE_USER"  //  个人登录
        /**
         * SettingActivity compares the stored loginType against LOGIN_TYPE_USER, which is also its
         * default when nothing is stored, so any other value, such as this one, counts as not a
         * personal login.
         */
        const val LOGIN_TYPE_COMPANY = "LOGIN_TYPE_COMPANY"  //  企业登录

        const val ACCOUNT_OTHER = "ACCOUNT_OTHER"
        const val ACCOUNT_IMEI = "ACCOUNT_IMEI"

        const val User_Agreement_URL = "http://www.tracker-two.example/privacy/护车宝用户服务.html"  //  用户协议
        const val Privacy_Agreement_URL = "https://www.tracker-one.example/privacy/ysq/html/syqch_zh.html?name=示例集团&isBlack=0&appName=护车宝"  //  隐私协议
        const val QQ_APPID = "YOUR_QQ_APPID"  //  第三方QQ登录appId
        const val default_share_image = "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif"
    }
}
