/*
 * Serializable holder for device brand, model and name, plus a success flag and fixed defaults for
 * os and terminal type.
 */
package my.com.dorrevia.common.h5.bridge

import java.io.Serializable
import java.util.LinkedHashMap

class DeviceEnvInfo : Serializable {

    /**
     * 手机品牌
     */
    var deviceBrand: String? = null

    /**
     * 手机型号
     */
    var deviceModel: String? = null

    /**
     * 手机设备名称
     */
    var deviceName: String? = null

    /**
     * 获取设备信息结果
     */
    var success = false

    /**
     * It starts as an empty LinkedHashMap, so entries keep insertion order.
     */
    var deviceInfoMap: Map<String, Any?>? = LinkedHashMap()

    /**
     * 默认值ANDROID
     */
    var os = "ANDROID"

    /**
     * 默认值APP
     */
    var terminalType = "APP"
}
