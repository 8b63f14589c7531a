/*
 * Supplies the email verification row; a click records a tracking event and then hands control to
 * whatever callBack the owner has set, so the manager does no navigation of its own.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.user.model.ProfileItem

/**
 * FileName: EmailVerificationManager
 */
class EmailVerificationManager(notifyLiveData: MutableLiveData<Int>): AbsProfileItemManager(notifyLiveData) {

    /**
     * While this is null, a click only records the tracking event.
     */
    var callBack: (()->Unit)? = null

    override fun onClick(activity: BaseActivity) {
        tracker.emailVerificationClick()
        callBack?.invoke()
    }

    /**
     * Returns false unconditionally, whatever the item's state.
     */
    override fun onRefresh(): Boolean {
        return false
    }

    override fun initItem(): ProfileItem =
        ProfileItem(
            key = ProfileItem.Key.EMAIL_VERIFICATION,
            iconRes = R.drawable.tngd_outlined_mail,
            titleI18n = I18n("profile.item.email.verification",my.com.dorrevia.user.R.string.user_email_verification),
        )

}
