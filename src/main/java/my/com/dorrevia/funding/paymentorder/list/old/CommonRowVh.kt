/*
 * Binds one generic list row. The constructor looks up six child views once, and each setter shows
 * or hides one of them depending on whether its value is present. Null or empty text and a
 * resource id of 0 count as absent and collapse the view, which matches the 0 defaults in
 * ItemRowCommon. Icon gravity is applied through the ConstraintLayout vertical bias, so it only
 * takes effect when the icon's layout params are ConstraintLayout ones.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.funding.R

class CommonRowVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var leftIcon: ImageView = itemView.findViewById(R.id.iv_left_icon)
    var title: FontTextView = itemView.findViewById(R.id.tv_title)
    var description: FontTextView = itemView.findViewById(R.id.tv_description)
    var descriptionImage: ImageView = itemView.findViewById(R.id.iv_description)
    var rightContainer: View = itemView.findViewById(R.id.lyt_right_icon)
    var rightIcon: ImageView = itemView.findViewById(R.id.iv_right_icon)

    /**
     * An id of 0 leaves the current background in place. A failure while applying the resource,
     * such as an unknown id, is logged rather than thrown.
     */
    fun setBackgroundResource(@DrawableRes resourceId: Int) {
        try {
            if ((resourceId != 0)) {
                itemView.setBackgroundResource(resourceId)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    /**
     * Only the root view is enabled or disabled; the child views keep their own state.
     */
    fun setEnabled(isEnabled: Boolean) {
        itemView.isEnabled = isEnabled
    }

    fun setLeftIconGravity(gravity: Int) {
        val layoutParams = leftIcon.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).verticalBias = when (gravity) {
                GRAVITY_CENTER -> 0.5f
                GRAVITY_BOTTOM -> 1f
                else -> 0f
            }
            leftIcon.layoutParams = layoutParams
        }
    }

    fun setRightIconGravity(gravity: Int) {
        val layoutParams = rightContainer.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).verticalBias = when (gravity) {
                GRAVITY_CENTER -> 0.5f
                GRAVITY_BOTTOM -> 1f
                else -> 0f
            }
            rightContainer.layoutParams = layoutParams
        }
    }

    fun setDescription(text: String?) {
        if (text == null || text.isEmpty()) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
            description.text = text
        }
    }

    fun setDescriptionImage(@DrawableRes resourceId: Int) {
        try {
            if (resourceId == 0) {
                descriptionImage.visibility = View.GONE
            } else {
                // The drawable is set as the view's background, not as its image content.
                descriptionImage.setBackgroundResource(resourceId)
                descriptionImage.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun setLeftIcon(@DrawableRes resourceId: Int) {
        try {
            if (resourceId == 0) {
                leftIcon.visibility = View.GONE
            } else {
                leftIcon.visibility = View.VISIBLE
                leftIcon.setImageResource(resourceId)
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    fun setRightIcon(@DrawableRes resourceId: Int) {
        // rightIcon copies the container's visibility, so both hide or show together; the image
        // itself is only set for a nonzero id.
        rightContainer.visibility = (resourceId != 0).toVisibility()
        rightIcon.visibility = rightContainer.visibility
        if (resourceId != 0) {
            rightIcon.setImageResource(resourceId)
        }
    }

    fun setTitle(text: String?) {
        if (text == null || text.isEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = text
        }
    }

    companion object {
        const val GRAVITY_TOP = 0
        const val GRAVITY_CENTER = 1
        const val GRAVITY_BOTTOM = 2

        /** A row inflated from [layoutRes] into [parent] (not attached). */
        fun fromLayoutResource(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutRes: Int) =
            CommonRowVh(inflater.inflate(layoutRes, parent, false))
    }
}
