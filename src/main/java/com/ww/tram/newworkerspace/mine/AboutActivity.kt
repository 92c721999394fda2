/*
 * About screen that shows the installed app version and opens the user agreement or privacy page
 * through the web view route. The base class drives the lifecycle hooks, and initData binds the
 * layout and hands it this activity so its views can call the two jump methods.
 */
package com.ww.tram.newworkerspace.mine

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.ww.tram.R
import com.ww.tram.databinding.ActivityAboutTramBinding
import com.ww.tram.newworkerspace.BaseActivity
import com.ww.tram.newworkerspace.network.HttpConst
import com.ww.tram.newworkerspace.utils.ArouterUtils
import com.ww.tram.newworkerspace.widget.toolbar.ToolbarUtils

class AboutActivity : BaseActivity() {

    var dataBinding: ActivityAboutTramBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_about_tram
    }

    override fun initData() {
        dataBinding = getDatabinding() as ActivityAboutTramBinding
        dataBinding!!.activity = this
    }

    /**
     * Depends on initData having already assigned dataBinding; if this hook ran first, the !!
     * would throw.
     */
    override fun initUtils() {
        dataBinding!!.appVersionTv.text = "版本V${AppUtils.getAppVersionName()}"
    }

    override fun initListener() {
    }

    override fun initView() {
        setTitleBarStyle(ToolbarUtils.getTramDefaultToolbar("关于我们"))
    }

    /**
     * Passes the page title and address under the keys title and url to the web view route;
     * jumpToUserAgreement differs only in those two values.
     */
    fun jumpToPrivacy() {
        val bundle = Bundle()
        bundle.putString("title", "个人隐私")
        bundle.putString("url", HttpConst.Privacy_Agreement_URL)
        ArouterUtils.getInstance().navigation(mContext!!, "/app/Activity_WebViewActivity", bundle)
    }

    fun jumpToUserAgreement() {
        val bundle = Bundle()
        bundle.putString("title", "用户协议")
        bundle.putString("url", HttpConst.User_Agreement_URL)
        ArouterUtils.getInstance().navigation(mContext!!, "/app/Activity_WebViewActivity", bundle)
    }
}
