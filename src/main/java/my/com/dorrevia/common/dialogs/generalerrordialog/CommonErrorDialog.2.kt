package my.com.dorrevia.common.dialogs.generalerrordialog

/**
 * Fragment tags for the error dialogs; a changed value no longer matches a dialog already shown
 * under the old tag.
 */
const val DIALOG_TAG_SOMETHING_ERROR = "somethingError"
const val DIALOG_TAG_CONNECTION_WEAK = "connectionWeak"
const val DIALOG_TAG_RATE_LIMIT = "rateLimit"
const val DIALOG_TAG_GENERIC_ERROR = "genericError"
