/*
 * Verifies an entered PIN on the IO dispatcher and starts F2F pay with the returned token id.
 * Loading is shown before verification and hidden after it.
 */
package my.com.dorrevia.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.ui.IHomeContainer
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.api.IPaymentToken

internal suspend fun HomeListActivityViewModel.pinInputBody(
    act: IHomeContainer,
    pin: String?
) {
    act.showLoading()

    val result = withContext(Dispatchers.IO) {
        val paymentToken = Hummingbird.provide(IPaymentToken::class.java)

        val openEnvid = mOpenEnv.businessNo
        // The business number and the PIN both go through toValidString, so null values are not
        // passed in as they stand.
        paymentToken.verifyPinASync(
            toValidString(openEnvid), provider(ILoginStorage::class.java).getAccountId(),
            toValidString(pin)
        )
    }

    // This line is reached only if verifyPinASync returns. If it throws, hiding the loading is
    // left to the coroutine's exception handler, such as PinInputExceptionHandler.
    act.hideLoading()

    // The PIN path passes a null verifyId and the token id, the mirror of the Drabelio success call.
    startF2FPaySwitchOn(null, result.tokenId)
}
