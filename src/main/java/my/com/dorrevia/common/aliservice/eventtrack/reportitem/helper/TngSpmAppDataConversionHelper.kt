/*
 * Returns a new empty map on each call, so SPM data holds only caller-supplied fields.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper

internal class TngSpmAppDataConversionHelper : TngSpmDataConversionHelper() {
    override fun commonData(): MutableMap<String, Any> {
        // 这是留个接口，有什么参数需要全局塞入
        return HashMap()
    }
}
