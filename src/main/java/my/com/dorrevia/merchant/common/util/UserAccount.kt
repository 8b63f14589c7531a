/*
 * Exposes the logged-in account ID, read from the login storage provider on every access.
 */
package my.com.dorrevia.merchant.common.util

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.ILoginStorage

internal val userId: String
    @JvmName("userIdValue") get() = provider(ILoginStorage::class.java).getAccountId()

internal fun getUserId(): String = userId
