/*
 * Hands a widget action, given as a type and an optional data map, to the implementer.
 */
package com.alipay.plus.android.asap.base.widget

interface WidgetActionDelegate {
    fun performAction(type: String?, data: Map<String?, Any?>?)
}
