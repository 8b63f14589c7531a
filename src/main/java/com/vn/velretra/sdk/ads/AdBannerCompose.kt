/*
 * Wraps the view-based ad banner for Compose. AndroidView calls getAdBannerView once to build an
 * AdsBannerView from the two GAM ids, then runs the update block on first composition and again on
 * each recomposition, copying the slider, styling and listener arguments onto that same view. Each
 * nullable argument is applied only when non-null. The CleverTap display unit list is always
 * passed on, even when null.
 */
package com.vn.velretra.sdk.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit

@Composable
fun AdBannerCompose(
    gamCustomNativeAdUnitId: String,
    gamNativeCustomFormatId: String,
    autoScroll: Boolean = true,
    autoScrollIntervalMs: Long = 4000L,
    dotsColor: Int? = null,
    dotsSelectedColor: Int? = null,
    dotsMarginBottom: Int? = null,
    bannerPaddingHorizontal: Int? = null,
    placeholder: Drawable? = null,
    error: Drawable? = null,
    imageScaleType: ImageView.ScaleType? = ImageView.ScaleType.FIT_CENTER,
    cleverTapDisplayUnits: ArrayList<CleverTapDisplayUnit>?,
    onAdExposureListener: ((AdContent) -> Unit)?,
    onAdItemClickListener: ((AdContent) -> Unit)?,
    onAdDisplayListener: ((List<AdContent>) -> Unit)?
) {

    // The factory runs only when the view is created, so the two GAM ids are read only then. When
    // an optional argument is null, its setter is not called, so any value set by an earlier pass
    // is left in place.
    AndroidView(
        factory = { context -> getAdBannerView(context, gamCustomNativeAdUnitId, gamNativeCustomFormatId) },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            view.setAutoScroll(autoScroll)
            view.autoScrollInterval = autoScrollIntervalMs
            imageScaleType?.let { view.setImageScaleType(imageScaleType) }
            dotsColor?.let { view.setDotsColor(dotsColor) }
            dotsSelectedColor?.let { view.setDotsSelectedColor(dotsSelectedColor) }
            dotsMarginBottom?.let { view.setDotsMarginBottom(dotsMarginBottom) }
            bannerPaddingHorizontal?.let { view.setBannerPaddingHorizontal(bannerPaddingHorizontal) }
            placeholder?.let { view.setPlaceholder(placeholder) }
            error?.let { view.setError(error) }
            onAdExposureListener?.let { view.setOnAdExposureListener(onAdExposureListener) }
            onAdItemClickListener?.let { view.setOnAdItemClickListener(onAdItemClickListener) }
            onAdDisplayListener?.let { view.setOnAdDisplayListener(onAdDisplayListener) }
            view.setCleverTapDisplayUnits(cleverTapDisplayUnits)
        }
    )
}

@Preview
@Composable
private fun AdBannerComposePreview() {
    // Empty ids and null callbacks let the preview render without real ads;
    // bannerPaddingHorizontal and imageScaleType keep their default values.
    AdBannerCompose(
        gamCustomNativeAdUnitId = "",
        gamNativeCustomFormatId = "",
        autoScroll = true,
        autoScrollIntervalMs = 5000L,
        dotsColor = null,
        dotsSelectedColor = null,
        dotsMarginBottom = null,
        placeholder = null,
        error = null,
        cleverTapDisplayUnits = null,
        onAdExposureListener = null,
        onAdItemClickListener = null,
        onAdDisplayListener = null
    )
}

/**
 * Builds the banner view passed to the factory, handing over the ad unit id and custom format id
 * as named arguments.
 */
private fun getAdBannerView(
    context: Context,
    gamCustomNativeAdUnitId: String,
    gamNativeCustomFormatId: String
) = AdsBannerView(
    context,
    gamCustomNativeAdUnitId = gamCustomNativeAdUnitId,
    gamNativeCustomFormatId = gamNativeCustomFormatId
)
