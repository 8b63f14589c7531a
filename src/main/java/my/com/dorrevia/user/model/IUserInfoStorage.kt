/*
 * Joins login, member-info and personal-info storage into one contract and adds a security id
 * setter that accepts null.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage

interface IUserInfoStorage : ILoginStorage, IMemberInfoStorage, IPersonalInfoStorage {
    fun putSecurityId(securityId: String?)
}
