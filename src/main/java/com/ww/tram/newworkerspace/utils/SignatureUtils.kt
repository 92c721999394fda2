/*
 * Checks at runtime that the signing certificate's SHA-1 fingerprint matches the one registered
 * for the running package name. The constructor fills a fixed package-to-fingerprint table.
 * checkSHA1 looks up the current package and hands both fingerprints to checkSignature.
 */
package com.ww.tram.newworkerspace.utils

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.ww.tram.newworkerspace.utils.signature.AppSignatureBean

/**
 * Description: 签名工具类
 */
class SignatureUtils {

    private val appList = ArrayList<AppSignatureBean>()

    init {
        appList.clear()
        appList.add(AppSignatureBean("com.ww.tram", "A1:DD:73:2A:0E:3D:8E:A5:4F:57:27:B5:78:CD:39:4D:ED:38:F5:BC", "风控行车"))
        appList.add(AppSignatureBean("com.galdavo", "FE:01:4D:9B:5D:DA:5A:CF:FD:55:A6:2A:F4:17:F7:B2:4F:98:A5:80", "护车宝"))
    }

    /**
     * 检查SHA1签名，与当前包名对应的签名不匹配时弹出提示。
     */
    fun checkSHA1() {
        val appSignatureSHA1 = AppUtils.getAppSignatureSHA1()
        Log.e("--------", appSignatureSHA1)
        val appPackageName = AppUtils.getAppPackageName()
        // Only the first entry with a matching package is checked; if none matches, no comparison
        // happens.
        for (item in appList) {
            if (item.packageName == appPackageName) {
                checkSignature(appSignatureSHA1, item.appSignature)
                break
            }
        }
        Log.e("--------", AppUtils.getAppName() + "kotlin")
    }

    private fun checkSignature(appSignature: String, targetSignature: String) {
        // Exact, case-sensitive string comparison; a mismatch only logs and shows a toast, and it
        // does not stop the app.
        if (appSignature != targetSignature) {
            Log.e("--------", AppUtils.getAppName() + "app签名与包名不匹配")
            ToastUtils.showShort(AppUtils.getAppName() + "app签名与包名不匹配")
        }
    }
}
