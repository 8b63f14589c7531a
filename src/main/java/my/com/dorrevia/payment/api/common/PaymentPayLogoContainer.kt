/*
 * Shows a list of logo URLs in the child views of a container that each subclass supplies, matched
 * by position: child i gets URL i. Children past the end of the list are hidden, and so are all
 * children when the list is null or empty.
 */
package my.com.dorrevia.payment.api.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.children

import my.com.dorrevia.common.util.ImageLoadUtils

abstract class PaymentPayLogoContainer(private val context: Context) {


    abstract fun getLogoContainer(): ViewGroup


    private fun setLogo(view: View, logoUrl: String) {
        // A blank URL or a child that is not an ImageView is left as it is, neither shown nor
        // hidden, so it keeps whatever visibility an earlier call gave it.
        if (logoUrl.isNotBlank() && view is ImageView) {
            view.visibility = View.VISIBLE
            ImageLoadUtils.load(context, logoUrl, view)
        }
    }

    private fun setViewGone(view: View) {
        view.visibility = View.GONE
    }

    fun notifyDataChange(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            getLogoContainer().children.forEach {
                setViewGone(it)
            }
        } else {
            var index = 0
            val total = list.size
            // With three children and two URLs, children 0 and 1 load the URLs and child 2 is
            // hidden; URLs beyond the child count are ignored.
            getLogoContainer().children.forEach {
                if (index < total) {
                    setLogo(it, list[index])
                } else {
                    setViewGone(it)
                }
                index++
            }
        }
    }

}
