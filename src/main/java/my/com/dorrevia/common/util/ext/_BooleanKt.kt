package my.com.dorrevia.common.util.ext

import android.view.View

// If visible = true , return view.VISIBLE
// else return view.INVISIBLE or view.GONE
fun Boolean.toVisibility(useInvisible: Boolean = false): Int {
    return if (this) {
        View.VISIBLE
    } else {
        // The default of false hides with GONE, so the view gives up its layout space.
        if (useInvisible) View.INVISIBLE else View.GONE
    }
}
