/*
 * Loads recent transfer contacts for the signed-in user. getRecentList reads the session and login
 * ids from ILoginStorage and sends them with MAX_USER and MAX_DAY_HISTORY to the repository. It
 * returns the response's userList. An RpcApiException turns into null, so callers must handle
 * null, while any other exception reaches them unchanged. The state flow starts at null.
 */
package my.com.dorrevia.funding.transfer.fragment.viewmodels

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.bridge.SendVoucher
import my.com.dorrevia.funding.transfers.model.ApCommonRecentContactRequest
import my.com.dorrevia.funding.transfers.rpc.SendVoucherRepository
import my.com.dorrevia.funding.transfers.rpc.p2p.TransferUserInfo
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class SyncContactActivityViewModel @Inject constructor(private val repository: SendVoucherRepository) :
    ViewModel() {

    companion object {
        const val MAX_USER = "10"
        const val MAX_DAY_HISTORY = "30"
    }

    val state = MutableStateFlow<SendVoucher?>(null)

    /**
     * This is suspending and must be called from a coroutine.
     */
    suspend fun getRecentList(): List<TransferUserInfo>? {
        try {
            val storage = provider(ILoginStorage::class.java)
            val session = storage.getSessionId()
            val userId = storage.getLoginId()
            val response = repository.getVoucherRecentList(
                ApCommonRecentContactRequest(
                    session, userId, MAX_USER, MAX_DAY_HISTORY
                )
            )

            return response.userList
        } catch (e: RpcApiException) {

            // Only RpcApiException is caught here.
            return null
        }
    }
}
