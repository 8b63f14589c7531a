package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity

/**
 * Joins the address parts that carry text, in the order given, with ", "; an address with no
 * parts gives an empty string.
 */
fun buildFormattedAddress(parts: List<String?>): String =
    parts.mapNotNull { it?.trim() }.filter { it.isNotEmpty() }.joinToString(", ")
