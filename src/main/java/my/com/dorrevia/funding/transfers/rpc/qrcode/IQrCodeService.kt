/*
 * Declares a prototype service whose loadQrCode builds an executor typed with the QR code unique
 * request and result.
 */
package my.com.dorrevia.funding.transfers.rpc.qrcode

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor

interface IQrCodeService: IPrototype {
    fun loadQrCode(deviceNumber: String, loginId: String, sessionId: String): OpMpExecutor<QrCodeUniqueRequest, QrCodeUniqueResult>
}
