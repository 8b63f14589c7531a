/*
 * Lifecycle hooks plus result handling; consolidatedScan defaults to false.
 */
package my.com.dorrevia.payment.scan.mlkit.decode

interface ScanningLifeCallback {
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun onCreate()
    fun onHandleResult(result: String, consolidatedScan: Boolean = false)
}
