/*
 * Base for card PIN requests: the init block fixes the encrypt type, and encrypt replaces the
 * plain cardPin with what EncryptManager returns for that type.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.encrypt.AbsEncryptAbleRequest
import my.com.dorrevia.common.internal.encrypt.EncryptManager

abstract class AbsVisaCardPinRequest : AbsEncryptAbleRequest() {

    var cardId = ""

    var cardPin = ""

    var userId = ""

    init {
        encryptType = "ENCRYPT_TYPE_VISA_CARD";
    }

    override fun encrypt(manager: EncryptManager) {
        cardPin = manager.encrypt(encryptType, cardPin, false)
    }
}
