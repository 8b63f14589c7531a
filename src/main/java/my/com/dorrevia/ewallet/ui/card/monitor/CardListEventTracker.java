/*
 * Maps events of the card list screen to MonitorWrapper calls, split between a page shown when
 * cards exist and a page shown when none do. Every id comes from CardListSpmKeys, and each page
 * class sends its own pageName with its end and click events. Views and clicks go through
 * pageOnStart, pageOnEnd, spmExpose and spmClick, all of which take an activity. Only the card
 * swipe is recorded as a behaviour event, without an activity. No state is kept beyond constants.
 */
package my.com.dorrevia.ewallet.ui.card.monitor;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Card List spm postions
 */
public class CardListEventTracker {

    /**
     * The ids form two groups, and each id extends its page id with a suffix. For example,
     * CARD_LIST_PAGE plus ".FaqBtn" gives FAQ_BTN, and NO_CARD_PAGE plus ".TncBtn" gives
     * NO_CARD_TNC_BTN.
     */
    private static class CardListSpmKeys {
        private static final String CARD_LIST_PAGE = "TNGAPP.TOLL.TNG_CARD_MAIN";
        private static final String CARD_LIST_BACK_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN.BackBtn";
        private static final String FAQ_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN.FaqBtn";
        private static final String LEARN_MORE_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN.LearnMoreBtn";
        private static final String LEARN_MORE_POPUP = "TNGAPP.TOLL.TNG_CARD_MAIN.LearnMorePopup";
        private static final String LEARN_MORE_POPUP_POSITIVE_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN.LearnMorePopupPositiveBtn";
        private static final String LEARN_MORE_POPUP_CLOSE_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN.LearnMorePopupCloseBtn";
        private static final String HIGHWAY_COVERAGE_LINK = "TNGAPP.TOLL.TNG_CARD_MAIN.HighwayCoverageTextLink";
        private static final String TOLL_REBATE_LINK = "TNGAPP.TOLL.TNG_CARD_MAIN.TollRebateTextLink";
        private static final String TNG_CARD_SWIPE = "TNGAPP.TOLL.TNG_CARD_MAIN.TngCardSwipe";
        private static final String NEXT_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN.NextBtn";

        private static final String NO_CARD_PAGE = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD";
        private static final String NO_CARD_BACK_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.BackBtn";
        private static final String NO_CARD_HIGHWAY_LINK = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.HighwayTextLink";
        private static final String NO_CARD_NEXT_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.NextBtn";
        private static final String NO_CARD_TNC_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.TncBtn";
        private static final String NO_CARD_ADD_BTN = "TNGAPP.TOLL.TNG_CARD_MAIN_NO_CARD.AddTngCardBtn";

    }

    /**
     * Card list - Have cards
     * - open / exit card list page
     * - click back button
     * - click faq
     * - view/close learn more popup
     * - confirm learn more popup
     * - click highway coverage text link
     * - click toll rebate text link
     * - swipe card
     * - click next button
     */
    public static class CardListPage {
        /**
         * Sent with pageEnd, the click events and the swipe event of the page with cards.
         * pageStart and pageDestroy do not take it.
         */
        private static final String pageName = "TNG_CARD_MAIN";

        public static void pageStart(@NonNull Activity activity) {
            // Uses the same id as pageEnd, so the pair brackets one visit.
            String spmId = CardListSpmKeys.CARD_LIST_PAGE;
            MonitorWrapper.pageOnStart(activity, spmId);
        }

        public static void pageEnd(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.CARD_LIST_PAGE;
            MonitorWrapper.pageOnEnd(activity, spmId, pageName, null);
        }

        public static void pageDestroy(@NonNull Activity activity) {
            // Takes only the activity, not a page id.
            MonitorWrapper.pageOnDestroy(activity);
        }

