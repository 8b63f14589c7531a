/*
 * Error dialog for the custom rate-limit code. It shows a fixed image, title, body and close
 * button, and reports a primary click through notifyEvent, which also dismisses it.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

class MmpHuntCustomRateLimit : BaseMmpErrorDialog() {
    /**
     * This code is not one of the three common ones, so the factory hands the result to the
     * subclass's onEventResult.
     */
    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    override var tracker: AbsImageTipsDialogTracker? = null
        private set

    override val imageRes: Int
        get() = R.drawable.common_mmp_hunt_custom_rate_limit
    override val layoutMode: Int
        get() = currentLayoutMode


    override val i18n: ICommonImageTipsDialogI18n = I18n()


    private class I18n : ICommonImageTipsDialogI18n {
        // These are getters, so each text is translated again on every read rather than once when
        // the dialog is created.
        override val content: String
            get() = translate(
                "mmp.hunt.rate.limit.body",
                R.string.mmp_hunt_custom_rate_limit_body
            )
        override val primaryBtnText: String
            get() = translate(
                "base.network.weak.alert.close",
                R.string.mmp_error_service_unavailable_close
            )
        override val title: String
            get() = translate(
                "mmp.hunt.rate.limit.title",
                R.string.mmp_hunt_custom_rate_limit_title
            )
    }
}
