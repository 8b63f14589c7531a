/*
 * Records CleverTap profile updates and page-view events. Each event method builds a fresh HashMap
 * with appModule and pageView, gets a CleverTapAPI from CleverTapAPI.a with the given context, and
 * passes its a method the event name and the map. updateUserProfile passes a profile map instead.
 * Nothing is kept between calls.
 */
package my.com.dorrevia.ewallet.tracker;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.HashMap;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;

public final class CleverTapTracker {

    public static void updateUserProfile(Context ct) {
        HashMap<String, Object> profileUpdate = new HashMap<>();
        profileUpdate.put("MSG-email", true);    // Enable email notifications
        profileUpdate.put("MSG-push", true);     // Enable push notifications
        profileUpdate.put("MSG-sms", true);      // Enable sms notifications

        // Identity is the stored accountId, read from TngSecurityStorage with the same context.
        // The rest of the map turns on all three message channels.
        String msisId = TngSecurityStorage.getString(ct, "accountId");
        profileUpdate.put("Identity", msisId);   // String

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        // Here a receives only the profile map with no event name, unlike in the event methods
        // below.
        cleverTapAPI.a(profileUpdate);
    }

    /**
     * Home page view; module and page are both homepage.
     */
    public static void trackHomepageView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "homepage");
        args.put("pageView", "homepage");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("homepageView", args);
    }

    /**
     * Main page of the tngCard module; the add-card methods below use the same module.
     */
    public static void trackTngCardMainView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "tngCard");
        args.put("pageView", "tngCardMain");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("tngCardMainView", args);
    }

    public static void trackAddTngCardView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "tngCard");
        args.put("pageView", "addTngCard");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("addTngCardView", args);
    }

    /**
     * This method and the next two share pageView addTngCardSuccess and differ only in event name,
     * so only the event name tells the three cases apart.
     */
    public static void trackAddTngCardSuccessNoBankView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "tngCard");
        args.put("pageView", "addTngCardSuccess");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("addTngCardSuccessNoBankView", args);
    }

    public static void trackAddTngCardSuccessNoAutoReloadView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "tngCard");
        args.put("pageView", "addTngCardSuccess");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("addTngCardSuccessNoAutoReloadView", args);
    }

    /**
     * The plain success variant; its pageView matches the two variants above.
     */
    public static void trackAddTngCardSuccessView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "tngCard");
        args.put("pageView", "addTngCardSuccess");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("addTngCardSuccessView", args);
    }

    /**
     * Login page view in module loginMain.
     */
    public static void trackLoginView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "loginMain");
        args.put("pageView", "login");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("loginView", args);
    }

    /**
     * The pageView here is registration, while the module is referralcodeMain.
     */
    public static void trackReferralCodeView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "referralcodeMain");
        args.put("pageView", "registration");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("referralcodeView", args);
    }

    /**
     * Main reload page; it and the reload methods that follow all use module reload.
     */
    public static void trackReloadMainView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "reloadMain");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("reloadMainView", args);
    }

    public static void trackTngReloadPinView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "tngReloadPin");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("tngReloadPinView", args);
    }

    /**
     * The event name is sent exactly as written here and is not derived from the method name, so
     * reports have to match this string.
     */
    public static void trackTngReloadPinSuccessView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "tngReloadPinSuccess");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("tngReloadPinSucessView", args);
    }

    /**
     * The auto-reload methods share module reload and differ only in pageView and event name:
     * settings, risk, fail and success.
     */
    public static void trackAutoReloadSettingsView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "autoReloadSettings");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("autoReloadSettingsView", args);
    }

    public static void trackAutoReloadRiskView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "autoReloadRisk");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("autoReloadRiskView", args);
    }

    public static void trackAutoReloadFailView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "autoReloadFail");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("autoReloadFailView", args);
    }

    public static void trackAutoReloadSuccessView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "autoReloadSuccess");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("autoReloadSuccessView", args);
    }

    /**
     * reloadAmount joins currency and amount with one space, so RM and 10.00 give "RM 10.00"; a
     * null argument appears as the text null.
     */
    public static void trackReloadSuccessView(Context ct, String currency, String amount) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "reloadSuccess");
        args.put("reloadAmount", currency + " " + amount);

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("reloadSuccessView", args);
    }

    /**
     * Failed reload view; it adds no amount, unlike the success view above.
     */
    public static void trackReloadFailView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "reloadFail");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("reloadFailView", args);
    }

    /**
     * The pageView ReloadPending starts with a capital R while the event name reloadPendingView
     * does not; both are sent as written.
     */
    public static void trackReloadPendingView(Context ct) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("appModule", "reload");
        args.put("pageView", "ReloadPending");

        CleverTapAPI cleverTapAPI = CleverTapAPI.a(ct);
        cleverTapAPI.a("reloadPendingView", args);
    }

}