        /**
         * click back button
         *
         * @param activity
         */
        public static void clickBackBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.CARD_LIST_BACK_BTN;
            // Like every click of this class, it is sent with pageName and no extra params.
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click faq
         *
         * @param activity
         */
        public static void clickFaqBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.FAQ_BTN;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click learn more button
         *
         * @param activity
         */
        public static void clickLearnMoreBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.LEARN_MORE_BTN;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * expose learn more popup
         *
         * @param activity
         */
        public static void exposeLearnMorePopup(@NonNull Activity activity) {
            // The popup has one exposure id and two click ids, for its positive and close buttons
            // below.
            String spmId = CardListSpmKeys.LEARN_MORE_POPUP;
            MonitorWrapper.spmExpose(activity, spmId, pageName, null);
        }

        /**
         * confirm learn more popup
         *
         * @param activity
         */
        public static void clickLearnMorePopupPositiveBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.LEARN_MORE_POPUP_POSITIVE_BTN;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * close learn more popup
         *
         * @param activity
         */
        public static void clickLearnMorePopupCloseBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.LEARN_MORE_POPUP_CLOSE_BTN;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click highway coverage text link
         *
         * @param activity
         */
        public static void clickHighwayCoverageTextLink(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.HIGHWAY_COVERAGE_LINK;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click toll rebate text link
         *
         * @param activity
         */
        public static void clickTollRebateTextLink(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.TOLL_REBATE_LINK;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * TNG card swipe behavior
         */
        public static void trackTngCardSwipe(int item) {
            // Unlike the clicks, the swipe goes through behaviour and takes no activity. The item
            // index becomes a string under "item"; for example, 0 is sent as "0".
            String spmId = CardListSpmKeys.TNG_CARD_SWIPE;
            Map<String, String> extParams = new HashMap<>();
            extParams.put("item", item + "");
            MonitorWrapper.behaviour(spmId, pageName, extParams);
        }

        /**
         * click next button
         *
         * @param activity
         */
        public static void clickNextBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NEXT_BTN;
            // NEXT_BTN is specific to the page with cards; the no-card page has its own
            // next-button id.
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

    }


    /**
     * Card list - No card
     * - open / exit card list page
     * - click back button
     * - click highway text link
     * - click next button
     * - click add TNG card button
     * - click TNC button
     */
    public static class NoCardPage {
        /**
         * Sent with pageEnd and the click events of the no-card page, but not with its exposure.
         */
        private static final String pageName = "TNG_CARD_MAIN_NO_CARD";

        /**
         * expose page
         *
         * @param activity
         */
        public static void exposePage(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_PAGE;
            // Passes null for both page name and extra params, and reuses the page id instead of a
            // separate exposure id.
            MonitorWrapper.spmExpose(activity, spmId, null, null);
        }

        public static void pageStart(@NonNull Activity activity) {
            // Uses the same id as pageEnd and exposePage.
            String spmId = CardListSpmKeys.NO_CARD_PAGE;
            MonitorWrapper.pageOnStart(activity, spmId);
        }

        public static void pageEnd(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_PAGE;
            MonitorWrapper.pageOnEnd(activity, spmId, pageName, null);
        }

        public static void pageDestroy(@NonNull Activity activity) {
            // Takes only the activity, not a page id.
            MonitorWrapper.pageOnDestroy(activity);
        }

        /**
         * click back button
         *
         * @param activity
         */
        public static void clickBackBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_BACK_BTN;
            // Like every click of this class, it is sent with pageName and no extra params.
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click highway text link
         *
         * @param activity
         */
        public static void clickHighwayTextLink(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_HIGHWAY_LINK;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click next button
         *
         * @param activity
         */
        public static void clickNextBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_NEXT_BTN;
            // NO_CARD_NEXT_BTN and NO_CARD_ADD_BTN are separate ids, so the next and add-card
            // buttons on this page are counted apart.
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click add TNG card button
         *
         * @param activity
         */
        public static void clickAddTngCardBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_ADD_BTN;
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click TNC button
         *
         * @param activity
         */
        public static void clickTncBtn(@NonNull Activity activity) {
            String spmId = CardListSpmKeys.NO_CARD_TNC_BTN;
            // The terms-and-conditions button has its own id, so its clicks are counted apart from
            // the highway text link.
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

    }

}
