/*
 * Contract for items reporting product name, description, status, expiry and extra info.
 */
package my.com.dorrevia.member

interface UserProductCheckAble {

    fun getUserProductName(): String?
    fun getUserProductDes(): String?
    fun isExpired(): Boolean

    fun getUserProductStatus(): Boolean

    fun getUserProductExtInfo(): String?
}
