/*
 * Paging state whose size and number are fixed, while totalCount can be set later.
 */
package com.alipay.plus.android.asap.base.businiess.model

import androidx.annotation.Keep

@Keep
data class PageInfo(
    val pageSize: Int,
    val pageNum: Int,
    var totalCount: Int? = null,
)
