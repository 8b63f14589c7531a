@file:JvmName("ConversionViewLifecycleKt")

package my.com.dorrevia.funding.tnt.conversion.biz.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun ITNTConversionView.prepareView() {
}

// Fragments expose their view's lifecycle rather than their own
fun ITNTConversionView.getLifecycleOwner(): LifecycleOwner {
    // A fragment's own lifecycle outlives its view, so observers bound to it would keep firing
    // after the view is destroyed.
    return if (this is Fragment) viewLifecycleOwner else this
}
