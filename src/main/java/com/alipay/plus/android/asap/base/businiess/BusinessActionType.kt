/*
 * Kinds of business action; toString returns the constant name, e.g. CLICKED.
 */
package com.alipay.plus.android.asap.base.businiess

import androidx.annotation.Keep

@Keep
enum class BusinessActionType {
    CLICKED,
    EXPOSURE,
    ;

    override fun toString(): String {
        return name
    }
}
