package com.vn.velretra.sdk.ads

import android.net.Uri
import android.util.Log
import android.view.View
import com.squareup.picasso.Callback

/**
 * Picasso's callback for a banner image: the item's loading view goes away once the load ends,
 * whether it succeeded or failed (the error drawable, if any, then stands in the image).
 */
class LoadImageReceiver(
    private val loadingView: View,
    private val imageUri: Uri
) : Callback {

    override fun onSuccess() {
        loadingView.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        loadingView.visibility = View.GONE
        Log.w(AdsBannerView.TAG, "banner image $imageUri not loaded: ${e?.message}")
    }
}
