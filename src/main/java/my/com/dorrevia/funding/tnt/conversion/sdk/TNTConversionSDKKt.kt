/*
 * Top-level shortcut that returns the shared conversion SDK instance.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk

fun getSDK(): ITNTConversionSDK {
    return ITNTConversionSDK.getInstance()
}
