/*
 * Reply to linkCardV2 carrying the linked Card, which is null until set.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.transportation.card.data.model.Card

class LinkCardResult : MpResult() {

    var card: Card? = null
}
