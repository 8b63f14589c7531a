/*
 * Marks functions and property accessors with an API name plus call options, with environment info
 * defaulting to ABL; runtime retention keeps it readable by reflection while the app runs.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType

/**
 * Opmp请求方式
 */
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class OpMpRequestOperation(
    val apiName: String,
    val envInfo: EnvInfoType = EnvInfoType.ABL,
    val isEncryptSensitive: Boolean = false,
    val operationType: OpMpNetWorkType = OpMpNetWorkType.MP_CONVENTIONAL
)
