/*
 * Connects a host-supplied user-id fetcher to the loglite analytics library and sends it a JSON
 * strategy config for one business id. bindLogUserInfo registers an IUserInfoManager under bizID.
 * Its getters call the fetcher on every request, so the reported open id follows whatever the
 * fetcher returns at that moment. settingConfig builds the config text by string templating and
 * passes it to AnalyticsConfig. In the code shown, the two calls do not depend on each other.
 */
package com.alipay.plus.android.asap.log.common

import android.text.TextUtils
import com.alipay.plus.android.asap.base.common.config.Business
import com.alipay.plus.android.asap.base.common.config.IFetchUserId
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.iap.ac.android.common.account.ACUserInfo
import com.iap.ac.android.common.account.ACUserInfoManager
import com.iap.ac.android.common.account.IUserInfoManager
import com.iap.ac.android.loglite.api.AnalyticsConfig

object LogliteSetting {
    /**
     * Returns true only once the manager has been registered. A null fetcher, an absent account
     * class, or any Throwable thrown during registration all give false.
     */
    fun bindLogUserInfo(bizID: String, business: Business, fetchUserId: IFetchUserId?): Boolean {
        if (fetchUserId == null) {
            return false
        }
        try {
            // The class is checked by name before ACUserInfoManager is touched, so a missing
            // account library is logged with its own warning instead of going through the generic
            // catch.
            if (!AsapUtils.classExist("com.iap.ac.android.common.account.ACUserInfoManager")) {
                val logliteProxy = AsapExtensionManager.get<AsapLoggerExtensionProxy>(AsapLoggerExtensionProxy::class)
                logliteProxy?.w("ASAP_SDK", "ACUserInfoManager Class not found")
                return false
            }
            ACUserInfoManager.setUserInfoManager(object : IUserInfoManager {
                override fun getOpenId(): String {
                    val openId: String? = fetchUserId.fetchUserId(business)
                    // Null and empty ids both become "", because this override must return a
                    // non-null String.
                    return if (openId == null || TextUtils.isEmpty(openId)) {
                        ""
                    } else {
                        openId
                    }
                }

                override fun setUserInfo(acUserInfo: ACUserInfo): Boolean {
                    // Pushed user info is always rejected, so ids come only from the fetcher.
                    return false
                }

                override fun getUserInfo(): ACUserInfo {
                    val openId: String? = fetchUserId.fetchUserId(business)
                    // A null or empty id yields a fresh ACUserInfo whose openId is never assigned.
                    return if (openId == null || TextUtils.isEmpty(openId)) {
                        ACUserInfo()
                    } else {
                        val acUserInfo = ACUserInfo()
                        acUserInfo.openId = openId
                        acUserInfo
                    }
                }
            }, bizID)
        } catch (t: Throwable) {
            val logliteProxy = AsapExtensionManager.get<AsapLoggerExtensionProxy>(AsapLoggerExtensionProxy::class)
            logliteProxy?.w("ASAP_SDK", "ACUserInfoManager.setUserInfoManager  error", t)
            return false
        }
        return true
    }

    fun settingConfig(bizID: String, openId: Boolean, maxLogCount: Int) {
        // bizID is inserted as written as a JSON key. For example, "pay" with openId true and
        // maxLogCount 200 yields "pay": {"write": true, "openId": true, "instanceId": true,
        // "maxLogCount": 200}. Auto tracking and crash tracking stay off.
        val sdkConfig = "{\n" +
                "\t\"enable\": true,\n" +
                "\t\"autoTrackEnable\": false,\n" +
                "\t\"crashTrackEnable\":false,\n" +
                "\t\"http2Enable\": true, \n" +
                "\t\"bizSettings\": {\n" +
                "\t\t\"${bizID}\": {\n" +
                "\t\t\t\"write\": true,\n" +
                "\t\t\t\"openId\": $openId,\n" +
                "\t\t\t\"instanceId\": true,\n" +
                "\t\t\t\"maxLogCount\": $maxLogCount\n" +
                "\t\t}\n" +
                "\t}\n" +
                "}"
        AnalyticsConfig.setStrategyConfig(sdkConfig)
    }
}
