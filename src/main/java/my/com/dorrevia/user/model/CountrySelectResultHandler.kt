/*
 * Reads a selected country's name and code from the result intent into the two fields, but only
 * when an intent exists and hasResult accepts both codes.
 */
package my.com.dorrevia.user.model

import android.content.Intent
import my.com.dorrevia.common.util.toValidString

class CountrySelectResultHandler(intent: Intent?):SelectResultHandler(intent) {
    var countryName = ""
    var countryCode = ""
    fun getSelectCountry(resultCode:Int, requestCode:Int):Boolean {
        // On false, both fields keep their previous values, which start empty.
        val isSuccess = intent != null && hasResult(resultCode, requestCode)
        if (isSuccess) {
            intent!!.let {
                countryName = toValidString(it.getStringExtra("selectCountryName"))
                countryCode = toValidString(it.getStringExtra("selectCountryCode"))
            }
        }
        return isSuccess
    }
}
