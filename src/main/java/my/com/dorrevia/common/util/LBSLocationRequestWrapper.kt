/*
 * Subclass of the library's LBSLocationRequest that adds no members of its own.
 */
package my.com.dorrevia.common.util

import com.alipay.iap.android.lbs.LBSLocationRequest

@ExcludeFromGeneratedJacocoReport
class LBSLocationRequestWrapper : LBSLocationRequest()
