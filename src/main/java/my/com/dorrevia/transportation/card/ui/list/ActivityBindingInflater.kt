/*
 * Inflates the card list screen's view binding on demand and, when isSetContent is true, makes its
 * root the activity's content view; the class is itself a no-argument function, so it can serve as
 * a lazy initializer.
 */
package my.com.dorrevia.transportation.card.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2ListBinding

class ActivityBindingInflater(
    private val activity: AppCompatActivity,
    private val viewGroup: ViewGroup?,
    private val attach: Boolean,
    private val isSetContent: Boolean
) :
    () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        val binding = TransportationActivityCardEv2ListBinding.inflate(
            layoutInflater,
            viewGroup,
            attach
        )
        if (isSetContent) {
            activity.setContentView(binding.root)
        }
        // Typed as ViewBinding, so callers that need the screen's views cast back to
        // TransportationActivityCardEv2ListBinding.
        return binding
    }
}
