/*
 * Contract for starting one kind of statistic upload, given an Android Context.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload

import android.content.Context

interface IUploadStatistic {
    suspend fun upload(context: Context)
}
