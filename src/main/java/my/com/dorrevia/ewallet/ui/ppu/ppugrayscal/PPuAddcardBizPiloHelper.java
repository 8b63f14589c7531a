/*
 * Exposes one gray-scale switch, asking UserIdGrayscaleHelper.isMobileGrayscale about
 * RELOAD_SAVE_CARD_GRAY_KEY.
 */
package my.com.dorrevia.ewallet.ui.ppu.ppugrayscal;

import my.com.dorrevia.ewallet.utils.UserIdGrayscaleHelper;

/**
 * PPU 灰度 Helper
 */

public class PPuAddcardBizPiloHelper {
    // 重新设计新增银行卡功能。
    public static final String RELOAD_SAVE_CARD_GRAY_KEY = "reload_save_card_improvement_gray_key";

    /**
     * Nothing is cached here, so each call asks the helper again.
     */
    public static boolean isReloadSaveCardImprovementEnabled() {
       return UserIdGrayscaleHelper.isMobileGrayscale(RELOAD_SAVE_CARD_GRAY_KEY);
    }
}
