/*
 * Serves upgrade-tier queries by forwarding each tier call to a repository obtained from
 * Hummingbird. It reads the cached member check data from a member info storage obtained the same
 * way. Both dependencies are looked up once, when the model is constructed, and the model keeps no
 * other state.
 */
package my.com.dorrevia.user.model

import androidx.annotation.DrawableRes

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserTierCheckAbleImpl
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.contract.IUpgradeTierModel

class UpgradeTierModel : IUpgradeTierModel, IUserTierRepository {

    /**
     * This is resolved at construction and used by every tier method below.
     */
    private val mRepository: IUserTierRepository = Hummingbird.provide(IUserTierRepository::class.java)

    private val mMemberInfoStorage: IMemberInfoStorage

    init {
        mMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java)
    }

    /**
     * The storage is read on each access, and no copy is kept in this class.
     */
    override val memberCheckableFromCache: MemberCheckAble get() {
        return mMemberInfoStorage.getMemberCheckAbleFromCache()
    }

    override fun getTierIcon(memberCheckAble: MemberCheckAble?): Int? {
        return mRepository.getTierIcon(memberCheckAble)
    }

    /**
     * Both callbacks, including a null onFailure, go to the repository unchanged.
     */
    override fun getUserTierCheckable(useCache: Boolean, onSuccess: (checkAble: UserTierCheckable) -> Unit,
                                      onFailure: ((String?, String?) -> Unit)?) {
        mRepository.getUserTierCheckable(useCache, onSuccess, onFailure)
    }

    override fun getUserTierWithProductsAsync(useCache: Boolean): UserTierCheckAbleImpl {
        return mRepository.getUserTierWithProductsAsync(useCache)
    }

    override fun getUserTierWithTierProducts(useCache: Boolean, onSuccess: (checkAble: UserTierCheckable, loginId: String) -> Unit, onFailure: ((String?, String?) -> Unit)?) {
        return mRepository.getUserTierWithTierProducts(useCache, onSuccess, onFailure)
    }

    /**
     * The eKYC flag and custom icon id are passed through as given, and nulls are not replaced.
     */
    override fun getTierIcon(tierCheckable: UserTierCheckable?, isEkycComplete: Boolean?, @DrawableRes customEkycIconId: Int?): Int? {
        return mRepository.getTierIcon(tierCheckable, isEkycComplete, customEkycIconId)
    }

}
