package my.com.dorrevia.common.model.canvas

/**
 * Class to store text measurement result
 *
 * @property widthInPx width in pixel
 * @property heightInPx height in pixel
 * @property widthInDp width in dp
 * @property heightInDp height in dp
 */
data class CanvasTextMeasurementResult (
    val widthInPx : Int,
    val heightInPx: Int,
    val widthInDp : Int,
    val heightInDp : Int
)
