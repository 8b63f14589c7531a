/*
 * Is one entry of SPM.dItems, and eventType can hold several event type strings.
 */
package com.alipay.plus.android.asap.base.businiess.model

class SPMDItem {
        var key:String ?=null
        var type:String ?=null
        var name:String ?=null
        var value:String ?=null
        var eventType:List<String> ?=null
}
