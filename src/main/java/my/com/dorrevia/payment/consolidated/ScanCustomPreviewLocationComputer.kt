/*
 * Computes where the scanner preview square and its container sit, from the available preview
 * width and height. Any width shortfall shrinks both the square and the container. The vertical
 * space left above the bottom banner is split evenly and clamped between minPending and
 * maxPending. If it falls below minPending, the deficit is taken from the square and the container
 * again.
 */
package my.com.dorrevia.payment.consolidated

import javax.inject.Inject
import kotlin.math.max

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

/**
 * Clamps the preview viewport size against horizontal/vertical insets and edge-banner constraints.
 */
class ScanCustomPreviewLocationComputer(
    private val previewRectSize: Int,
    private val maxPending: Int,
    private val minPending: Int,
    private val previewRectTopMarginInContainer: Int,
    private val bottomBannerHeight: Int
) {
    /**
     * Default sizes, converted from dp to pixels: a 250 square, top pending kept between 26 and
     * 96, a 40 top margin inside the container, and a 180 bottom banner.
     */
    @Inject
    constructor() : this(
        previewRectSize = TngDensityUtil.dp2px(250),
        maxPending = TngDensityUtil.dp2px(96),
        minPending = TngDensityUtil.dp2px(26),
        previewRectTopMarginInContainer = TngDensityUtil.dp2px(40),
        bottomBannerHeight = TngDensityUtil.dp2px(180)
    )

    fun computeRect(
        previewWidth: Int,
        previewHeight: Int,
        containerHeight: Int
    ): ScanCustomPreviewLocation {
        val previewSize = previewRectSize
        // Width needed for the square plus minPending on each side, beyond what previewWidth
        // offers; e.g. 250+52 against 280 gives 22, which also comes off the container height.
        var previewRectOffset = max(0, previewSize + minPending * 2 - previewWidth)
        var adjustedContainerHeight = containerHeight
        if (previewRectOffset != 0) {
            adjustedContainerHeight -= previewRectOffset
        }
        // Half the height left after the container and the bottom banner; integer division
        // truncates, and the result may be negative.
        var containerTopPending = (previewHeight - adjustedContainerHeight - bottomBannerHeight) / 2

        if (containerTopPending <= maxPending) {
            // Reserve additional horizontal pending space when the vertical band is too tight.
            containerTopPending = if (containerTopPending < minPending) {
                // Each pixel short of minPending is counted twice, once per side; e.g. height 600,
                // container 400 and banner 180 give a top of 10, so 32 comes off the square and
                // the container, and the top becomes 26.
                previewRectOffset += (minPending - containerTopPending) * 2
                adjustedContainerHeight -= (minPending - containerTopPending) * 2
                minPending
            } else {
                containerTopPending
            }
        } else {
            containerTopPending = maxPending
        }

        val adjustedPreviewRectSize = previewSize - previewRectOffset

        val previewRectTopPending = containerTopPending + previewRectTopMarginInContainer

        return ScanCustomPreviewLocation(
            previewRectOffset,
            adjustedPreviewRectSize,
            previewRectTopPending,
            containerTopPending,
            adjustedContainerHeight
        )
    }
}
