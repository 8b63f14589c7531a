/*
 * Lets transfer sub-pages supply balance description text and react to a detail tap.
 */
package my.com.dorrevia.funding.transfers

import android.app.Activity

interface ITransferSubFragment {

    /**
     * Transfer Balance Description
     */
    fun getTransferBalanceCopyWriting(amount: Int, isExist: Boolean): String

    fun onTntDetailClick(activity: Activity)
}
