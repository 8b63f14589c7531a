package my.com.dorrevia.payment.wear.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.payment.wear.common.EXTRA_EVENT
import my.com.dorrevia.payment.wear.common.PaymentWearErrorAction
import my.com.dorrevia.payment.wear.common.PaymentWearErrorEvent
import my.com.dorrevia.payment.wear.common.getPaymentWearErrorI18n
import my.com.dorrevia.payment.wear.common.getPaymentWearErrorImg
import my.com.dorrevia.payment.wear.common.getPaymentWearErrorTracker
import my.com.dorrevia.payment.wear.common.isFullScreenWearError

/**
 * The smartwatch error page or pop-up (showPaymentWearErrorFragment): texts, picture, layout mode
 * and tracker come from the event in the arguments; the button tapped goes back to the observer as
 * a PaymentWearErrorAction and closes the fragment.
 */
class PaymentWearErrorFragment : BaseImageTipsDialog() {

    private val action = MutableLiveData<PaymentWearErrorAction>()

    private val event: PaymentWearErrorEvent by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getSerializable(EXTRA_EVENT) as? PaymentWearErrorEvent ?: PaymentWearErrorEvent.GENERIC
    }

    private val wearTracker by lazy(LazyThreadSafetyMode.NONE) { getPaymentWearErrorTracker(event) }

    override val imageRes: Int get() = getPaymentWearErrorImg(event)

    override val layoutMode: Int
        get() = if (isFullScreenWearError(event)) LAYOUT_MODE_FULL_SCREEN else LAYOUT_MODE_DIALOG

    override val i18n: ICommonImageTipsDialogI18n get() = getPaymentWearErrorI18n(event)

    /** The wear pages are tracked by their own trackers (wearTracker), not the image-tips one. */
    override val tracker: AbsImageTipsDialogTracker? get() = null

    fun obseverAction(owner: LifecycleOwner, observer: Observer<PaymentWearErrorAction>) {
        action.observe(owner, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            wearTracker?.onPageStart()
        }
    }

    override fun onPrimaryBtnClick() {
        wearTracker?.onPrimaryBtnClick()
        sendAction(primaryAction())
    }

    override fun onSecondaryBtnClick() {
        wearTracker?.onSecondaryBtnClick()
        sendAction(PaymentWearErrorAction.CLOSE)
    }

    private fun sendAction(value: PaymentWearErrorAction) {
        action.value = value
        dismissAllowingStateLoss()
    }

    /** What the primary button of each event says: go to settings, update, try again, leave or close. */
    private fun primaryAction(): PaymentWearErrorAction = when (event) {
        PaymentWearErrorEvent.PERMISSION_RJ -> PaymentWearErrorAction.GO_PERMISSTION_SETTING
        PaymentWearErrorEvent.BLUETOOTH_OFF,
        PaymentWearErrorEvent.NOT_PAIRED -> PaymentWearErrorAction.GO_SETTING
        PaymentWearErrorEvent.OUT_OF_SUPPORT_QR -> PaymentWearErrorAction.UPDATE
        PaymentWearErrorEvent.INVALID_QR,
        PaymentWearErrorEvent.RPC_FAIL,
        PaymentWearErrorEvent.BLUETOOTH_CONNECT_FAIL,
        PaymentWearErrorEvent.WEAK_CONNECTION -> PaymentWearErrorAction.RETRY
        // The unlink confirmation and the leave confirmation: the user goes on with leaving.
        PaymentWearErrorEvent.UNBIND,
        PaymentWearErrorEvent.LEAVE -> PaymentWearErrorAction.LEAVE
        PaymentWearErrorEvent.NOT_SUPPORT_QR,
        PaymentWearErrorEvent.ACCOUNT_BIND_OTHER,
        PaymentWearErrorEvent.RISK_ACCOUNT_LOCK,
        PaymentWearErrorEvent.LIMIT,
        PaymentWearErrorEvent.VERIFY_FAIL,
        PaymentWearErrorEvent.GENERIC -> PaymentWearErrorAction.CLOSE
    }
}
