/*
 * Sends analytics events to Firebase Analytics, and sends exceptions and user ids to Crashlytics.
 * initAboutFireBase initializes the Firebase app, turns Crashlytics collection off in debug builds
 * and starts remote config, so it should run before the other calls.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import android.content.Context
import android.os.Bundle

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.toValidString

/**
 *  Firebase log common interface
 *
 */
object FireBaseLogEventProvider {

    /**
     * Created on the first event call, using the context of ClientHelper's client.
     */
    private val fb: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(ClientHelper.getClient().context)
    }

    /**
     * Looked up again on every access; if the lookup throws, this yields null and each Crashlytics
     * call below does nothing.
     */
    private val crashlytics: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (e: Exception) {
            null
        }


    fun event(msg: String, extra: Bundle? = Bundle.EMPTY) {
        fb.logEvent(msg, extra)
    }

    fun initAboutFireBase(context:Context){
        FirebaseApp.initializeApp(context)
        crashlytics?.setCrashlyticsCollectionEnabled(!ClientHelper.getTngBuildConfig().isDebug)
        FirebaseConfigCenterUtils.initFirebaseRemoteConfig()
    }


    fun recordException(e: Throwable) {
        crashlytics?.recordException(e)
    }

    fun setUserId(userId: String?) {
        crashlytics?.setUserId(userId.toValidString())
    }


}
