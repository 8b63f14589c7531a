package my.com.dorrevia.near_me.ui.brand_profile.dto

internal fun String.convertPriceRangeToDollarSigns(): String {
    return try {
        val number = this.toIntOrNull()
        if (number == null || number <= 0) {
            ""
        } else {
            val dollarCount = if (number > 3) 0 else number // values above 3 yield no dollar signs
            "$".repeat(dollarCount)
        }
    } catch (e: NumberFormatException) {
        ""
    }
}
