/*
 * Holds dotted key strings for a dialog's title and right button.
 */
package my.com.dorrevia.home.provider

class CDDKey {
    companion object {
        const val cdd_ekyc_dailog_title = "cdd.ekyc_dailog.title"
        const val  cdd_ekyc_dailog_right_btn = "cdd.ekyc_dailog.right_btn"
    }
}
