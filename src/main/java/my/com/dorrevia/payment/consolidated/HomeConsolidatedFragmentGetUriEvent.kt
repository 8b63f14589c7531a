/*
 * Fragment event that carries a nullable Uri, so receivers must handle null.
 */
package my.com.dorrevia.payment.consolidated

import android.net.Uri

class HomeConsolidatedFragmentGetUriEvent(val uri: Uri?) : HomeConsolidatedFragmentEvent
