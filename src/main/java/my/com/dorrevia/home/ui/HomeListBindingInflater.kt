/*
 * Inflates the home list layout's binding with the activity's inflater and, when asked, makes its
 * root the activity's content view.
 */
package my.com.dorrevia.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import my.com.dorrevia.home.databinding.ActivityHomeListBinding

class HomeListBindingInflater(
    private val activity: AppCompatActivity,
    private val viewGroup: ViewGroup?,
    private val attach: Boolean,
    private val isSetContent: Boolean
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater: LayoutInflater = activity.layoutInflater
        val binding = ActivityHomeListBinding.inflate(inflater, viewGroup, attach)
        // HomeListActivity passes true, so reading its lazy binding also sets the screen's
        // content.
        if (isSetContent) {
            activity.setContentView(binding.root)
        }
        return binding
    }
}
