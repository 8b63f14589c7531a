/*
 * Declares a source that returns a card view on request.
 */
package my.com.dorrevia.home.control.floatview

import android.view.View

interface TngCardViewProvider {
    fun getTngCardView(): View
}
