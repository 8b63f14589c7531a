/*
 * Holds the KTMB terms-and-conditions state for the home bottom sheet. refreshKtmbTncData combines
 * the remote scan-in/scan-out config, the dash-formatted account ID and the locally stored read
 * flag into one object. It publishes that object through a StateFlow, which holds default data
 * until the first refresh.
 */
package my.com.dorrevia.payment.consolidated.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.common.aliservice.amcs.ktmbScanInScanOutConfig
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.consolidated.data.ConsolidatedKtmbTncData
import my.com.dorrevia.payment.consolidated.data.ConsolidatedLocalDataSource

@HiltViewModel
class HomeConsolidateBottomSheetViewModel @Inject constructor(
    private val loginStorage: ILoginStorage,
    private val localDataSource: ConsolidatedLocalDataSource
): ViewModel() {
    private val _ktmbTncData = MutableStateFlow(ConsolidatedKtmbTncData())
    val ktmbTncData: StateFlow<ConsolidatedKtmbTncData> = _ktmbTncData.asStateFlow()

    /**
     * Splits the ID into groups of four joined by dashes. For example, "123456789" becomes
     * "1234-5678-9", and "" stays "".
     */
    private fun formatAccountNo(accNo: String) : String {
        return accNo.chunked(4).joinToString(separator = "-")
    }

    fun refreshKtmbTncData() {
        val data = ktmbScanInScanOutConfig.run {
            ConsolidatedKtmbTncData(
                isShowTnc = isShowingTnc,
                tncUrl = tncUrl,
                accountNo = formatAccountNo(loginStorage.getAccountId()),
                isCheckKtmbTnc = localDataSource.isKtmbTncRead
            )
        }

        // Replaces the whole state at once, so collectors never see a partly updated object.
        _ktmbTncData.value = data
    }
}
