/*
 * Concrete Big3 item view that inflates ViewBig3ItemBinding with itself as the parent and hands it
 * to AbsBig3ItemView through the overridden binding property.
 */
package my.com.dorrevia.home.control.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import my.com.dorrevia.home.databinding.ViewBig3ItemBinding

class SimpleBig3ItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AbsBig3ItemView(context, attrs, defStyleAttr) {

    override val binding: ViewBig3ItemBinding = ViewBig3ItemBinding.inflate(
        LayoutInflater.from(context), this
    )

}
