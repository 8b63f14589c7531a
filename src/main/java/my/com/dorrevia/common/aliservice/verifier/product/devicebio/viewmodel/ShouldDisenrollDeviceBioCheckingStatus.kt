/*
 * Carries the outcome of the disenroll check: whether it triggered, and why.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel

sealed class ShouldDisenrollDeviceBioCheckingStatus {
    class Done(val isDisenrollTriggered: Boolean, val reason: String = "") : ShouldDisenrollDeviceBioCheckingStatus()
}
