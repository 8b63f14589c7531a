/*
 * Only the codes "2006" and "1001" count as failures; any other string, empty included, returns
 * false.
 */
@file:JvmName("HighRiskUtilsKt")

package my.com.dorrevia.common.util

fun isUapSdkFail(code:String):Boolean{
    return code == "2006" || code == "1001"
}
