/*
 * Result that splits RFID tags into six lists by state: rejected, pending, active, draft,
 * terminated and suspended. Any of these lists may be null, so callers must check each one before
 * reading it.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.rfid.data.model.RfidTag

class GetTagListResult: MpResult() {

    var tagRejected: ArrayList<RfidTag>? = null

    var tagPending: ArrayList<RfidTag>? = null

    var tagActive: ArrayList<RfidTag>? = null

    var tagDraft: ArrayList<RfidTag>? = null

    var tagTerminated: ArrayList<RfidTag>? = null

    var tagSuspended: ArrayList<RfidTag>? = null

}
