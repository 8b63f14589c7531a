/*
 * Decides whether this build may still be used. It passes when validation is off, when the
 * activity is exempt, or when validUntil is zero; otherwise NTP time must be before validUntil.
 */
package my.com.dorrevia.common.util

import android.app.Activity

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider

object AppValidationChecker {
    fun isPackageValid(activity: Activity): Boolean {
        val helper = ClientHelper
        if (helper.tngBuildConfig.validationEnabled.not()) return true
        if (TopActivityProvider.getInstance().isValidationExempt(activity)) return true
        val validUntilSec = helper.tngBuildConfig.validUntil
        return if(validUntilSec==0L) true else NtpTimeProvider.getNtpTimeInMillis() < validUntilSec!!
    }
}
