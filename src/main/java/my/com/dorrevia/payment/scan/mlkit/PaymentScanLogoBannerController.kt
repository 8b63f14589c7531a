/*
 * Binds the scan screen's bottom logo strip, taken from the `bar` view group passed in, to the
 * parent's logo container. `init()` must run first, because it looks up the container that
 * `getLogoContainer()` returns and sets the translated scan-to-pay text. `showBanner` shows or
 * hides the whole bar depending on the scheme list. `showLogoEnable` decides whether the strip
 * applies at all. The time-zone receiver hook registers both an EventBus subscriber and a
 * broadcast receiver, and the caller must later unregister both.
 */
package my.com.dorrevia.payment.scan.mlkit

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.aliservice.amcs.cScanBCbBannerEnable
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.api.R
import my.com.dorrevia.payment.api.common.PaymentPayLogoContainer
import my.com.dorrevia.payment.api.common.TimeZoneChangeReceiver
import org.greenrobot.eventbus.EventBus

class PaymentScanLogoBannerController(private val bar: ViewGroup, context: Context) :
    PaymentPayLogoContainer(context) {


    private val fromRfid = "RFID"


    /**
     * Stays uninitialised until `init()` runs, so calling `getLogoContainer()` earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var container: ViewGroup
    override fun getLogoContainer(): ViewGroup {
        return container;
    }

    fun init() {
        container = bar.findViewById<View>(R.id.ll_logo_container) as ViewGroup
        (bar.findViewById<View>(R.id.ftv_scan_to_pay) as FontTextView).setText(
            translate(
                "scan.bottom.desc",
                R.string.payment_scan_to_pay_tips
            )
        )
    }

    fun registerOnTimeZoneChangeReceiver(activity: Activity): TimeZoneChangeReceiver {
        EventBus.getDefault().register(activity)
        val receiver = TimeZoneChangeReceiver()
        ContextCompat.registerReceiver(
            activity, receiver, receiver.getIntentFilter(),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        return receiver
    }


    fun showBanner(list: List<String>?) {
        // A null list gives null != false, which is true, and an empty list gives true, so both
        // hide the bar. Only a non-empty list is shown and passed to notifyDataChange.
        if (list?.isEmpty() != false) {
            bar.visibility = View.GONE
        } else {
            bar.visibility = View.VISIBLE
            notifyDataChange(list)
        }
    }


    fun showLogoEnable(fromData: String?): Boolean {
        // The comparisons are exact and case-sensitive, so "RFID" disables the logos but "rfid"
        // does not. The remote switch being off disables them for every source.
        return !(fromData == fromRfid || fromData == "VisaCardActive" || "WearBind" == fromData
                || fromData == "tngdScanQr" || !cScanBCbBannerEnable())
    }

}
