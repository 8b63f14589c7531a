/*
 * Sets the title, body and two button texts of the location prompt through setStrInMultilingual.
 * Each setter pairs one lookup key with a local string resource. Every setter returns without
 * doing anything when the view is null.
 */
package my.com.dorrevia.common.locationprompt

import android.view.View
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual

class LocationDialogLanguageProvider {

    /**
     * The keys are passed unchanged to setStrInMultilingual, each next to its matching R.string
     * resource.
     */
    private val TITLE_KEY: String = "location_dialog_promt_title"
    private val BODY_KEY: String = "location_dialog_promt_body"
    private val ENABLE_NOW_KEY: String = "location_dialog_promt_enable_now"
    private val MAYBE_LATER_KEY: String = "location_dialog_promt_maybe_later"

    fun setBodyText(view: View?) {
        if (view == null) return

        setStrInMultilingual(
            view,
            BODY_KEY,
            R.string.location_body)
    }

    fun setEnableNowText(view: View?) {
        if (view == null) return

        setStrInMultilingual(
            view,
            ENABLE_NOW_KEY,
            R.string.location_enable_now)
    }

    fun setMaybeLaterText(view: View?) {
        if (view == null) return

        setStrInMultilingual(
            view,
            MAYBE_LATER_KEY,
            R.string.location_maybe_later)
    }

    fun setTitleText(view: View?) {
        if (view == null) return

        setStrInMultilingual(
            view,
            TITLE_KEY,
            R.string.location_title)
    }

}
