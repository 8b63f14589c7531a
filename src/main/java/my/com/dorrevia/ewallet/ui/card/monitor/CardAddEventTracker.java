/*
 * Turns events of the card-add screen and the card-added screen into MonitorWrapper calls, using
 * static methods only and no state beyond constants. Each nested page class sends its own pageName
 * with its end, exposure, click and behaviour events. pageStart sends only the spm id, and
 * pageDestroy sends only the activity. Methods that take an activity record views and clicks
 * through pageOnStart, pageOnEnd, spmExpose and spmClick. Methods without one record request
 * outcomes and input through behaviour, with optional string maps as extra fields.
 */
package my.com.dorrevia.ewallet.ui.card.monitor;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 *  Card Add spm postions
 */
public class CardAddEventTracker {

    /**
     * Page ids live here so that pageStart, pageEnd and exposePage all agree on one id per page.
     * Most click and behaviour ids are written inline in the methods that send them.
     */
    private static class CardAddSpmKeys {
        private static final String CARD_ADD_PAGE = "TNGAPP.TOLL.TNG_CARD_ADD";
        private static final String SUBMIT_BTN = "TNGAPP.TOLL.TNG_CARD_ADD.SubmitBtn";

        private static final String CARD_SUCCESS_PAGE = "TNGAPP.TOLL.TNG_CARD_SUCCESS";

    }

    /**
     * Card add page
     * - open /exit page
     * - click submit button
     */
    public static class TngCardAddPage {
        /**
         * Sent as the page name with every event of this class except pageStart and pageDestroy,
         * which take no name.
         */
        private static final String pageName = "TNG_CARD_ADD";

        public static void pageStart(@NonNull Activity activity) {
            String spmId = CardAddSpmKeys.CARD_ADD_PAGE;
            // Uses the same id as pageEnd below, so the two calls bracket one visit to the page.
            MonitorWrapper.pageOnStart(activity, spmId);
        }

        public static void pageEnd(@NonNull Activity activity) {
            String spmId = CardAddSpmKeys.CARD_ADD_PAGE;
            MonitorWrapper.pageOnEnd(activity, spmId, pageName, null);
        }

        /**
         * Takes only the activity, so it does not depend on which page id was started.
         */
        public static void pageDestroy(@NonNull Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        /**
         * expose page
         *
         * @param activity
         */
        public static void exposePage(@NonNull Activity activity) {
            // This exposure id is the same as the page id used for
            // start and end.
            String spmId = CardAddSpmKeys.CARD_ADD_PAGE;
            MonitorWrapper.spmExpose(activity, spmId, pageName, null);
        }

        /**
         * click back button
         *
         * @param activity
         */
        public static void clickBackBtn(@NonNull Activity activity) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_ADD.BackBtn";
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         *  click card serial number guide swipe
         *
         * @param activity
         * @param item   - the swipe index
         */
        public static void clickSerialNoGuideSwipe(@NonNull Activity activity, int item) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_ADD.SerialNoGuideSwipe";
            // The swipe index goes in as a string under the key "item"; for example, item 2 is
            // sent as "2".
            Map<String, String> extParams = new HashMap<>();
            extParams.put("item", item + "");
            MonitorWrapper.spmClick(activity, spmId, pageName, extParams);
        }

        /**
         * click consent checkbox
         *
         * @param activity
         */
        public static void clickConsentCheckbox(@NonNull Activity activity) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_ADD.ConsentCheckbox";
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click consent checkbox
         *
         * @param activity
         */
        public static void clickConsentCheckboxChecked(@NonNull Activity activity, boolean checked) {
            // Uses the same spm id as clickConsentCheckbox. This variant adds the new state under
            // "Checkbox" as "true" or "false", which is the only field that tells the two calls
            // apart.
            String spmId = "TNGAPP.TOLL.TNG_CARD_ADD.ConsentCheckbox";
            Map<String, String> extParams = new HashMap<>();
            extParams.put("Checkbox", checked + "");
            MonitorWrapper.spmClick(activity, spmId, pageName, extParams);
        }

