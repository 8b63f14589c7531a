/*
 * MpResult response that carries a nullable list of ReasonTerminal entries.
 */
package my.com.dorrevia.transportation.rfid.data.model

import my.com.dorrevia.common.internal.mpaascore.MpResult

class ReasonsResult : MpResult() {
    var reasons: List<ReasonTerminal>? = null
}
