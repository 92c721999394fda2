/*
 * Settings screen with a map auto-refresh switch, links to account security and alarm settings,
 * and logout. The map choice is kept in Acache under map_refresh: initView reads it to set the
 * switch, and the click listener writes it back. Logout sends the push token to the server's
 * logout endpoint, then clears local login data and returns to the login screen whether or not the
 * request succeeds.
 */
package com.ww.tram.newworkerspace.mine

import android.content.Intent
import com.wanway.utils.common.Acache
import com.ww.tram.R
import com.ww.tram.activity.AlarmSettingActivity
import com.ww.tram.aop.annotation.AspectNotice
import com.ww.tram.databinding.ActivitySettingTramBinding
import com.ww.tram.net.utils.BaseObserver
import com.ww.tram.net.utils.RetrofitUtil
import com.ww.tram.net.utils.RxHelper
import com.ww.tram.newworkerspace.BaseActivity
import com.ww.tram.newworkerspace.network.HttpConst
import com.ww.tram.newworkerspace.utils.ArouterUtils
import com.ww.tram.newworkerspace.utils.SharedPreferenceHelper
import com.ww.tram.newworkerspace.widget.toolbar.ToolbarUtils
import com.ww.tram.through.EnvUtil
import com.ww.tram.utils.CommonUtils
import com.ww.tram.widget.SwitchButton
import okhttp3.ResponseBody

class SettingActivity : BaseActivity() {

	private var dataBinding: ActivitySettingTramBinding? = null

	private var mData: Data? = null

	private var isPerLogin = false  // 是否是个人登录

	override fun getLayoutId(): Int {
		return R.layout.activity_setting_tram
	}

	override fun initData() {
		mData = Data()
		dataBinding = getDatabinding() as ActivitySettingTramBinding?
		dataBinding?.activity = this
		dataBinding?.setMData(mData)

		isPerLogin = SharedPreferenceHelper.getString("loginType", HttpConst.LOGIN_TYPE_USER) == HttpConst.LOGIN_TYPE_USER
	}

	override fun initView() {
		setTitleBarStyle(ToolbarUtils.getTramDefaultToolbar("设置"))
		val integer = Acache.get().getInt("map_refresh")
		dataBinding?.switchBtn?.let {
			// The switch is on only when the stored value is exactly -1; a missing key (null) or
			// 60 leaves it off.
			it.isChecked = integer != null && integer == -1
		}
	}

	override fun initUtils() {

	}

	override fun initListener() {
		dataBinding?.switchBtn?.setOnClickListener {
			// Stores -1 when the switch ends up checked and 60 otherwise; 60 is also kept if the
			// clicked view were not switch_btn.
			var value = 60
			when (it.id) {
				R.id.switch_btn -> {
					value = if ((it as SwitchButton).isChecked) {
						-1
					} else {
						60
					}
				}
			}
			Acache.get().put("map_refresh", value)
		}
	}

	@AspectNotice(message = "确定退出登录吗？")
	fun clickLoginOut() {
		logout()
	}

	private fun logout() {
		val deviceToken: String? = Acache.get().getString("deviceToken")
		val deviceToken_fcm: String? = Acache.get().getString("deviceToken_fcm")
		// Domestic builds send deviceToken, others the FCM token; a missing token is written into
		// the query as the text null.
		val url: String = CommonUtils.getNoCacheURL("/rest/auth/logout?token=${if (EnvUtil.isDomestic()) deviceToken else deviceToken_fcm}&appType=1")
		RetrofitUtil.getNetSrvice().logout(url).compose(RxHelper.observableIO2Main(mContext)).subscribe(object : BaseObserver<ResponseBody>() {
			override fun onSuccess(data: ResponseBody?) {
				clearLoginCache()
				ArouterUtils.getInstance().navigationWithClearTop(mContext, "/app/Activity_LoginActivity", null)
			}

			// Same steps as onSuccess, so the user is logged out locally even when the server call
			// fails.
			override fun onFailure(errorMsg: String?) {
				clearLoginCache()
				ArouterUtils.getInstance().navigationWithClearTop(mContext, "/app/Activity_LoginActivity", null)
			}
		})
	}

	/**
	 * 1 opens account security, 2 opens alarm settings, and any other value does nothing.
	 */
	fun clickView(type: Int) {
		when (type) {
			1 -> {
				ArouterUtils.getInstance().navigation(mContext, "/app/Activity_AccountSecurityActivity", null)
			}
			2 -> {
				startActivity(Intent(mContext, AlarmSettingActivity::class.java))
			}
		}
	}

	inner class Data {

	}
}
