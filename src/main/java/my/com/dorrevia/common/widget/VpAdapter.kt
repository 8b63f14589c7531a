/*
 * Builds ViewPager pages from layouts. instantiateItem gets a view type and layout for the
 * position, inflates it into a VpHolder, lets the subclass bind it, adds it to the container and
 * returns its root as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes it.
 */
package my.com.dorrevia.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

abstract class VpAdapter : PagerAdapter() {

    abstract fun getLayoutResId(viewType: Int): Int

    open fun getViewType(position: Int): Int {
        return 0
    }

    abstract fun bindView(holder: VpHolder, position: Int)

    private fun onCreateVpHolder(container: ViewGroup, position: Int): VpHolder {
        val viewType: Int = getViewType(position)
        val layoutResId: Int = getLayoutResId(viewType)
        // With attachToRoot false, inflate returns the page itself and leaves attaching to the
        // addView call in instantiateItem.
        val view = LayoutInflater.from(container.context).inflate(layoutResId, container, false)
        return VpHolder(view).also {
            it.mViewType = viewType
            it.mPosition = position
        }
    }

    final override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    final override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder: VpHolder = onCreateVpHolder(container, position)
        bindView(holder, position)
        container.addView(holder.root)
        return holder.root
    }

    final override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
