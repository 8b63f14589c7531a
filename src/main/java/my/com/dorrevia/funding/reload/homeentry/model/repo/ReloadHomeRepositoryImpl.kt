/*
 * Hilt keeps one instance per activity-retained scope. Every IFundApi and IAblReloadRepo member is
 * forwarded to the injected instances through class delegation. Only the cached reload limit and
 * the eKYC check are implemented here.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.member.IMemberInfoStorage

/**
 * Top up home repository
 */

@ActivityRetainedScoped
class ReloadHomeRepositoryImpl @Inject constructor(
        private val fundApi: IFundApi,
        private val ablReloadRepo: IAblReloadRepo,
        private val securityStoreProvider: SecurityStoreProvider
) : IReloadHomeRepository,
        IFundApi by fundApi,
        IAblReloadRepo by ablReloadRepo {

    override fun getReloadLimitFromCache(): ReloadLimitBean {
        // The stored walletLimit is passed as cents unchanged, while balance goes through
        // convertDollarToCent first. A missing limit falls back to "0", and a non-integer string
        // makes toInt throw.
        return ReloadLimitBean(
                securityStoreProvider.getString("walletLimit", "0").toInt(),
                securityStoreProvider.getString("balance").let {
                    TngMoneyUtils.convertDollarToCent(it).toInt()
                }
        )
    }

    override fun isCompleteKyc(): Boolean {
        // The member storage is looked up on each call, and only its cached check result is read.
        return provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isEkycCompleted()
    }
}
