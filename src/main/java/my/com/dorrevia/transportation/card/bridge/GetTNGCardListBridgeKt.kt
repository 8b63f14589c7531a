/*
 * Holds the card-list action name and the mapping from a Card model to the DTO sent to H5, which
 * converts the balance from cents to dollars.
 */
@file:JvmName("GetTNGCardListBridgeKt")

package my.com.dorrevia.transportation.card.bridge

import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.Card

const val EVENT_TNGD_GET_TNG_CARD_LIST = "tngdGetTNGCardList"

fun Card.toCardDTO(): CardDTO = CardDTO().apply {
    mfgNumber = this@toCardDTO.mfgNo
    name = this@toCardDTO.name
    status = this@toCardDTO.status
    balance = TngMoneyUtils.convertCentToDollar(this@toCardDTO.balance)
    expiryDate = this@toCardDTO.expiryDate
    cardType = this@toCardDTO.cardType

}
