/*
 * Translation keys used by TopupPayI18n. The RFID keys fill the default insufficient-balance
 * prompt, and the e-Belia keys fill the isEBelia variant.
 */
package my.com.dorrevia.payment.common

// Insufficient balance
const val RFID_INSUFFICIENT_TITLE = "rfid.insufficient.title"
const val RFID_INSUFFICIENT_CONTENT = "rfid.insufficient.content"

const val RFID_E_WALLET_TITLE = "rfid.ewallet.title"
const val RFID_E_WALLET_RELOAD = "rfid.ewallet.reload"

/**
 * This key labels the cancel button in the prompt that is not e-Belia.
 */
const val RFID_ACTIVATION_FORM_CANCEL_MENU = "rfid.activation.form.cancel.menu"
// e-Belia Insufficient balance
const val E_BELIA_INSUFFICIENT_TITLE = "modal.insufficient.eBelia.title"
const val E_BELIA_INSUFFICIENT_CONTENT = "modal.insufficient.eBelia.content"
const val E_BELIA_INSUFFICIENT_CANCEL = "modal.insufficient.eBelia.cancel"
const val E_BELIA_INSUFFICIENT_OK = "modal.insufficient.eBelia.ok"
