/*
 * Forwards card-link screen events to MonitorWrapper through static methods grouped by screen. Two
 * pages get start, end and destroy calls, the add page gets learn-more text and icon clicks, and
 * the success page gets reload and auto-reload button clicks and exposures. Every call passes null
 * as the page name. Only the success-page button methods forward extra params supplied by the
 * caller.
 */
package my.com.dorrevia.ewallet.ui.card.monitor;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.Map;

/**
 * Card Link spm postions
 */
public class CardLinkEventTracker {

    /**
     * For reload and for auto-reload, the click id equals the exposure id. The kind of event is
     * therefore told only by whether spmClick or spmExpose sends it. The two page ids do not share
     * the longer prefix used by the button ids.
     */
    private static final class CardLinkSpmKeys {



        /**
         * unselect reload配置按钮点击
         */
        public static final String RELOAD_BTN_CLICK_SPM = "a1025.b9044.c21656.d53658";

        /**
         * unselect reload配置按钮曝光
         */
        public static final String RELOAD_BTN_EXPOSE_SPM = "a1025.b9044.c21656.d53658";

        /**
         * unselect auto reload配置按钮点击
         */
        public static final String AUTO_RELOAD_BTN_CLICK_SPM = "a1025.b9044.c21656.d53659";

        /**
         * unselect auto reload配置按钮曝光
         */
        public static final String AUTO_RELOAD_BTN_EXPOSE_SPM = "a1025.b9044.c21656.d53659";

        /**
         * 支持的卡类型页面
         */
        public static final String SUPPORTED_CARD_TYPE_PAGE = "a1025.SUPPORTED_CARD_TYPE_PAGE";

        /**
         * card learn more 卡片
         */
        public static final String CARD_LEARN_MORE_PAGE = "a1025.CARD_LEARN_MORE_PAGE";

        /**
         * learn more文本点击
         */
        public static final String LEARN_MORE_TEXT_SPM = "a1025.b9044.c21656.learn_more_text";


        /**
         * learn more icon 点击
         */
        public static final String LEARN_MORE_ICON_SPM = "a1025.b9044.c21656.learn_more_icon";

    }




    /**
     * Card learn more
     */
    public static final class CardLearnMorePage {

        public static void pageStart(@NonNull Activity activity) {
            String spmId = CardLinkSpmKeys.CARD_LEARN_MORE_PAGE;
            // Uses the same id as pageEnd, so the start and end calls bracket one visit.
            MonitorWrapper.pageOnStart(activity, spmId);
        }

        public static void pageEnd(@NonNull Activity activity) {
            String spmId = CardLinkSpmKeys.CARD_LEARN_MORE_PAGE;
            // Both the page name and the extra params are null here, as in SupportedCardTypePage.
            MonitorWrapper.pageOnEnd(activity, spmId, null, null);
        }

        public static void pageDestroy(@NonNull Activity activity) {
            // Only the activity is needed; no page id is passed.
            MonitorWrapper.pageOnDestroy(activity);
        }

    }

    /**
     * Supported card type page
     */
    public static final class SupportedCardTypePage {

        public static void pageStart(@NonNull Activity activity) {
            String spmId = CardLinkSpmKeys.SUPPORTED_CARD_TYPE_PAGE;
            MonitorWrapper.pageOnStart(activity, spmId);
        }

        public static void pageEnd(@NonNull Activity activity) {
            String spmId = CardLinkSpmKeys.SUPPORTED_CARD_TYPE_PAGE;
            MonitorWrapper.pageOnEnd(activity, spmId, null, null);
        }

        public static void pageDestroy(@NonNull Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

    }

    /**
     * Card add page
     */
    public static final class AddCardPage {

        /**
         * Learn more link
         */
        public static final class LearnMoreText {
            /**
             * 点击learn more文本
             *
             * @param activity
             */
            public static void clickLearnMoreText(@NonNull Activity activity) {
                String spmId = CardLinkSpmKeys.LEARN_MORE_TEXT_SPM;
                // The click is sent with no page name and no extra params.
                MonitorWrapper.spmClick(activity, spmId, null, null);
            }
        }

        /**
         * Learn more image
         */
        public static final class LearnMoreIcon {
            /**
             * 点击learn more icon
             *
             * @param activity
             */
            public static void clickLearnMoreIcon(@NonNull Activity activity) {
                String spmId = CardLinkSpmKeys.LEARN_MORE_ICON_SPM;
                // Same shape as the text click, but with its own id, so text and icon clicks are
                // counted apart.
                MonitorWrapper.spmClick(activity, spmId, null, null);
            }
        }

    }

    /**
     * Card add success page
     */
    public static final class addTngCardSuccessPage {

        /**
         * Card add success page--- go reload Button
         */
        public static final class toReloadBtn {
            /**
             * 点击unselect reload配置按钮
             *
             * @param activity
             * @param extParams 扩展参数
             */
            public static void clickReloadBtn(@NonNull Activity activity, Map extParams) {
                String spmId = CardLinkSpmKeys.RELOAD_BTN_CLICK_SPM;
                // extParams is a raw Map forwarded unchanged; this method neither copies nor
                // checks it.
                MonitorWrapper.spmClick(activity, spmId, null, extParams);
            }

            /**
             * 曝光unselect reload配置按钮
             *
             * @param activity
             * @param extParams 扩展参数
             */
            public static void exposeReloadBtn(@NonNull Activity activity, Map extParams) {
                String spmId = CardLinkSpmKeys.RELOAD_BTN_EXPOSE_SPM;
                // Same id as clickReloadBtn, but sent through spmExpose instead of spmClick.
                MonitorWrapper.spmExpose(activity, spmId, null, extParams);
            }
        }

        /**
         * Card add success page --go auto reload Button
         */
        public static final class toAutoReloadBtn {
            /**
             * 点击unselect auto reload配置按钮
             *
             * @param activity
             * @param extParams 扩展参数
             */
            public static void clickAutoReloadBtn(@NonNull Activity activity, Map extParams) {
                String spmId = CardLinkSpmKeys.AUTO_RELOAD_BTN_CLICK_SPM;
                // extParams is forwarded unchanged, as in the reload button methods.
                MonitorWrapper.spmClick(activity, spmId, null, extParams);
            }

            /**
             * 曝光unselect auto reload配置按钮
             *
             * @param activity
             * @param extParams 扩展参数
             */
            public static void exposeAutoReloadBtn(@NonNull Activity activity, Map extParams) {
                String spmId = CardLinkSpmKeys.AUTO_RELOAD_BTN_EXPOSE_SPM;
                // Same id as clickAutoReloadBtn, but sent through spmExpose.
                MonitorWrapper.spmExpose(activity, spmId, null, extParams);
            }
        }

    }

}
