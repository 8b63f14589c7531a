/*
 * Mutable holder for a PIN risk outcome: whether it was accepted, the token id and the fromGN
 * flag. Any field may be null.
 */
package my.com.dorrevia.payment.gn.event

class GNPinRiskEvent {

    var applyAccept: Boolean? = null
    var tokenId: String? = null

    /**
     * fromGN==true GN的风控
     * fromGN==false 非GN的风控
     */
    var fromGN: Boolean? = null

    constructor()
    constructor(applyAccept: Boolean?, tokenId: String?, isFromGN: Boolean?) {
        this.applyAccept = applyAccept
        this.tokenId = tokenId
        this.fromGN = isFromGN
    }
}
