/*
 * Supplies the banner's title, content, setup and new texts. Each one passes a fixed key and a
 * string resource to translate.
 */
package my.com.dorrevia.common.view

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * ### File description: 层点banner i18n/py翻译、
 */
internal class PpuBannerViewI18n {
    /**
     * Custom getters call translate on every read, so each access yields a fresh result rather
     * than one cached at construction.
     */
    val title get() = translate(RELOAD_PPU_GUIDE_TITLE, R.string.reload_bottom_ppu_title)
    val content get() = translate(RELOAD_PPU_GUIDE_CONTENT, R.string.reload_bottom_ppu_content)
    val setup get() = translate(RELOAD_PPU_GUIDE_SETUP, R.string.reload_bottom_ppu_set_up_now)
    val new get() = translate(RELOAD_PPU_GUIDE_NEW, R.string.reload_bottom_ppu_new)

    private companion object {
        private const val RELOAD_PPU_GUIDE_TITLE = "reload.ppu.guide.title"
        private const val RELOAD_PPU_GUIDE_CONTENT = "reload.ppu.guide.content"
        private const val RELOAD_PPU_GUIDE_SETUP = "reload.ppu.guide.setup"
        private const val RELOAD_PPU_GUIDE_NEW = "reload.ppu.guide.new"
    }
}
