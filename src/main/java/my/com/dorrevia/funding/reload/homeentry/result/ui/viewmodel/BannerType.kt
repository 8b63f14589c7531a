/*
 * Names the two banner kinds a reload success result can show.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel

enum class BannerType {
    GO_PLUS,
    PPU,
}
