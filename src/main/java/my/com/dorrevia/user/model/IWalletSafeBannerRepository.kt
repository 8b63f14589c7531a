package my.com.dorrevia.user.model

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.user.rpc.UserWalletSafePolicyResult
import my.com.dorrevia.user.rpc.WalletSafeQueryResult

/**
 * Two queries over the same inputs: the current policy result and the older banner result type.
 */
interface IWalletSafeBannerRepository {

    /**
     * 查询wallet-safe
     *
     * @param ekycStatus ekycStatus
     * @param dob dob
     * @return Flow<UserWalletSafePolicyResult>
     */
    fun queryWalletSafe(ekycStatus: String, dob:String): Flow<UserWalletSafePolicyResult>

    /**
     * 查询wallet-safe 老的banner接口
     */
    fun queryWalletSafeOld(ekycStatus: String, dob:String): Flow<WalletSafeQueryResult>
}
