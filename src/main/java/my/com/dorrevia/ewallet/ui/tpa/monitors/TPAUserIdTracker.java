/*
 * Sends behaviour events tagged with biz type TPA_USERID for login, component start-up,
 * check-open, switch, payment code, risk and payment result outcomes. Each Events method copies
 * the shared commonParams template, adds one to three outcome keys, and passes the map with a
 * fixed seed to MonitorWrapper.behaviour. Nothing in this class writes to commonParams, so the
 * template stays empty and no state carries between calls.
 */
package my.com.dorrevia.ewallet.ui.tpa.monitors;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

public class TPAUserIdTracker {
    private final static String bizType = "TPA_USERID";
    /**
     * Copied on every call, so event keys never accumulate in this shared map.
     */
    private final static HashMap<String, String> commonParams = new HashMap<>();

    public static final class Events {

        public static void reportSplashAutoLogin(String userId) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // "" + userId turns null into the string "null", so a missing id is still sent as
            // userId="null".
            params.put("userId", "" + userId);

            MonitorWrapper.behaviour("SPLASH_AUTO_LOGIN", bizType, params);
        }

        public static void reportColdStartUserId(String userId) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("userId", "" + userId);

            MonitorWrapper.behaviour("COLD_START_USERID", bizType, params);
        }

        public static void reportInitF2fPayClientUserId(boolean hasUserId) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // The boolean becomes "true" or "false".
            params.put("hasUserId", "" + hasUserId);

            MonitorWrapper.behaviour("INIT_F2FPAYCLIENT_USERID", bizType, params);
        }

        public static void reportInitComponentSuccess() {
            // Passes an empty copy of commonParams, not null, so the event has a map with no keys.
            MonitorWrapper.behaviour("INIT_COMPONENT_SUCCESS", bizType, new HashMap<>(commonParams));
        }

        public static void reportCheckOpenStatus(boolean isOpen) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("isOpen", "" + isOpen);

            MonitorWrapper.behaviour("CHECKOPEN_ISOPEN_STATUS", bizType, params);
        }

        public static void reportCheckOpenF2fPayResult(String payCheckOpenResult) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("payCheckOpenResult", "" + payCheckOpenResult);

            MonitorWrapper.behaviour("CHECKOPEN_F2FPAY_RESULT", bizType, params);
        }

        public static void reportSwitchStatusSuccess(String onSwitchStatus) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // Unlike the neighbouring methods, the value is not passed through "" +. A null
            // onSwitchStatus therefore stays a null map value instead of becoming "null".
            params.put("onSwitchStatus", onSwitchStatus);

            MonitorWrapper.behaviour("SWITCH_STATUS_SUCCESS", bizType, params);
        }

        public static void reportOnSwitchFailed(String errorMessage) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("errorMessage", "" + errorMessage);

            // Switch-on and switch-off failures both use the key errorMessage. Only the seed,
            // ONFAILED versus OFFFAILED, tells them apart.
            MonitorWrapper.behaviour("TPAPAYMENT_ONSWITCH_ONFAILED", bizType, params);
        }

        public static void reportOffSwitchFailed(String errorMessage) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("errorMessage", "" + errorMessage);

            MonitorWrapper.behaviour("TPAPAYMENT_ONSWITCH_OFFFAILED", bizType, params);
        }

        public static void reportGeneratePaymentCodeSuccess() {
            MonitorWrapper.behaviour("GENERATE_PAYMENTCODE_SUCCESS", bizType, new HashMap<>(commonParams));
        }

        public static void reportGeneratePaymentCodeFailed() {
            MonitorWrapper.behaviour("GENERATE_PAYMENTCODE_FAILED", bizType, new HashMap<>(commonParams));
        }

        public static void reportOnlineRiskPayResult(boolean onlineRiskPayResult) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("onlineRiskPayResult", "" + onlineRiskPayResult);

            MonitorWrapper.behaviour("ONLINERISK_PAY_RESULT", bizType, params);
        }

        public static void reportPayResultStatus(String payResultStatus) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // Same seed as GNTPAUserIdTracker.Events.reportPayResultStatus, separated only by the
            // TPA_USERID biz type. The value is stored unchanged, so null stays null.
            params.put("payResultStatus", payResultStatus);

            MonitorWrapper.behaviour("PAY_RESULT_STATUS", bizType, params);
        }

        public static void reportCashierMainResult(String onlineResult, String verificationMethod, String errorCode) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // All three values are stored unchanged. The two extra keys carry the onlineResult_
            // prefix so they group with the result.
            params.put("onlineResult", onlineResult);
            params.put("onlineResult_verificationMethod", verificationMethod);
            params.put("onlineResult_errorCode", errorCode);

            MonitorWrapper.behaviour("TPA_CASHIERMAIN_RESULT", bizType, params);
        }

        public static void reportQueryPayResultStatus(boolean payResultStatus) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            // Uses the same key name as reportPayResultStatus, but holds "true" or "false" from a
            // boolean and is sent under seed QUERY_PAYRESULT_STATUS.
            params.put("payResultStatus", "" + payResultStatus);

            MonitorWrapper.behaviour("QUERY_PAYRESULT_STATUS", bizType, params);
        }

        public static void reportRiskPayWithTokenStatus(boolean riskPayWithTokenStatus) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("riskPayWithTokenStatus", "" + riskPayWithTokenStatus);

            MonitorWrapper.behaviour("TPA_RISKPAYWITHTOKEN_STATUS", bizType, params);
        }

        public static void reportRiskChallengeStatus(String riskChallengeResult) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("riskChallengeResult", "" + riskChallengeResult);

            MonitorWrapper.behaviour("TPA_RISKCHALLENGE_STATUS", bizType, params);
        }

        public static void reportVerifyResult(String verifyResult) {
            HashMap<String, String> params = new HashMap<>(commonParams);
            params.put("verifyResult", "" + verifyResult);

            MonitorWrapper.behaviour("TPA_VERIFYRESULT", bizType, params);
        }
    }

}
