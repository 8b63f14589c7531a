/*
 * Result type of getAutoReloadData. Its single autoreload field defaults to null.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.funding.reload.autoreload.model.AutoReloadData

class GetAutoReloadResult : MpResult() {
    var autoreload: AutoReloadData? = null
}
