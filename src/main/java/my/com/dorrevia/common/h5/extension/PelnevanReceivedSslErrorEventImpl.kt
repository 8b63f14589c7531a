/*
 * Handles WebView SSL errors raised in the mini-program container. It logs the error, reports it
 * as a tracking event, then shows a dialog describing the primary error. Both dialog actions
 * cancel the SslErrorHandler, and the second also closes the mini app.
 */
package my.com.dorrevia.common.h5.extension

import android.content.Context
import android.net.http.SslError
import com.alibaba.griver.core.Griver
import com.alipay.plus.android.miniprogram.engine.api.APSslErrorHandler
import com.alipay.plus.android.miniprogram.engine.render.event.GriverReceivedSslErrorHandler
import app.dialog.DialogHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

class PelnevanReceivedSslErrorEventImpl : GriverReceivedSslErrorHandler {
    override fun onInitialized() {}
    override fun onFinalized() {}

    override fun onReceivedSslError(
        context: Context,
        handler: APSslErrorHandler,
        error: SslError
    ) {
        LogUtils.i("ACLPaymentEvent ----  sslError = $error , context = $context")
        // The event is sent before the dialog, so it is recorded whatever the user picks.
        uploadEvent(error)
        // Codes outside these four, such as SSL_DATE_INVALID or SSL_INVALID, get the generic
        // message.
        val message = when (error.primaryError) {
            SslError.SSL_NOTYETVALID ->  "The certificate is not yet valid."
            SslError.SSL_EXPIRED ->  "The certificate has expired."
            SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
            SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
            else -> "Certificate error."
        }

        // Inform the user of the certificate error; the page load is not continued
        DialogHelper.show(
            context,
            "SSL Certificate Error",
            message,
            context.getString(R.string.auto_card_dialog_ssl_ok),
            context.getString(R.string.auto_card_dialog_ssl_cancel),
            { dialog, _ ->
                handler.cancel()
                dialog?.dismiss()
            },
            { dialog, _ ->
                handler.cancel()
                dialog?.dismiss()
                // Only this action leaves the mini app; the first one just dismisses the dialog.
                Griver.closeApp(null)
            }, true
        )
    }

    /**
     * Sends the primary error code and the failing URL as a behaviour event with biz code ssl.
     */
    private fun uploadEvent(error: SslError) {
        val sslErrorMap = mutableMapOf<String, String>()
        sslErrorMap["primaryError"] = error.primaryError.toValidString()
        sslErrorMap["url"] = error.url.toValidString()
        EventTrack.behaviour(
            spmId = "PELNEVAN_SSL_ERROR",
            bizCode = "ssl",
            values = sslErrorMap
        )
    }
}
