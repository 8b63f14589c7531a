/*
 * Result of saving a consent choice: still loading, any business error, and whether to close the
 * popup.
 */
package my.com.dorrevia.user.consent

import my.com.dorrevia.common.error.BizError

class UpsertConsentState(val isLoading: Boolean = false, val error: BizError<*>? = null, val finishPopup: Boolean = false)
