/*
 * Lets fragments read state from the hosting navigation activity and open another page fragment in
 * the same container. The accessors look up the host on each read rather than caching it, so they
 * follow the current activity. pushWindow replaces whatever fragment fills
 * pelnevan_h5ng_container, optionally keeping the old one on the back stack.
 */
package com.alipay.iapminiprogram.griverh5ng.activity.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NatvigationActivityHelper
import com.alipay.iapminiprogram.griverh5ng.api.PelnevanH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.render.WebViewHttpRecord

/**
 * Base for fragments hosted by an activity that implements PelnevanH5NatvigationActivityHelper;
 * every accessor returns null when detached or hosted elsewhere.
 */
open class BaseFragment: Fragment() {
    var mRootView: View? = null

    val containerContext: PelnevanH5NGWebContainerContext?
        get() {
            return h5NatvigationActivityHelper?.h5NGWebContainerContext
        }

    val h5NatvigationActivityHelper: PelnevanH5NatvigationActivityHelper?
        get() {
            val activity = activity
            if (activity is PelnevanH5NatvigationActivityHelper) {
                return activity
            }
            return null
        }

    val handler: Handler?
        get() {
            return h5NatvigationActivityHelper?.handler
        }

    val record: WebViewHttpRecord?
        get() {
            return h5NatvigationActivityHelper?.record
        }

    fun pushWindow(
        url: String?,
        params: Map<String, Any>?,
        h5NGTitleBarUISetting: PelnevanH5NGTitleBarUISetting?,
        addToBackStack: Boolean,
        animations: Boolean = true
    ) {
        // When the fragment is detached, ft is null and each later step is skipped, including
        // evaluating activity!! in the replace arguments.
        val ft = activity?.supportFragmentManager?.beginTransaction()
        if (animations && ft != null) {
            // Enter and exit apply to this push; the last two play when the back stack is popped.
            ft.setCustomAnimations(
                R.anim.pelnevan_h5ng_slide_in_right,
                R.anim.pelnevan_h5ng_slide_out_left,
                R.anim.pelnevan_h5ng_slide_in_left,
                R.anim.pelnevan_h5ng_slide_out_right
            )
        }
        ft?.replace(R.id.pelnevan_h5ng_container, PelnevanH5Fragment.createH5Fragment(url, params, h5NGTitleBarUISetting, activity!!))
        // Without the back stack entry, the replaced page is gone and back cannot return to it
        // through the fragment manager.
        if (addToBackStack && ft != null) {
            ft.addToBackStack(null)
        }
        // commit runs later on the main thread and throws IllegalStateException if called after
        // the activity has saved its state.
        ft?.commit()
    }
}
