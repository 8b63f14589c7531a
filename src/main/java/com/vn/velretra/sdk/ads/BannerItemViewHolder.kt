/*
 * Builds one banner cell. Its content stub is inflated with a layout chosen by view type, the ad
 * info stub is inflated only when enabled, and the loading indicator is hidden when disabled. bind
 * then passes these views and the display settings to an AdBinder.
 */
package com.vn.velretra.sdk.ads

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class BannerItemViewHolder(
    itemView: View,
    viewType: Int,
    isShowAdInfo: Boolean,
    val placeholder: Drawable?,
    val error: Drawable?,
    isShowViewLoading: Boolean,
    val imageScaleType: ImageView.ScaleType
) : RecyclerView.ViewHolder(itemView) {
    private var loadingView: View
    private var adContentView: View
    private var adInfoView: View? = null

    init {
        // View content
        val vstContent: ViewStub = itemView.findViewById(R.id.vstContent)
        // 1 is GAM native and 2 is CleverTap, matching BannerAdapter.getItemViewType. Any other
        // value leaves the stub's layout unchanged.
        when(viewType) {
            1 -> {
                vstContent.layoutResource = R.layout.view_gam_native_custom_format_ad
            }
            2 -> {
                vstContent.layoutResource = R.layout.view_clever_tap_ad
            }
        }
        adContentView =  vstContent.inflate()

        // Ad info text view
        if (isShowAdInfo) {
            val vstAdInfo: ViewStub = itemView.findViewById(R.id.vstAdInfo)
            vstAdInfo.layoutResource = R.layout.view_ad_info
            // Stays null when ad info is off, and CleverTapAdBinder checks for that null before
            // touching text fields.
            adInfoView = vstAdInfo.inflate()
        }

        // Loading view
        loadingView = itemView.findViewById(R.id.pbLoading)
        if (!isShowViewLoading) {
            loadingView.visibility = View.GONE
        }
    }

    /**
     * Typing both the data and the binder with T makes the compiler reject a binder meant for
     * another ad type.
     */
    fun <T> bind(data: T, adBinder: AdBinder<T>) {
        adBinder.bind(
            rootView = adContentView,
            adInfoView = adInfoView,
            loadingView = loadingView,
            placeholder = placeholder,
            error = error,
            data = data,
            imageScaleType = imageScaleType
        )
    }
}
