/*
 * Enum whose toString returns its stored name rather than the constant name.
 */
package com.alipay.plus.android.asap.base.common.config

enum class Business(private val businessName: String) {

    ASAP("ASAP");

    override fun toString(): String {
        return businessName
    }
}
