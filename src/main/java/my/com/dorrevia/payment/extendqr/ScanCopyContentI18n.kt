/*
 * Supplies the text for the extended-QR copy, redirection, confirm-proceed and security-block
 * screens. Each property passes a translation key to the translate extension, together with a
 * bundled string resource. The lazy delegate runs that call once, on first read, and keeps the
 * result for the life of the instance. One instance is shared across the retained activity scope,
 * so those screens all read the same cached strings.
 */
package my.com.dorrevia.payment.extendqr

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

/**
 * Hilt injects this class with no arguments. The activity-retained scope keeps the instance, and
 * its cached strings, across configuration changes such as rotation.
 */
@ActivityRetainedScoped
class ScanCopyContentI18n @Inject constructor() {
    // page title
    val scanCopyContentTitle by lazy {
        "scanpay.extendqr.navibar.title".translate(R.string.extend_qr_title)
    }

    val extendQRCodeScanned by lazy {
        "scanpay.extendqr.copy.content.scanned".translate(R.string.extend_qr_scanned)
    }

    // hint
    val extendQRCodeHint by lazy {
        "scanpay.extendqr.body.copytextbelow".translate(R.string.extend_qr_hint)
    }

    // copy cta
    val extendQRCodeCopy by lazy {
        "extend.qr.code.copy".translate(R.string.extend_qr_copy)
    }

    val extendQRCodePreview by lazy {
        "scanpay.extendqr.copy.content.preview".translate(R.string.extend_qr_preview)
    }

    val extendQRCodeBack by lazy {
        "scanpay.extendqr.primarycta.back".translate(R.string.extend_qr_back)
    }

    val extendQRCodeCopied by lazy {
        "scanpay.extendqr.toast.copied".translate(R.string.extend_qr_copied)
    }

    val extendQRCodeCopyError by lazy {
        "scanpay.extendqr.toast.pleasetryagain".translate(R.string.extend_qr_copy_failed)
    }

    // redirection
    val scanPayPrimaryContinue by lazy {
        "scanpay.redirection.primarycta.continue".translate(R.string.extend_qr_continue)
    }

    val scanPayRedirectionBody by lazy {
        "scanpay.extendqr.redirection.body".translate(R.string.extend_qr_redirection_body)
    }

    val scanPayRedirectionTitleContent by lazy {
        "scanpay.extendqr.redirection.title.content".translate(R.string.extend_qr_redirection_title_content)
    }

    val scanPayRedirectionCountDown by lazy {
        "scanpay.extendqr.redirection.body.countdown".translate(R.string.extend_qr_redirection_countdown)
    }

    // Confirm proceed
    val scanPayConfirmTitle by lazy {
        // From here on, keys come from package-level constants rather than inline literals, so
        // other code in the package can use the same keys.
        SCAN_PAY_QR_CONFIRM_PROCESS.translate(R.string.extend_qr_confirm_process)
    }

    val scanPayConfirmContent by lazy {
        SCAN_PAY_QR_CONFIRM_CONTENT.translate(R.string.extend_qr_confirm_process_content)
    }

    val scanPayOpening by lazy {
        SCAN_PAY_QR_OPENING.translate(R.string.extend_qr_confirm_process_content)
    }

    val scanPayConfirmProcessCta by lazy {
        SCAN_PAY_QR_CONFIRM_PROCESS_CTA.translate(R.string.extend_confirm_process_cta)
    }

    // Block pay
    val scanPayBlockTitle by lazy {
        // Each lazy value is resolved on its own, so reading the block title does not also resolve
        // the block content.
        SCAN_PAY_BLOCK_TITLE.translate(R.string.extend_qr_block_title)
    }

    val scanPayBlockContent by lazy {
        SCAN_PAY_BLOCK_CONTENT.translate(R.string.extend_qr_block_content)
    }
}
