/*
 * Describes a device-link outcome. Every field defaults, so an instance created with no arguments
 * reports an unlinked device with no details.
 */
package my.com.dorrevia.user.model

import java.io.Serializable
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class LinkDeviceResultModel(
    val isSuccessLinked: Boolean? = false,
    val deviceBrand: String? = null,
    val deviceModel: String? = null,
    val activationTime: String? = null
) : Serializable
