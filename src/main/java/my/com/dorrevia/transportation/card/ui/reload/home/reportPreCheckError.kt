/*
 * Forwards a failed pre-check's status and default message to onRpcError.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException

/** Shows onRpcError for a pre-check failure. */
internal suspend fun CardReloadHomePresenter.reportPreCheckError(e: OpMpException) {
    val defaultMsg = e.defaultMsg
    // With no attached view, the error is dropped silently.
    val view = mView ?: return
    onRpcError(view, e.status, defaultMsg, true)
}
