/*
 * Adds nothing of its own: every constructor argument goes straight to OpMpRequest, unchanged and
 * in the same order, so it only gives the QR code unique call a distinct request type.
 */
package my.com.dorrevia.funding.transfers.rpc.qrcode

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType

class QrCodeUniqueRequest(
    apiName: String?,
    requestBody: String?,
    apiType: OpMpNetWorkType,
    isEncryptSensitive: Boolean,
    urlType: String?,
    securityId: String?,
    eventLinkId: String?
) : OpMpRequest(
    apiName,
    requestBody,
    apiType,
    isEncryptSensitive,
    urlType,
    securityId,
    eventLinkId
) {
}
