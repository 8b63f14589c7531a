/*
 * Callback that receives the result of a static security check, which may be null.
 */
package my.com.dorrevia.common.jailbrkendetect

interface ISecurityCheckStaticCallback {
    fun onSecurityCheckStaticResult(result: JailBrokenDetectResult?)
}