        /**
         * click submit button
         *
         * @param activity
         */
        public static void clickSubmitBtn(@NonNull Activity activity) {
            // This literal equals CardAddSpmKeys.SUBMIT_BTN, written out inline.
            String spmId = "TNGAPP.TOLL.TNG_CARD_ADD.SubmitBtn";
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * track card link request
         */
        public static void trackCardLinkRequest() {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.TngCardLinkRequest";
            // Behaviour events take no activity, so they can be sent from code that holds none.
            MonitorWrapper.behaviour(eventId, pageName, null);
        }

        /**
         * track card link request success
         */
        public static void trackCardLinkRequestSuccess() {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.TngCardLinkRequestSuccess";
            MonitorWrapper.behaviour(eventId, pageName, null);
        }

        /**
         * track card link request failed
         */
        public static void trackCardLinkRequestFailed(String errorCode) {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.TngCardLinkRequestFailed";
            Map<String, String> behaviorMap = new HashMap<>();
            // errorCode is stored exactly as given. A null code becomes a null map value, which
            // HashMap allows.
            behaviorMap.put("ErrorCode", errorCode);
            MonitorWrapper.behaviour(eventId, pageName, behaviorMap);
        }

        /**
         * track risk consult request
         */
        public static void trackRiskConsultRequest() {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.RiskConsultRequest";
            MonitorWrapper.behaviour(eventId, pageName, null);
        }

        /**
         * track risk consult request success
         */
        public static void trackRiskConsultRequestSuccess() {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.RiskConsultRequestSuccess";
            MonitorWrapper.behaviour(eventId, pageName, null);
        }

        /**
         * track risk consult request failed
         */
        public static void trackRiskConsultRequestFailed(int errorCode) {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.RiskConsultRequestFailed";
            Map<String, String> behaviors = new HashMap<>();
            // The int code is converted to text; for example, -1 is sent as "-1".
            behaviors.put("ErrorCode", errorCode + "");
            MonitorWrapper.behaviour(eventId, pageName, behaviors);
        }

        /**
         * track card name input
         */
        public static void trackCardNameInput(String cardName) {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.CardNameInput";
            Map<String, String> behaviors = new HashMap<>();
            // The card name is stored under the key "cardId".
            behaviors.put("cardId", cardName);
            MonitorWrapper.behaviour(eventId, pageName, behaviors);
        }

        /**
         * track pre check card id request timeout
         */
        public static void trackCardIdPreCheckTimeout() {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.CardIdPreCheckTimeout";
            // No extra fields are sent, so only the event id and the page name mark the timeout.
            MonitorWrapper.behaviour(eventId, pageName, null);
        }

        /**
         * send the pre check card id request
         */
        public static void trackCardIdPreCheckRequest(String tag, String params) {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.CardIdPreCheckRequest";
            Map<String, String> behaviors = new HashMap<>();
            // The key "tag" also appears in the success and failed events below, so passing one
            // tag value to all three links a request to its outcome. params is logged exactly as
            // the caller passes it.
            behaviors.put("params", params);
            behaviors.put("tag", tag);
            MonitorWrapper.behaviour(eventId, pageName, behaviors);
        }

        /**
         * track pre check card id request success
         */
        public static void trackCardIdPreCheckRequestSuccess(String tag) {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.CardIdPreCheckRequestSuccess";
            Map<String, String> behaviors = new HashMap<>();
            behaviors.put("tag", tag);
            MonitorWrapper.behaviour(eventId, pageName, behaviors);
        }

        /**
         * track pre check card id request failed
         */
        public static void trackCardIdPreCheckRequestFailed(String tag, String errorCode) {
            String eventId = "TNGAPP.TOLL.TNG_CARD_ADD.CardIdPreCheckRequestFailed";
            Map<String, String> behaviors = new HashMap<>();
            // Uses the same keys as the success event plus errorCode, which may be null like any
            // HashMap value.
            behaviors.put("errorCode", errorCode);
            behaviors.put("tag", tag);
            MonitorWrapper.behaviour(eventId, pageName, behaviors);
        }


    }

    /**
     *  card add success page
     */
    public static class TngCardAddSuccessPage {
        /**
         * Page name for the success page's end, exposure and click events. pageStart and
         * pageDestroy do not take it.
         */
        private static final String pageName = "TNG_CARD_SUCCESS";

        public static void pageStart(@NonNull Activity activity) {
            String spmId = CardAddSpmKeys.CARD_SUCCESS_PAGE;
            MonitorWrapper.pageOnStart(activity, spmId);
        }

        public static void pageEnd(@NonNull Activity activity) {
            String spmId = CardAddSpmKeys.CARD_SUCCESS_PAGE;
            MonitorWrapper.pageOnEnd(activity, spmId, pageName, null);
        }

        public static void pageDestroy(@NonNull Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        /**
         * expose page
         *
         * @param activity
         */
        public static void exposePage(@NonNull Activity activity) {
            // This literal equals CardAddSpmKeys.CARD_SUCCESS_PAGE, so the exposure carries the
            // same id as the page start and end.
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS";
            MonitorWrapper.spmExpose(activity, spmId, pageName, null);
        }

        /**
         * click done button
         *
         * @param activity
         */
        public static void clickDoneBtn(@NonNull Activity activity) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS.DoneBtn";
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * expose guide 'add bank card' view on the bottom of page
         *
         * @param activity
         */
        public static void exposeSeamlessAddBankCard(@NonNull Activity activity) {
            // The three seamless-guide exposures differ only in their id suffix, and each is sent
            // with no extra params.
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS.SeamlessGuideAddBankCard";
            MonitorWrapper.spmExpose(activity, spmId, pageName, null);
        }

        /**
         * expose guide 'active auto reload' view on the bottom of page.
         *
         * @param activity
         */
        public static void exposeSeamlessActivateAutoReload(@NonNull Activity activity) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS.SeamlessGuideActivateAutoReload";
            MonitorWrapper.spmExpose(activity, spmId, pageName, null);
        }

        /**
         * expose guide 'complete' view on the bottom of page.
         *
         * @param activity
         */
        public static void exposeSeamlessComplete(@NonNull Activity activity) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS.SeamlessGuideComplete";
            MonitorWrapper.spmExpose(activity, spmId, pageName, null);
        }

        /**
         * click guide 'add bank card' button
         *
         * @param activity
         */
        public static void clickAddBankCardBtn(@NonNull Activity activity) {
            // Button clicks use their own ids, AddBankCardBtn and ActivateAutoReloadBtn, not the
            // SeamlessGuide exposure ids above.
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS.AddBankCardBtn";
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }

        /**
         * click guide 'active auto reload' button
         *
         * @param activity
         */
        public static void clickActivateAutoReloadBtn(@NonNull Activity activity) {
            String spmId = "TNGAPP.TOLL.TNG_CARD_SUCCESS.ActivateAutoReloadBtn";
            MonitorWrapper.spmClick(activity, spmId, pageName, null);
        }
    }

}
