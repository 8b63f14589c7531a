/*
 * Supplies the texts of a landing screen that links to an app store, one method per view. The
 * subtitle, highlight, setup and later texts are shared by every subclass. Each of them passes the
 * view, a fixed multilingual key and a local string resource to setStrInMultilingual. Subclasses
 * must supply the title, the button text and the content string.
 */
package my.com.dorrevia.home.provider

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.home.R

abstract class AbsLinkAppStoreI18nProvider {
    
        abstract fun setTitle(view: View)
        
        fun setSubTitle(view: View) = setStrInMultilingual(
            view,
            "homepage.service.landing.subtitle",
            R.string.link_to_store_sub_title
        )
        
        fun setHighLight(view: View) = setStrInMultilingual(
            view,
            "homepage.service.landing.highlight",
            R.string.link_to_store_high_light
        )
        
        fun setSetup(view: View) = setStrInMultilingual(
            view,
            "homepage.service.landing.setup",
            R.string.link_to_store_setup
        )
        
        fun setLater(view: View) = setStrInMultilingual(
            view,
            "homepage.service.landing.btn.later",
            R.string.link_to_store_later
        )
        
        abstract fun setButton(view: View)
        
        abstract val content: String
    }
