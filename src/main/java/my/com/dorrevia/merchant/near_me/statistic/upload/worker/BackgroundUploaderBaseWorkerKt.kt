/*
 * Defines one file-private string tag, which other files cannot reference.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.worker

private val TAG = "BackgroundWorker"
