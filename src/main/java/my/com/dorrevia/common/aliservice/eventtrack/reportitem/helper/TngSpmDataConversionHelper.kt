/*
 * Merges a subclass's common map with caller data, then optionally narrows the result to chosen
 * keys.
 */
package my.com.dorrevia.common.aliservice.eventtrack.reportitem.helper

/**
 * SPM 通用的几个数据转换方法
 */
internal abstract class TngSpmDataConversionHelper {
    /**
     * 获取用户集合或全局信息，子类实现
     */
    abstract fun commonData(): MutableMap<String, Any>
    /**
     * 将传入的列表数据添加上有数据可更新的几个字段
     * @param extendData
     * @param selectParameterKeys
     * @return
     */
    fun getSPMData(
        extendData: Map<String, Any>?,
        selectParameterKeys: List<String?>?
    ): Map<String, Any> {
        //公共的几个信息
        val commonMap = commonData()
        //将参数写入
        if (extendData != null && extendData.isNotEmpty()) {
            // Caller entries overwrite common ones on duplicate keys, so common {a=1} with extend
            // {a=2, b=3} gives {a=2, b=3}.
            commonMap.putAll(extendData)
        }
        // A null or empty key list returns the whole merged map. Otherwise only listed keys that
        // have non-null values are kept, so keys [a, c] on the map above give {a=2}.
        if (selectParameterKeys != null && selectParameterKeys.isNotEmpty()) {
            //判断用户的SPM参数选择
            val selectedParam: MutableMap<String, Any> =
                HashMap()
            for (key in selectParameterKeys) {
                val value = commonMap[key]
                if (value != null) {
                    selectedParam[key.toString()] = value
                }
            }
            return selectedParam
        }
        return commonMap
    }
}
