/*
 * Declares a kept stub class whose logging method does nothing and whose throwing method always
 * raises UnsupportedOperationException.
 */
package com.google.android.libraries.identity.googleid

import androidx.annotation.Keep

@Keep
class StubApi {
    @Keep
    fun logGranuleName() {
    }

    @Keep
    val granuleName : String = "identity_googleid"

    @Keep
    fun throwException(message: String?) {
        throw UnsupportedOperationException(message)
    }
}
