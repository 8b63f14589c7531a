/*
 * Request body for reloadLog; all three values are required non-null strings.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AblReloadLogRequest(val userId: String, val amount: String, val requestId: String) :
    MpRequest()
