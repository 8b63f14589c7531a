/*
 * Holds an error code, an optional message and a required default message.
 */
package my.com.dorrevia.common.model

import kotlin.jvm.JvmField

data class ResultError(
    @JvmField val errorCode: String?,
    @JvmField val errorMessage: String? = null,
    val defaultMsg: String
)
