/*
 * Builds the DuitNow bank list on every read of bankList by merging the remote list from
 * FundingAmcsCenter with the built-in local list, keyed by id, then sorting by priority.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui

import androidx.lifecycle.ViewModel

import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel

class DuitNowBankListFragmentViewModel : ViewModel() {

    val bankList: List<DuitNowBankListModel>
        get() {
            val modelList = FundingAmcsCenter.getDuitNowReloadBankList()
            val localModelList = DuitNowBankListModel.localDuitNowBankList

            // Remote entries come first in the sum, so distinctBy keeps one item per id.
            return (modelList + localModelList).distinctBy {
                it.id
            }.mapNotNull {item ->
                val amcsItem = modelList.firstOrNull { it.id == item.id }
                val localItem = localModelList.firstOrNull { it.id == item.id }
                // For ids present remotely, each remote field wins and missing ones fall back to
                // the local entry. For example, a remote name of null with a local name of "X"
                // gives "X". The entry is dropped unless both bankUrl and name end up non-empty.
                amcsItem?.let {amcs ->
                    val bankUrl = amcs.bankUrl ?: localItem?.bankUrl
                    val name = amcs.name ?: localItem?.name
                    if (!bankUrl.isNullOrEmpty() && !name.isNullOrEmpty()) {
                        DuitNowBankListModel().apply {
                            id = amcs.id
                            // A priority or iconRes of 0 counts as unset and takes the local
                            // value.
                            priority = amcs.priority.takeIf { it != 0 } ?: localItem?.priority
                            this.name = name
                            iconUrl = amcs.iconUrl ?: localItem?.iconUrl
                            iconRes = amcs.iconRes.takeIf {it != 0} ?: localItem?.iconRes
                            this.bankUrl = bankUrl
                            status = amcs.status ?: localItem?.status
                            appUrl = amcs.appUrl ?: localItem?.appUrl
                            androidStoreUrl = amcs.androidStoreUrl ?: localItem?.androidStoreUrl
                        }
                    } else {
                        null
                    }
                } ?: if (amcsItem == null) localItem else null
            }.sortedBy{
                it.priority
            }
        }
}
