/*
 * Sends behaviour events tagged with biz type GN_TPA_USERID for the request and response steps
 * named in each seed: check-open, switch on and off, auth and payment codes, region list, FX rate,
 * unified pay result, cashier, pay-with-token and risk challenge. A caller invokes one static
 * Events method per step. Each method passes a fixed seed to MonitorWrapper.behaviour along with
 * null, an empty copy of commonParams, or a copy to which it adds its own keys. Nothing here
 * changes shared state, so the methods can be called in any order.
 */
package my.com.dorrevia.ewallet.ui.tpa.monitors;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

public class GNTPAUserIdTracker {
    /**
     * Second argument of every behaviour call in this class. TPAUserIdTracker uses TPA_USERID
     * instead, so events that share a seed, such as PAY_RESULT_STATUS, are told apart only by this
     * value.
     */
    private final static String bizType = "GN_TPA_USERID";
    /**
     * Template that each event copies with new HashMap<>(commonParams) before adding its keys, so
     * per-event keys never land in this shared map. Nothing in this class adds entries, so every
     * copy starts empty.
     */
    private final static HashMap<String, String> commonParams = new HashMap<>();

    /**
     * Holds only static reporting methods. Each call builds its own map, so calls don't affect one
     * another and need no particular order.
     */
    public static final class Events {

        public static void reportCheckOpenRequest(boolean openFlag) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // Concatenating a boolean with an empty string gives "true" or "false".
            params.put("openFlag", "" + openFlag);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.CheckOpenRequest", bizType, params);
        }

        public static void reportCheckOpenResponse(String status) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // Concatenating with "" turns a null status into the string "null" rather than a null
            // map value.
            params.put("status", "" + status);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.CheckOpenResponse", bizType, params);
        }

        public static void reportSwitchOnRequest() {
            // Passes null rather than a map, unlike reportSwitchOffRequest, which passes an empty
            // copy of commonParams. How a null map is recorded depends on MonitorWrapper.
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOnRequest", bizType, null);
        }

        public static void reportSwitchOnResponse(boolean status, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // Only status is stringified. errorCode and errorMsg go in as given, so a null code or
            // message stays a null value, which HashMap accepts.
            params.put("status", "" + status);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOnResponse", bizType, params);
        }

        public static void reportSwitchOffRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOffRequest", bizType, new HashMap<>(commonParams));
        }

        public static void reportSwitchOffResponse(boolean status, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.SwitchOffResponse", bizType, params);
        }

        public static void reportAcInitRequest() {
            // Passes an empty copy of commonParams, so the event carries a map with no keys rather
            // than null.
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.ACInitRequest", bizType, new HashMap<>(commonParams));
        }

        public static void reportAcClearRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.ACClearRequest", bizType, new HashMap<>(commonParams));
        }

        public static void reportAcGetAuthCodeRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.ACGetAuthCodeRequest", bizType, new HashMap<>(commonParams));
        }

        public static void reportAcGetAuthCodeResponse(boolean status, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.ACGetAuthCodeResponse", bizType, params);
        }

        public static void reportAcGetPaymentCodeRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.ACGetPaymentCodeRequest", bizType, new HashMap<>(commonParams));
        }

        public static void reportQueryRegionListRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.QueryRegionListRequest", bizType, null);
        }

        public static void reportQueryRegionListResponse(boolean status, String result, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            // result is stored unchanged next to the same status and error keys the other response
            // methods use.
            params.put("result", result);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.QueryRegionListResponse", bizType, params);
        }

        public static void reportQueryFxRateRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.QueryFxRateRequest", bizType, null);
        }

        /**
         * Pairs with reportQueryUniPayResultResponse further down, not with the FX rate response
         * that follows it.
         */
        public static void reportQueryUniPayResultRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.QueryUniPayResultRequest", bizType, null);
        }

        public static void reportQueryFxRateResponse(boolean status, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.QueryFxRateResponse", bizType, params);
        }

        public static void reportQueryUniPayResultResponse(boolean status, String result, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("result", result);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.QueryUniPayResultResponse", bizType, params);
        }

        public static void reportGeneratePaymentCodeSuccess() {
            // Bare seed without the TNGAPP.PAY.GN_MAIN prefix, so a search on that prefix won't
            // match it. TPAUserIdTracker reports its own success event as
            // GENERATE_PAYMENTCODE_SUCCESS.
            MonitorWrapper.behaviour("GeneratePaymentCodeSuccess", bizType, new HashMap<>(commonParams));
        }

        public static void reportGeneratePaymentCodeFailed() {
            MonitorWrapper.behaviour("GeneratePaymentCodeFailed", bizType, new HashMap<>(commonParams));
        }

        public static void reportPayWithTokenRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.PayWithTokenRequest", bizType, new HashMap<>(commonParams));
        }

        public static void reportPayWithTokenResponse(boolean status, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.PayWithTokenResponse", bizType, params);
        }

        public static void reportPayResultStatus(String payResultStatus) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("payResultStatus", payResultStatus);

            // Seed PAY_RESULT_STATUS is also sent by
            // TPAUserIdTracker.Events.reportPayResultStatus, and the GN_TPA_USERID biz type
            // separates the two. payResultStatus is stored as given, including null.
            MonitorWrapper.behaviour("PAY_RESULT_STATUS", bizType, params);
        }

        public static void reportCashierMainRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.CashierMainRequest", bizType, null);
        }

        public static void reportCashierMainResponse(boolean status, String result, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            // result, errorCode and errorMsg are stored unchanged. Only status goes through "" +
            // and becomes "true" or "false".
            params.put("result", result);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.CashierMainResponse", bizType, params);
        }

        public static void reportCashierPayRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayRequest", bizType, null);
        }

        public static void reportCashierPayResponse(boolean status, String result, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("result", result);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.CashierPayResponse", bizType, params);
        }

        /**
         * Sends the same PayWithTokenRequest seed as reportPayWithTokenRequest, but with a null
         * map instead of an empty copy of commonParams.
         */
        public static void reportPayWithTokenRequestBare() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.PayWithTokenRequest", bizType, null);
        }

        public static void reportPayWithTokenResponseBare(boolean status, String errorCode, String errorMsg) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("status", "" + status);
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.PayWithTokenResponse", bizType, null);
        }

        public static void reportRiskChallengeRequest() {
            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.RiskChallengeRequest", bizType, null);
        }

        public static void reportRiskChallengeResponse(String result) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // This response adds only result. It has no status or error keys, and a null result
            // stays null.
            params.put("result", result);

            MonitorWrapper.behaviour("TNGAPP.PAY.GN_MAIN.RiskChallengeResponse", bizType, params);
        }

        public static void reportGnSwipeEntry() {
            // Seed starts with TNGAPP.PAY.MAIN, the page name GNTpaEvenTackMonitor reports for the
            // QR page, rather than the GN_MAIN prefix the other events use.
            MonitorWrapper.behaviour("TNGAPP.PAY.MAIN.GnSwipeEntry", bizType, null);
        }
    }

}
