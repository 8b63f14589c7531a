package com.vn.velretra.sdk.ads

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * Binds a Google Ad Manager custom-format native ad: its "IMAGE" asset into the content view and,
 * when the ad info is shown, its headline and caption.
 */
class GamNativeCustomFormatAdBinder : AdBinder<NativeCustomFormatAd>() {
    override fun bind(
        rootView: View,
        adInfoView: View?,
        loadingView: View,
        placeholder: Drawable?,
        error: Drawable?,
        data: NativeCustomFormatAd,
        imageScaleType: ImageView.ScaleType
    ) {
        if (adInfoView != null) {
            rootView.findViewById<TextView>(R.id.tvTitle).text = data.getText(GamAdConstants.AD_HEADLINE)
            rootView.findViewById<TextView>(R.id.tvMessage).text = data.getText(GamAdConstants.AD_CAPTION)
        }

        val imageView = rootView.findViewById<ImageView>(R.id.imvContent)
        imageView.adjustViewBounds = true
        imageView.scaleType = imageScaleType
        // GAM delivers the image with the ad, so there is nothing left to load.
        val image = data.getImage(GamAdConstants.IMAGE_KEY)?.drawable
        imageView.setImageDrawable(image ?: error ?: placeholder)
        loadingView.visibility = View.GONE
    }
}
