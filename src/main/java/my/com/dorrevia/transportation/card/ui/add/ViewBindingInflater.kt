/*
 * Inflates the card-add screen's view binding on demand with the activity's layout inflater. The
 * parent and attach flags go straight to inflate, and the root becomes the activity's content only
 * when isSetContent is true.
 */
package my.com.dorrevia.transportation.card.ui.add

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2AddBinding

internal class ViewBindingInflater(
    private val activity: AppCompatActivity,
    private val viewGroup: ViewGroup?,
    private val attach: Boolean,
    private val isSetContent: Boolean
) : () -> TransportationActivityCardEv2AddBinding {
    override fun invoke(): TransportationActivityCardEv2AddBinding {
        return TransportationActivityCardEv2AddBinding.inflate(activity.layoutInflater, viewGroup, attach).apply {
            // setContentView runs after inflation because it needs the inflated root. When
            // isSetContent is false, the root is not set as content here.
            if (isSetContent) activity.setContentView(root)
        }
    }
}
