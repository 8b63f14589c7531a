/*
 * Evaluates one gray-scale key once at object initialization and caches the result.
 */
package my.com.dorrevia.common.aliservice.amcs

object AppStartUpAmcsCenter {
    private const val CT_STARTUP_ANR_IMPROVEMENT = "CT_STARTUP_ANR_IMPROVEMENT"

    val ctStartUpAnrImprovement = CT_STARTUP_ANR_IMPROVEMENT.isGrayScaleOpen()
}
