@file:JvmName("ResourceStringsKt")

package my.com.dorrevia.common.util

import androidx.annotation.StringRes

/**
 * The string of this resource id, read through the client context; empty when there is none.
 */
fun @receiver:StringRes Int.getString2(): String = ResourceHelper.getString2(this)
