/*
 * Holds one text span's style flags, an optional colour and a link, falling back to a given colour
 * when the colour is blank.
 */
package my.com.dorrevia.common.compose

class SpanBean constructor(val text: String, val bold: Boolean, val underLine: Boolean,
                           val color: String="", val url: String="") {

    fun getColorLong(defaultColor: String): Long {
        // Parses the colour as hex with no prefix, so "ff0000" gives 16711680.
        return getColor(defaultColor).toLong(16)
    }

    fun getColor(defaultColor: String): String{
        return  if(color.isBlank()) defaultColor else color
    }

}
