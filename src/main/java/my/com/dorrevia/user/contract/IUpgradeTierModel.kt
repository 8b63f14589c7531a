/*
 * Extends IUserTierRepository with a non-null MemberCheckAble read from cache.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.model.IUserTierRepository

interface IUpgradeTierModel : IUserTierRepository {
    val memberCheckableFromCache:MemberCheckAble
}
