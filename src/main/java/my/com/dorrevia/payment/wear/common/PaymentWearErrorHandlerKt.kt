/*
 * Shows the wear binding error fragment and supplies what it displays for each
 * PaymentWearErrorEvent. A caller passes either an event or an error code string. A code is first
 * mapped to an event. The event goes into a Bundle with a layout mode, and the fragment gets that
 * Bundle and the caller's observer before it is shown. The lookup functions turn an event into
 * dialog text, a drawable, an optional tracker and a full-screen flag, so a new event needs a case
 * in each of them.
 */
@file:JvmName("PaymentWearErrorHandlerKt")

package my.com.dorrevia.payment.wear.common

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.CommonUapErrorI18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.view.network.CommonNetworkErrorDialog
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.wear.i18n.PaymentWearAccountBindOtherI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearBluetoothConnectionFailI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearBluetoothNotSupportI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearBluetoothOffI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearGenericErrorI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearInvalidQrI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearLeaveI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearNotPairedI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearPermissionRjI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearRiskAccountLockI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearRpcFailI18n
import my.com.dorrevia.payment.wear.i18n.PaymentWearUnbindPopI18n
import my.com.dorrevia.payment.wear.tracker.AbsPaymentWearErrorTracker
import my.com.dorrevia.payment.wear.tracker.PaymentWearAddDeviceErrorTrack
import my.com.dorrevia.payment.wear.tracker.PaymentWearBlueToothErrorTrack
import my.com.dorrevia.payment.wear.tracker.PaymentWearConfirmUnbindTrack
import my.com.dorrevia.payment.wear.tracker.PaymentWearDeviceLinkedErrorTrack
import my.com.dorrevia.payment.wear.tracker.PaymentWearInvalidQrErrorTrack
import my.com.dorrevia.payment.wear.tracker.PaymentWearLeaveAddDeviceErrorTrack
import my.com.dorrevia.payment.wear.ui.PaymentWearErrorFragment
import my.com.dorrevia.update.ui.AppVersionDialogI18n

/**
 * Marked for test visibility; returns a new fragment on every call.
 */
@VisibleForTesting
fun createPaymentWearErrorFragment(): PaymentWearErrorFragment {
    return PaymentWearErrorFragment()
}

fun showPaymentWearErrorFragment(act: AppCompatActivity, event: PaymentWearErrorEvent, observer:
Observer<PaymentWearErrorAction>) {
    // Arguments and the observer are attached before showWithLifecycle, so the fragment already
    // has its event and layout mode when shown and its actions reach the caller.
    createPaymentWearErrorFragment().also {
        it.arguments = createPaymentWearErrorBundle(event)
        it.obseverAction(act, observer)
    }.showWithLifecycle(act)
}

fun showPaymentWearErrorFragment(act: AppCompatActivity, errorCode: String, observer:
Observer<PaymentWearErrorAction>) {
    // Exact string match: "1002" gives LIMIT, "-7000" gives WEAK_CONNECTION, and any other value,
    // the empty string or "1002 " included, gives GENERIC.
    val errorCode = when(errorCode) {
        "1002" -> PaymentWearErrorEvent.LIMIT
        "-7000" -> PaymentWearErrorEvent.WEAK_CONNECTION
        else -> PaymentWearErrorEvent.GENERIC
    }
    showPaymentWearErrorFragment(act, errorCode, observer)
}

/**
 * Puts the event under EXTRA_EVENT and a layout mode under "layoutMode"; whatever reads these
 * arguments must use the same keys. For example LIMIT is full-screen and gives layoutMode 2, while
 * INVALID_QR gives 1.
 */
@VisibleForTesting
fun createPaymentWearErrorBundle(event: PaymentWearErrorEvent): Bundle {
    // 全屏布局为 2，否则为 1
    val layoutMode = if (isFullScreenWearError(event)) {
        2
    } else {
        1
    }
    return Bundle().also {
        it.putSerializable(EXTRA_EVENT, event)
        it.putInt("layoutMode", layoutMode)
    }
}

/**
 * Builds a new text instance on each call. The when has no else branch, so a new enum constant
 * fails to compile until it gets a case here. OUT_OF_SUPPORT_QR reuses the app update dialog text,
 * and LIMIT and WEAK_CONNECTION reuse the common network dialog texts.
 */
