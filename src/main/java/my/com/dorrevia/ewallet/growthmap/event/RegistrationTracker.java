/*
 * Sends registration analytics to MonitorWrapper for each step from the start button to the
 * completed registration. It records page start, exposure, end and destroy, button clicks, and
 * named behaviour events. Every event is built from the static commonParams map, which always
 * holds __version__. Once the start button has been clicked, that map also holds a reg_track_id
 * that ties the later events of the same attempt together. Each nested class groups the calls for
 * one screen, and each call copies commonParams into a fresh map before adding its own keys, such
 * as error or success.
 */
package my.com.dorrevia.ewallet.growthmap.event;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RegistrationTracker {

    /**
     * Spm ids for each screen. Every section id begins with its page id, and every button id
     * begins with its section id.
     */
    private interface SpmId {
        // ---- Reg Start ----
        String startButtonSpm = "v2.a895.b7990.c19190.d34808";

        // ---- Phone Check ----
        String phoneCheckPageSpm = "v2.a895.b7992";
        String phoneCheckSectionSpm = "v2.a895.b7992.c19191";
        String phoneCheckButtonSpm = "v2.a895.b7992.c19191.d34809";

        // ---- OTP Verification ----
        String otpPageSpm = "v2.a895.b7993";
        String otpSectionSpm = "v2.a895.b7993.c19193";
        String otpSendButtonSpm = "v2.a895.b7993.c19193.d34811";
        String otpVerifyButtonSpm = "v2.a895.b7993.c19193.d34810";

        // ---- Summary ----
        String reviewPageSpm = "v2.a895.b7994";
        String reviewSectionSpm = "v2.a895.b7994.c19194";
        String reviewButtonSpm = "v2.a895.b7994.c19194.d34812";

        // ---- Account Details ----
        String detailPageSpm = "v2.a895.b7995";
        String detailSectionSpm = "v2.a895.b7995.c19195";
        String detailButtonSpm = "v2.a895.b7995.c19195.d34813";

        // ---- Reg Complete ----
        String registrationPageSpm = "v2.a895.b7996";
        String registrationSectionSpm = "v2.a895.b7996.c19196";
        String registrationButtonSpm = "v2.a895.b7996.c19196.d34814";
    }

    /**
     * Shared base for every registration event's params. It is only written by the static block
     * and RegistrationStartButton.clicked, and it is only ever passed on as a copy.
     */
    private static final HashMap<String, String> commonParams = new HashMap<String, String>();

    /**
     * Tag sent with every registration event. The two helpers at the top of the class do not use
     * it.
     */
    private static final String bizTag = "user_register";

    /**
     * Id of the current registration attempt. It is empty until the first start click and is
     * replaced by a new random UUID on each later click.
     */
    private static String regTrackId = "";

    static {
        // Set once when the class loads, so events sent before any start click still carry a
        // version key.
        commonParams.put("__version__", "2.0");
    }

    /** An spm click on a screen outside the registration pages; action names the event, params its channel. */
    public static void spmMonitorOnClick(Object object, String spmId, String action, Map<String, String> params) {
        // Unlike the registration calls, params are passed through as given, with no commonParams
        // merged in.
        MonitorWrapper.spmClick(object, spmId, action, params);
    }

    /** The params that mark an spm event as coming from the profile screens. */
    public static Map<String, String> getProfileChannel() {
        // A new map is built on each call, so callers may add keys without affecting other
        // callers.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel", "profile");
        return params;
    }

    public static final class RegistrationStart {
        public static final class RegistrationStartButton {    //PAGE.SECTION.BUTTON.CLICKED
            public static void clicked(Object object) {
                // Each click starts a new attempt. The UUID overwrites the previous reg_track_id
                // in commonParams, so every later event in any page class carries the new id until
                // the next click.
                regTrackId = UUID.randomUUID().toString();
                commonParams.put("reg_track_id", regTrackId);
                // The click event already carries the fresh reg_track_id, because the id is put
                // into commonParams before the copy is taken.
                MonitorWrapper.spmClick(object, SpmId.startButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }
    }

    public static final class PhoneCheckPage {           // TIME.PAGE
        public static void pageMonitorStart(Activity activity) {
            // Records the page start first and then reports the section as exposed. pageMonitorEnd
            // closes the same page id with the shared params.
            MonitorWrapper.pageOnStart(activity, SpmId.phoneCheckPageSpm);
            MonitorWrapper.spmExpose(activity, SpmId.phoneCheckSectionSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static void pageDestroy(Activity activity) {
            // Only the activity is passed here, with no spm id or params.
            MonitorWrapper.pageOnDestroy(activity);
        }
        public static void pageMonitorEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmId.phoneCheckPageSpm, bizTag, new HashMap<String, String>(commonParams));
        }
        public static final class PhoneCheckButton {
            public static void clicked(Object object) {
                MonitorWrapper.spmClick(object, SpmId.phoneCheckButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }

        /**
         * Outcomes of the phone check, sent as behaviour events rather than spm clicks.
         */
        public static final class PhoneCheckEvents {   // BIZ.PAGE.EVENT
            public static void onPhoneCheckSuccess() {
                MonitorWrapper.behaviour("phone_check_success", bizTag, new HashMap<String, String>(commonParams));
            }

            public static void onPhoneCheckError(String errorId) {
                // The copy is taken first, so the error key stays in this event and never lands in
                // commonParams.
                HashMap<String, String> params = new HashMap<String, String>(commonParams);
                params.put("error", errorId);
                MonitorWrapper.behaviour("phone_check_error", bizTag, params);
            }

            public static void onPhoneNotExists() {
                HashMap<String, String> params = new HashMap<String, String>(commonParams);
                // Uses the same phone_check_error event name and is told apart only by the fixed
                // error value phone_not_exists.
                params.put("error", "phone_not_exists");
                MonitorWrapper.behaviour("phone_check_error", bizTag, params);
            }
        }

    }

    /**
     * Same call pattern as the other page classes, but it takes any Object instead of an Activity.
     */
    public static final class OtpPage {
        public static void pageMonitorStart(Object object) {
            MonitorWrapper.pageOnStart(object, SpmId.otpPageSpm);
            MonitorWrapper.spmExpose(object, SpmId.otpSectionSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static void pageDestroy(Object object) {
            MonitorWrapper.pageOnDestroy(object);
        }

        public static void pageMonitorEnd(Object object) {
            MonitorWrapper.pageOnEnd(object, SpmId.otpPageSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static final class OtpSendButton {
            public static void clicked(Object object) {
                MonitorWrapper.spmClick(object, SpmId.otpSendButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }

        public static final class OtpVerifyButton {
            /**
             * Logged as an spm click on the verify button; the verification result is reported
             * separately through OtpEvents.
             */
            public static void onVerifyOtp(Object object) {
                MonitorWrapper.spmClick(object, SpmId.otpVerifyButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }

        /**
         * Request and verify outcomes are separate pairs of events, and each error variant adds
         * the caller's error id under error.
         */
        public static final class OtpEvents {
            public static void onOtpRequestSuccess() {
                MonitorWrapper.behaviour("otp_request_success", bizTag, new HashMap<String, String>(commonParams));
            }

            public static void onOtpRequestError(String errorId) {
                HashMap<String, String> params = new HashMap<String, String>(commonParams);
                params.put("error", errorId);
                MonitorWrapper.behaviour("otp_request_error", bizTag, params);
            }

            public static void onOtpVerifySuccess() {
                MonitorWrapper.behaviour("otp_verify_success", bizTag, new HashMap<String, String>(commonParams));
            }

            public static void onOtpVerifyError(String errorId) {
                HashMap<String, String> params = new HashMap<String, String>(commonParams);
                params.put("error", errorId);
                MonitorWrapper.behaviour("otp_verify_error", bizTag, params);
            }
        }
    }

    /**
     * Same start, exposure, end and destroy pattern as PhoneCheckPage, bound to the review ids.
     */
    public static final class ReviewPage {
        public static void pageMonitorStart(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmId.reviewPageSpm);
            MonitorWrapper.spmExpose(activity, SpmId.reviewSectionSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static void pageDestroy(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void pageMonitorEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmId.reviewPageSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static final class ReviewButton {
            public static void clicked(Activity activity) {
                MonitorWrapper.spmClick(activity, SpmId.reviewButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }
    }

    /**
     * Same pattern again, bound to the detail ids.
     */
    public static final class DetailPage {
        public static void pageMonitorStart(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmId.detailPageSpm);
            MonitorWrapper.spmExpose(activity, SpmId.detailSectionSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static void pageDestroy(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void pageMonitorEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmId.detailPageSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static final class DetailButton {
            public static void clicked(Activity activity) {
                MonitorWrapper.spmClick(activity, SpmId.detailButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }
    }

    /**
     * Same page pattern for the final screen, plus the outcome events of the registration form.
     */
    public static final class RegistrationPage {
        public static void pageMonitorStart(Activity activity) {
            MonitorWrapper.pageOnStart(activity, SpmId.registrationPageSpm);
            MonitorWrapper.spmExpose(activity, SpmId.registrationSectionSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static void pageDestroy(Activity activity) {
            MonitorWrapper.pageOnDestroy(activity);
        }

        public static void pageMonitorEnd(Activity activity) {
            MonitorWrapper.pageOnEnd(activity, SpmId.registrationPageSpm, bizTag, new HashMap<String, String>(commonParams));
        }

        public static final class RegistrationButton {
            public static void clicked(Activity activity) {
                MonitorWrapper.spmClick(activity, SpmId.registrationButtonSpm, bizTag, new HashMap<String, String>(commonParams));
            }
        }

        public static final class RegistrationForm {
            public static void onRegisterSuccess() {
                MonitorWrapper.behaviour("user_register_complete", bizTag, new HashMap<String, String>(commonParams));
            }

            /**
             * Form check failures and registration failures use different event names, and both
             * carry the error id.
             */
            public static void onFormCheckError(String errorId) {
                HashMap<String, String> params = new HashMap<String, String>(commonParams);
                params.put("error", errorId);
                MonitorWrapper.behaviour("user_register_form_error", bizTag, params);
            }

            public static void onRegisterError(String errorId) {
                HashMap<String, String> params = new HashMap<String, String>(commonParams);
                params.put("error", errorId);
                MonitorWrapper.behaviour("user_register_error", bizTag, params);
            }
        }
    }

    /**
     * Two behaviour events named after this class; onResponseEnd adds whether the call succeeded.
     */
    public static final class RegistrationCompleteApi {
        public static void onRequestSend() {
            MonitorWrapper.behaviour("RegistrationCompleteApi.onRequestSend", bizTag, new HashMap<String, String>(commonParams));
        }

        public static void onResponseEnd(boolean success) {
            HashMap<String, String> params = new HashMap<String, String>(commonParams);
            // Stored as the text true or false, because params hold only strings.
            params.put("success", Boolean.toString(success));
            MonitorWrapper.behaviour("RegistrationCompleteApi.onResponseEnd", bizTag, params);
        }
    }
}
