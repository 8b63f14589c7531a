/*
 * Holds three nullable strings, a, b and c, plus a list of SPMDItem entries.
 */
package com.alipay.plus.android.asap.base.businiess.model

class SPM {
        var a:String ?=null
        var b:String ?=null
        var c:String ?=null
        var dItems:List<SPMDItem>? =null
}
