package my.com.dorrevia.common.model.canvas

/**
 * Class to store canvas rectangle parameter
 *
 * @property color Color to be used in rectangle
 * @property leftPosition x coordinate start position
 * @property topPosition y coordinate start position
 * @property rightPosition x coordinate end position
 * @property bottomPosition y coordinate end position
 * @property radiusX x corner radius
 * @property radiusY y corner radius
 * @property strokeSize size in pixel to be added from left and top position and decrease from
 * right and bottom position
 */
data class CanvasRectOption (
    val color : Int,
    val leftPosition : Int,
    val topPosition : Int,
    val rightPosition : Int,
    val bottomPosition : Int,
    val radiusX : Int,
    val radiusY : Int,
    val strokeSize : Int = 0
)
