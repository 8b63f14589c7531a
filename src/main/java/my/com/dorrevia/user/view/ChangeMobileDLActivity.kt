package my.com.dorrevia.user.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.ChangeMobileNumberFlow
import my.com.dorrevia.user.model.UapVerifyExecutor

/**
 * Change-mobile deeplink screen: ChangePhoneMicroApp opens it when the link's host is no
 * BaseActivity, which the change-mobile verification (ChangeMobileNumberFlow) needs; it runs that
 * verification and closes when the flow calls back.
 */
class ChangeMobileDLActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChangeMobileNumberFlow(provider(IMemberInfoStorage::class.java), UapVerifyExecutor())
            .checkAuthProductToChangePhone(this) { finish() }
    }

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ChangeMobileDLActivity::class.java))
        }
    }
}