fun getPaymentWearErrorI18n(event: PaymentWearErrorEvent): ICommonImageTipsDialogI18n {
    return when (event) {
        PaymentWearErrorEvent.PERMISSION_RJ -> PaymentWearPermissionRjI18n()
        PaymentWearErrorEvent.BLUETOOTH_OFF -> PaymentWearBluetoothOffI18n()
        PaymentWearErrorEvent.NOT_SUPPORT_QR -> PaymentWearBluetoothNotSupportI18n()
        PaymentWearErrorEvent.OUT_OF_SUPPORT_QR -> AppVersionDialogI18n()
        PaymentWearErrorEvent.NOT_PAIRED -> PaymentWearNotPairedI18n()
        PaymentWearErrorEvent.RISK_ACCOUNT_LOCK -> PaymentWearRiskAccountLockI18n()
        PaymentWearErrorEvent.UNBIND -> PaymentWearUnbindPopI18n()
        PaymentWearErrorEvent.INVALID_QR -> PaymentWearInvalidQrI18n()
        PaymentWearErrorEvent.ACCOUNT_BIND_OTHER -> PaymentWearAccountBindOtherI18n()
        PaymentWearErrorEvent.LEAVE -> PaymentWearLeaveI18n()
        PaymentWearErrorEvent.RPC_FAIL -> PaymentWearRpcFailI18n()
        PaymentWearErrorEvent.BLUETOOTH_CONNECT_FAIL -> PaymentWearBluetoothConnectionFailI18n()
        PaymentWearErrorEvent.LIMIT -> CommonNetworkErrorDialog.RateLimitI18n()
        PaymentWearErrorEvent.WEAK_CONNECTION -> CommonNetworkErrorDialog.NetworkWeakI18n()
        // Passes in the shared PaymentWearVerifyFailSpanListener defined at the end of this file.
        PaymentWearErrorEvent.VERIFY_FAIL -> CommonUapErrorI18n(PaymentWearVerifyFailSpanListener)
        PaymentWearErrorEvent.GENERIC -> PaymentWearGenericErrorI18n()
    }
}

/**
 * Also exhaustive with no else. PERMISSION_RJ, BLUETOOTH_OFF and BLUETOOTH_CONNECT_FAIL share the
 * Bluetooth image. Five events share the net error image, and NOT_PAIRED and INVALID_QR share the
 * scan image. The rest come from the common module's resources, with VERIFY_FAIL and GENERIC both
 * using the contingency image.
 */
@DrawableRes
fun getPaymentWearErrorImg(event: PaymentWearErrorEvent): Int {
    return when (event) {
        PaymentWearErrorEvent.PERMISSION_RJ,
        PaymentWearErrorEvent.BLUETOOTH_OFF,
        PaymentWearErrorEvent.BLUETOOTH_CONNECT_FAIL -> R.drawable.payment_img_wear_bluetooth_error
        PaymentWearErrorEvent.UNBIND,
        PaymentWearErrorEvent.LEAVE,
        PaymentWearErrorEvent.RPC_FAIL,
        PaymentWearErrorEvent.NOT_SUPPORT_QR,
        PaymentWearErrorEvent.ACCOUNT_BIND_OTHER -> R.drawable.payment_img_wear_net_error
        PaymentWearErrorEvent.NOT_PAIRED,
        PaymentWearErrorEvent.INVALID_QR -> R.drawable.payment_img_wear_scan_error
        PaymentWearErrorEvent.RISK_ACCOUNT_LOCK -> my.com.dorrevia.common.R.drawable.common_img_eligibility
        PaymentWearErrorEvent.WEAK_CONNECTION -> my.com.dorrevia.common.R.drawable.common_img_network_weak
        PaymentWearErrorEvent.OUT_OF_SUPPORT_QR -> my.com.dorrevia.common.R.drawable.common_app_need_update
        PaymentWearErrorEvent.LIMIT -> my.com.dorrevia.common.R.drawable.common_ratelimit_icon
        PaymentWearErrorEvent.VERIFY_FAIL,
        PaymentWearErrorEvent.GENERIC -> my.com.dorrevia.common.R.drawable.common_img_contingency
    }
}

/**
 * Returns a tracker for six events and null for all others, so callers must handle null.
 */
fun getPaymentWearErrorTracker(event: PaymentWearErrorEvent): AbsPaymentWearErrorTracker? {
    return when (event) {
        PaymentWearErrorEvent.INVALID_QR -> PaymentWearInvalidQrErrorTrack()
        PaymentWearErrorEvent.ACCOUNT_BIND_OTHER -> PaymentWearDeviceLinkedErrorTrack()
        PaymentWearErrorEvent.RPC_FAIL -> PaymentWearAddDeviceErrorTrack()
        PaymentWearErrorEvent.LEAVE -> PaymentWearLeaveAddDeviceErrorTrack()
        PaymentWearErrorEvent.BLUETOOTH_CONNECT_FAIL -> PaymentWearBlueToothErrorTrack()
        PaymentWearErrorEvent.UNBIND -> PaymentWearConfirmUnbindTrack()
        else -> null
    }
}

/**
 * Five events count as full-screen; createPaymentWearErrorBundle turns true into layoutMode 2 and
 * false into 1.
 */
fun isFullScreenWearError(event: PaymentWearErrorEvent): Boolean {
    return when (event) {
        PaymentWearErrorEvent.RISK_ACCOUNT_LOCK,
        PaymentWearErrorEvent.GENERIC,
        PaymentWearErrorEvent.VERIFY_FAIL,
        PaymentWearErrorEvent.WEAK_CONNECTION,
        PaymentWearErrorEvent.LIMIT -> true
        else -> false
    }
}

/**
 * One listener object is shared by every VERIFY_FAIL text. Its click ignores the view and passes
 * null and url to WebViewMicroApp.splicingContainerTitleColorParameters.
 */
@VisibleForTesting
val PaymentWearVerifyFailSpanListener: SpanStringUtils.Listener = object : SpanStringUtils.Listener() {
    override fun onSpanClick(view: View) {
        WebViewMicroApp.splicingContainerTitleColorParameters(null, url)
    }
}
