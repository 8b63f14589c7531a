package com.vn.velretra.sdk.ads

/**
 * An implementation must report touch state, because the performer skips a tick while isTouching
 * or isRecentlyTouched is true.
 */
interface AutoScrollableView {
    /**
     * The current item of the View.
     */
    fun getCurrentItem(): Int

    /**
     * The total item count for the View.
     */
    fun getItemCount(): Int

    /**
     * The scroll method. **The [AutoScrollableView] need to
     * scroll the View when this method is invoked for an autoplay to work**.
     */
    fun scrollTo(position: Int, smooth: Boolean)

    /**
     * Indicates if the View has just been touched. The autoplay will not scroll this view
     * for a short time when the user recently interact with it.
     */
    fun isRecentlyTouched(): Boolean

    /**
     * Indicates whether the View is currently being touched
     */
    fun isTouching(): Boolean
}
