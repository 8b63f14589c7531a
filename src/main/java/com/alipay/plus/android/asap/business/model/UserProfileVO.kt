/*
 * Holds nullable user identifiers; phone numbers form a mutable set, so duplicates collapse.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class UserProfileVO {
    var userId: String? = null

    var phoneNos: MutableSet<String>? = null

    var deviceId: String? = null
}
