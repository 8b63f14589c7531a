package my.com.dorrevia.common.utils

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.member.ILoginStorage

/**
 * Retrieves the user's account id.
 */
fun getUserId(): String {
    // Read on every access, so the value follows the login storage's current account rather
    // than being cached.
    return provider(ILoginStorage::class.java).getAccountId()
}
