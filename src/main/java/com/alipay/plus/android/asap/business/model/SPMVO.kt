/*
 * Groups the spma, spmb and spmc strings with the list of SPMItem entries held in spmd.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class SPMVO {
    var spma: String? = null
    var spmb: String? = null
    var spmc: String? = null
    var spmd: List<SPMItem>? = null
}
