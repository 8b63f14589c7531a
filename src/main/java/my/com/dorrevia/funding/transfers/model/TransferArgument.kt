/*
 * Mutable holder pairing a type string with receiver info; the no-argument constructor leaves both
 * null.
 */
package my.com.dorrevia.funding.transfers.model

import my.com.dorrevia.funding.transfer.model.ReceiverInfo

class TransferArgument {
    var type: String? = null
    var receiverInfo: ReceiverInfo? = null

    constructor()
    constructor(type: String?, receiverInfo: ReceiverInfo?) {
        this.type = type
        this.receiverInfo = receiverInfo
    }
}
