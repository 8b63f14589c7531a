@file:JvmName("ScanCopyContentI18nKt")

package my.com.dorrevia.payment.extendqr

// a scene has been scanned
const val SCAN_PAY_QR_SCANNED_TITLE = "scanpay.popup.title.beenscanned"

// a scene has been scanned
const val SCAN_PAY_QR_SCANNED_CONTENT = "scanpay.popup.body.avoid.failedordoublepayment"

// redirect
const val SCAN_PAY_QR_CONFIRM_PROCESS = "scanpay.title.confirmproceed"
/**
 * Keys are matched as exact strings, so changing any character, including case, changes the
 * lookup.
 */
const val SCAN_PAY_QR_CONFIRM_CONTENT = "scanpay.body.foryoursecurity"
const val SCAN_PAY_QR_OPENING = "scanpay.body.opening"
const val SCAN_PAY_QR_CONFIRM_PROCESS_CTA = "scanpay.primarycta.proceed"

// security block
const val SCAN_PAY_BLOCK_TITLE = "scanpay.title.blockedforsecurity"
/**
 * Shared with the block-pay properties of ScanCopyContentI18n; editing here changes both users.
 */
const val SCAN_PAY_BLOCK_CONTENT = "scanpay.body.block.couldleadtoscams"

// invalid qr
const val SCAN_INVALID_BODY_CONTENT = "scanpay.popup.Invalid.body.content"

// empty qr code
const val SCAN_PAY_EMPTY_QR_CODE_TITLE = "scanpay.popup.title.emptyqrcode"

// invalid pay title content
const val SCAN_PAY_INVALID_TITLE = "scanpay.popup.Invalid.title.content"

// can not transfer self
const val SCAN_PAY_TRANSFER_SELF_TITLE = "scanpay.popup.cannot.transfer.toself.title"

// empty qr code content
const val SCAN_PAY_EMPTY_QR_CODE_CONTENT = "scanpay.popup.body.scanadifferentqrcode"

// primary cta
const val SCAN_PAY_PRIMARY_CTA = "scanpay.popup.primarycta.scananotherqrcode"

// qr not recognized
const val SCAN_PAY_NOT_RECOGNIZE_BODY_CONTENT = "scanpay.popup.not.recognize.body.content"

// qr busy
const val SCAN_PAY_BUSY_TITLE = "scanpay.popup.title.wentwrong"

// qr busy content
const val SCAN_PAY_BUSY_BODY = "scanpay.popup.body.somethingunexpectedhasoccured"
