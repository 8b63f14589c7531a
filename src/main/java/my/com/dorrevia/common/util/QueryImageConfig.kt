/*
 * Holds the size limits for a queried image: a byte limit plus minimum and maximum pixel bounds
 * given as "W*H" text. It answers whether an image's dimensions fit those bounds and how far to
 * shrink the image. init() must run before any check, sample or scale call, because those calls
 * read the two lateinit pairs and throw UninitializedPropertyAccessException until init() fills
 * them. Every pair, parsed or measured, is ordered longer side first, so comparisons ignore
 * orientation.
 */
package my.com.dorrevia.common.util

import java.io.Serializable

import kotlin.math.max
import kotlin.math.min

import org.jetbrains.annotations.VisibleForTesting

class QueryImageConfig(val maxSize: Long,
                       val minPixel: String?,
                       val maxPixel: String?) : Serializable {

    /**
     * 最小尺寸.
     */
    @VisibleForTesting
    lateinit var minPixelPair: Pair<Int, Int>
    /**
     * 最大尺寸.
     */
    @VisibleForTesting
    lateinit var maxPixelPair: Pair<Int, Int>

    /**
     * Returns the default pair when pixel is null, empty, has no '*', or fails to parse; e.g.
     * "800*600" gives (800, 600), while "abc" gives the default.
     */
    private fun convertPixel(pixel: String?, width: Int, heigth: Int): Pair<Int, Int> {
        var result: Pair<Int, Int>? = null
        if (!pixel.isNullOrEmpty() && pixel.contains("*")) {
            result = parsePixel(pixel.split("*"))
        }
        return result ?: getPair(width, heigth)
    }

    /**
     * Puts the larger value first, so (480, 640) and (640, 480) both give (640, 480).
     */
    private fun getPair(width: Int, heigth: Int): Pair<Int, Int> {
        return if (width > heigth) {
            Pair(width, heigth)
        } else {
            Pair(heigth, width)
        }
    }

    /**
     * Returns 1.0 when the size fits; otherwise the division runs on Ints before conversion, e.g.
     * 2500 over 1000 gives 2.0.
     */
    private fun getRatio(originalSize: Int, maxSize: Int): Double {
        if (originalSize > maxSize) {
            return (originalSize / maxSize).toDouble()
        }
        return 1.0
    }

    /**
     * Needs exactly two parts; a non-numeric part makes toInt throw, which is caught and turned
     * into null.
     */
    private fun parsePixel(pixels: List<String>): Pair<Int, Int>? {
        return if (pixels.size == 2) {
            try {
                val width = pixels.first().trim().toInt()
                val heigth = pixels.last().trim().toInt()
                getPair(width, heigth)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    fun checkMaxValid(width: Int, heigth: Int): Boolean {
        val pair = getPair(width, heigth)
        val valid = pair.first <= maxPixelPair.first && pair.second <= maxPixelPair.second
        LogUtils.d("QueryImageConfig checkMinValid width=$width height=$heigth valid=$valid")
        return valid
    }

    fun checkMinValid(width: Int, heigth: Int): Boolean {
        val pair = getPair(width, heigth)
        val valid = pair.first >= minPixelPair.first && pair.second >= minPixelPair.second
        LogUtils.d("QueryImageConfig checkMinValid width=$width height=$heigth valid=$valid")
        return valid
    }

    /**
     * Rounds the larger ratio down to a power of two, e.g. 3000x2000 against (1000, 800) gives
     * ratios 3 and 2, so max 3 becomes 2.
     */
    fun getSampleSize(width: Int, heigth: Int): Int {
        val pair = getPair(width, heigth)
        val ratio = kotlin.math.floor(
                max(
                        getRatio(pair.first, maxPixelPair.first),
                        getRatio(pair.second, maxPixelPair.second)
                )
        ).toInt()
        val result: Int = Integer.highestOneBit(ratio)
        return if (result == 0) 1 else result
    }

    /**
     * Uniform factor that fits the image inside maxPixelPair, e.g. 2000x1600 against (1000, 800)
     * gives min(0.5, 0.5) = 0.5; above 1 means the image is already smaller.
     */
    fun getScaleSize(width: Int, heigth: Int): Float {
        val pair = getPair(width, heigth)
        return min(
                maxPixelPair.first.toDouble() / pair.first,
                maxPixelPair.second.toDouble() / pair.second
        ).toFloat()
    }

    fun init() {
        // 640*480 and 1000*800 are used when the configured text is missing or unreadable.
        minPixelPair = convertPixel(minPixel, 640, 480)
        maxPixelPair = convertPixel(maxPixel, 1000, 800)
    }
}
