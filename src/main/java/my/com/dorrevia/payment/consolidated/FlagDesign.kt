/*
 * Closed set of seven flag designs: six named countries plus More.
 */
package my.com.dorrevia.payment.consolidated

enum class FlagDesign {
    China,
    Thailand,
    Japan,
    HongKong,
    Indonesia,
    SouthKorea,
    More,
}
