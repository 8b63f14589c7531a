/*
 * Mutable holder for a widget's id, template code and version, and its content, tracking and
 * extended maps, all null until set.
 */
package com.alipay.plus.android.asap.base.widget

class WidgetDataModel {
    var id: String? = null
    var templateCode: String? = null
    var templateVersion: String? = null
    var content: Map<String, Any>? = null
    var spmInfo: Map<String, Any>? = null
    var extendedInfo: Map<String, Any>? = null
}
