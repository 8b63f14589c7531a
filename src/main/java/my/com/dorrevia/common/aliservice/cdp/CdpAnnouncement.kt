/*
 * A CdpLayout that renders a CDP space only when both the cdpAnnouncementBannerStatus switch and
 * CdpLoadSpaceCodeManager allow that space code, and hides itself otherwise. show reports the
 * outcome through an optional callback. It reports false at once when disabled; otherwise it
 * reports true or false later, when the view listener says the view was shown or closed.
 * Visibility is set to match.
 */
package my.com.dorrevia.common.aliservice.cdp

import android.content.Context
import android.util.AttributeSet
import com.alipay.plus.android.cdp.ui.CdpLayout
import com.alipay.plus.android.cdp.ui.ICdpView
import my.com.dorrevia.common.aliservice.amcs.cdpAnnouncementBannerStatus

class CdpAnnouncement : CdpLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun isAmcsEnable(): Boolean {
        return cdpAnnouncementBannerStatus
    }

    fun show(spaceCode: String, onShow: ((success: Boolean) -> Unit)? = null) {
        // When disabled, createView is never called and the callback gets false synchronously.
        if (!isAmcsEnable() || !CdpLoadSpaceCodeManager.isEnable(spaceCode)) {
            visibility = GONE
            onShow?.invoke(false)
            return
        }
        createView(spaceCode)
        setCdpViewListener(object : CdpViewListener {
            override fun onClose(cdpView: ICdpView) {
                visibility = GONE
                onShow?.invoke(false)
            }

            override fun onShow(cdpView: ICdpView) {
                visibility = VISIBLE
                onShow?.invoke(true)
            }
        })
    }

}
