/*
 * Binds a CleverTap ad into a cell. It sets the image view's bounds and scale type, then loads the
 * ad image with Picasso, applying the placeholder and error drawables when they are given.
 */
package com.vn.velretra.sdk.ads

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class CleverTapAdBinder : AdBinder<CleverTapCustomFormatAd>() {
    override fun bind(
        rootView: View,
        adInfoView: View?,
        loadingView: View,
        placeholder: Drawable?,
        error: Drawable?,
        data: CleverTapCustomFormatAd,
        imageScaleType: ImageView.ScaleType
    ) {
        // The title and message texts in the content view are cleared only when the ad info view
        // exists.
        if (adInfoView != null) {
            val tvTitle = rootView.findViewById<TextView>(R.id.tvTitle)
            val tvMessage = rootView.findViewById<TextView>(R.id.tvMessage)
            tvTitle.text = null
            tvMessage.text = null
        }

        // Image frame
        val imageView = rootView.findViewById<ImageView>(R.id.imvContent)
        imageView.adjustViewBounds = true
        imageView.scaleType = imageScaleType

        // Callback Load image to configure view content
        val imageUri = Uri.parse(data.image ?: "")
        val requestCreator: RequestCreator = Picasso.get().load(imageUri)
        error?.let {
            requestCreator.error(it)
        }
        placeholder?.let {
            requestCreator.placeholder(it)
        }
        // Load results go to a LoadImageReceiver that holds the loading view and the URI.
        requestCreator.into(imageView, LoadImageReceiver(loadingView, imageUri))
    }
}
