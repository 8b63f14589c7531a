/*
 * Declares the remote operations that SampleService binds. Each method takes one request type and
 * returns one result type. Each carries an operation type string and a sign-check annotation from
 * the mobile framework.
 */
package my.com.dorrevia.common.internal.rpcexpress.sample

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * Provider task.
 *
 */
interface SampleTask : RpcTask {

    @OperationType("sellania.mobileprod.tngcard.link")
    @SignCheck
    fun linkCard(request: LinkCardRequest): LinkCardResult

    @OperationType("ap.mobilewallet.card.recognize")
    @SignCheck
    fun recognizeCard(request: CardRequest): CardResult

    @OperationType("ap.tngdwallet.qr.codeScan")
    @SignCheck
    fun scanQRCode(request: QRCodeRequest): QRCodeResult

    /**
     * SampleService attaches CashbackPollingProcessor to calls of this operation, so its result's
     * applyStatus decides whether polling continues.
     */
    @OperationType("sellania.mobileprod.promotion.applyinfoquery")
    @SignCheck
    fun pollingCashback(request: CashbackRequest): CashbackResult
}
