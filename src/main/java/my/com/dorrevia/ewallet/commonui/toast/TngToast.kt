/*
 * Entry point for CustomToast. makeText picks the background colour from a Theme and returns the
 * toast as IToast. The extension functions create a toast and show it from an activity or fragment
 * with the default SHORT duration.
 */
package my.com.dorrevia.ewallet.commonui.toast

import android.graphics.Color
import androidx.annotation.IntDef
import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import kotlin.annotation.AnnotationRetention

object TngToast {

    /**
     * Short display duration in milliseconds.
     */
    const val SHORT = 2000

    /**
     * Long display duration in milliseconds.
     */
    const val LONG = 3500

    /**
     * Lets lint check that int duration arguments are SHORT or LONG; with SOURCE retention the
     * annotation is dropped after compilation.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [SHORT, LONG])
    annotation class Duration

    enum class Theme {
        LIGHT,
        BLACK
    }

    @JvmStatic
    @JvmOverloads
    fun makeText(activity: ComponentActivity, message: CharSequence, theme: Theme = Theme.LIGHT): IToast {
        return when (theme) {
            Theme.LIGHT -> CustomToast(activity, message)
            Theme.BLACK -> CustomToast(activity, message, toastBackGround = Color.DKGRAY)
        }
    }

    fun Fragment.showTngToast(message: CharSequence, theme: Theme = Theme.LIGHT) {
        // A fragment with no attached activity shows nothing.
        activity?.run {
            makeText(this, message, theme).show()
        }
    }

    fun ComponentActivity.showTngToast(message: CharSequence, theme: Theme = Theme.LIGHT) {
        makeText(this, message, theme).show()
    }
}
