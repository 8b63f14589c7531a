/*
 * Maps home-screen UI keys to SPM tracking codes and reports clicks and exposures through
 * EventTrack, on top of the lifecycle-driven page events that PageTracker sends. Callers pass a
 * key constant, and toClickSpm or toExposureSpm turns it into a code, which the varargs overloads
 * can also format with arguments. The deprecated track methods then send that code with the shared
 * commonParams, which holds a random track_id set by the constructor. spmAMCSClick chooses between
 * that older path and the spmClick report-item path based on a grayscale switch. Mini-program icon
 * clicks go through a separately set MiniProgramHostPages and are dropped until one is set.
 */
package my.com.dorrevia.ewallet.tracker;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.common.ClientHolder;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.util.EventTrack;

public class HomeTracker extends PageTracker
{
    /**
     * Shared by every HomeTracker instance and passed by reference to PageTracker as pageParams,
     * so the track_id stored here also goes out with lifecycle events. Each constructor call
     * rewrites it, which changes the id for all existing instances too.
     */
    private static Map<String, String> commonParams = new HashMap<>();

    /* Key definition */
    public static final String PROFILE_BTN_KEY = "PROFILE_BTN";
    public static final String RELOAD_BTN_KEY = "RELOAD_BTN";
    public static final String HISTORY_BTN_KEY = "HISTORY_BTN";
    public static final String SCAN_BTN_KEY = "SCAN_BTN";
    public static final String PAY_BTN_KEY = "PAY_BTN";
    public static final String TRANSFER_BTN_KEY = "TRANSFER_BTN";
    public static final String TNG_CARD_BTN_KEY = "TNG_CARD_BTN";
    public static final String PAY_DIRECT_BTN_KEY = "PAYDIRECT_BTN";
    public static final String RFID_BTN_KEY = "RFID_BTN";
    public static final String PARKING_BTN_KEY = "PARKING_BTN";
    public static final String TRANSIT_BTN_KEY = "TRANSIT_BTN";
    public static final String PREPAID_BTN_KEY = "PREPAID_BTN";
    public static final String POSTPAID_BTN_KEY = "POSTPAID_BTN";
    public static final String BILLS_BTN_KEY = "BILLS_BTN";
    public static final String MOVIES_BTN_KEY = "MOVIES_BTN";
    public static final String FLIGHT_BTN_KEY = "FLIGHT_BTN";
    public static final String TOTAL_BALANCE_KEY = "TOTAL_BALANCE";
    public static final String GOPLUS_TOOLTIP_KEY = "GOPLUS_TOOLTIP";
    public static final String MORE_BTN_KEY = "MORE_BTN";
    public static final String PRESANTA_KEY = "PRESANTA";
    public static final String RELOAD_BTN2_KEY = "RELOAD_BTN2";
    public static final String GAME_CREDIT_BTN_KEY = "GAMECREDIT_BTN";
    public static final String MERCHANT_BTN_KEY = "MERCHANT_BTN";
    public static final String BALANCE_DETAIL_POPUP_KEY = "BALANCEDETAIL_POPUP";
    public static final String BALANCE_DETAIL_WALLET_KEY = "BALANCEDETAIL_POPUP_WALLET";
    public static final String BALANCE_DETAIL_GOPLUS_KEY = "BALANCEDETAIL_POPUP_GOPLUS";

    public static final String GOPLUS_BTN_KEY = "GOPLUS_BTN";

    public static final String ETUNAI2020_CLOSE_KEY = "ETUNAI2020_CloseBtn";
    public static final String ETUNAI2020_TNC_KEY = "ETUNAI2020_TncTextlink";
    public static final String ETUNAI2020_LEARN_MORE_KEY = "ETUNAI2020_LearnMoreBtn";

    public static final String EBELIA2021_CLAIM_NOW_KEY = "EBELIA2021_ClaimNowBtn";

    public static final String REWARDS_CARD_LIST_KEY = "REWARDS_CardList";
    public static final String REWARDS_SEE_ALL_KEY = "C_REWARDS_SeeAllBtn";
    public static final String REWARDS_CARD_BTN_KEY = "C_REWARDS_CardBtn";
    public static final String HIGHLIGHTS_BANNER_KEY = "HIGHLIGHTS_BANNER";

    public static final String RELOAD_POPUP_WALLET_KEY="RELOAD_POPUP_WALLET";
    public static final String RELOAD_GOPLUS_NOT_UPGRADED_KEY="RELOAD_GOPLUS_NOTUPGRADED";
    public static final String RELOAD_GOPLUS_UPGRADED_KEY="RELOAD_GOPLUS_UPGRADED";
    public static final String RELOAD_CLOSE_KEY="RELOAD_CLOSE";

    public static final String  ALL_SERVICES_SEARCH_BAR_KEY = "ALLSERVICES_SEARCHBAR";
    public static final String  ALL_SERVICES_BACK_BTN_KEY = "ALLSERVICES_BACK_BTN";
    public static final String  CONSOLIDATED_BILLS_BTN_KEY="CONSOLIDATED_BILLS_BTN";
    public static final String  CONSOLIDATED_TOLL_BTN_KEY="CONSOLIDATED_TOLL_BTN";
    public static final String  AUTO_INSURANCE_BTN_KEY="AUTOINSURANCE_BTN";
    public static final String POWER_POPUP_DISMISS_KEY = "POWER.POPUP.DISMISS";
    public static final String POWER_POPUP_OK_KEY = "POWER.POPUP.OK";


    /**
     * Also used as the pageId given to PageTracker, so page start and page end events carry this
     * code.
     */
    private static final String HOME_MAIN_SPM = "TNGAPP.HOME.MAIN";
    private static final String PROFILE_BUTTON_SPM = "TNGAPP.HOME.HEADER.ProfileBtn";
    private static final String HEADER_RELOAD_BTN_SPM = "TNGAPP.HOME.HEADER.ReloadBtn";
    private static final String HOMEPAGE_RELOAD_BTN_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.ReloadBtn";
    private static final String HEADER_HISTORY_BTN_SPM = "TNGAPP.HOME.HEADER.HistoryBtn";

    private static final String FLOAT_SCAN_BTN_SPM = "TNGAPP.HOME.FLOAT.ScanBtn";
    private static final String FLOAT_PAY_BTN_SPM = "TNGAPP.HOME.FLOAT.PayBtn";
    private static final String FLOAT_TRANSFER_BTN_SPM = "TNGAPP.HOME.FLOAT.TransferBtn";
    private static final String FLOAT_TNG_CARD_BTN_SPM = "TNGAPP.HOME.FLOAT.TngCardBtn";

    private static final String PAY_DIRECT_BTN_SPM = "TNGAPP.HOME.SERVICE.PayDirectBtn";
    private static final String RFID_BTN_SPM = "TNGAPP.HOME.SERVICE.RfidBtn";
    private static final String PARKING_BTN_SPM = "TNGAPP.HOME.SERVICE.ParkingBtn";
    private static final String TRANSIT_BTN_SPM = "TNGAPP.HOME.SERVICE.TransitBtn";
    private static final String PREPAID_BTN_SPM = "TNGAPP.HOME.SERVICE.PrepaidBtn";
    private static final String POSTPAID_BTN_SPM = "TNGAPP.HOME.SERVICE.PostpaidBtn";
    private static final String BILLS_BTN_SPM = "TNGAPP.HOME.SERVICE.BillsBtn";
    private static final String MOVIES_BTN_SPM = "TNGAPP.HOME.SERVICE.MoviesBtn";
    private static final String FLIGHT_BTN_SPM = "TNGAPP.HOME.SERVICE.FlightBtn";
    private static final String TOTAL_BALANCE_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.TotalBalance";
    private static final String GOPLUS_TOOLTIP_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.GoPlusYellowTooltip";

    private static final String ETUNAI2020_POPUP_SPM = "TNGAPP.HOME.ETUNAI2020.etunai2020Popup";
    private static final String ETUNAI2020_CLOSE_SPM = "TNGAPP.HOME.ETUNAI2020.CloseBtn";
    private static final String ETUNAI2020_TNC_SPM = "TNGAPP.HOME.ETUNAI2020.TncTextlink";
    private static final String ETUNAI2020_LEARN_MORE_SPM =  "TNGAPP.HOME.ETUNAI2020.LearnMoreBtn";

    private static final String EBELIA2021_CLAIM_NOW_BTN_SPM = "TNGAPP.HOME.EBELIA2021.ClaimNowBtn";
    private static final String EBELIA2021_CLAIM_NOW_SPM = "TNGAPP.HOME.EBELIA2021.ClaimNow";

    private static final String REWARDS_SPM = "TNGAPP.HOME.REWARDS";
    private static final String REWARDS_CARD_LIST_SPM = "TNGAPP.HOME.REWARDS.CardList";

    private static final String REWARDS_SEE_ALL_SPM = "TNGAPP.HOME.REWARDS.SeeAllBtn";
    private static final String REWARDS_CARD_BTN_SPM = "TNGAPP.HOME.REWARDS.CardBtn";
    /**
     * Patterns with %d need the varargs overloads: trackExposure(HIGHLIGHTS_BANNER_KEY, 3) yields
     * TNGAPP.HOME.HIGHLIGHTS_BANNER3 and trackClick(HIGHLIGHTS_BANNER_KEY, 3) yields
     * TNGAPP.HOME.HIGHLIGHTS_BANNER3.CardBtn, while the single-argument overloads send the %d
     * unformatted.
     */
    private static final String HIGHLIGHTS_BANNER_SPM = "TNGAPP.HOME.HIGHLIGHTS_BANNER%d";
    private static final String HIGHLIGHTS_BANNER_CARD_BTN_SPM = "TNGAPP.HOME.HIGHLIGHTS_BANNER%d.CardBtn";
    private static final String RELOAD_POPUP_SPM = "TNGAPP.RELOAD.RELOAD_POPUP";
    private static final String RELOAD_POPUP_EWALLET_SPM="TNGAPP.RELOAD.RELOAD_POPUP.EwalletBalance";
    private static final String RELOAD_GOPLUS_BEFORE_SPM="TNGAPP.RELOAD.RELOAD_POPUP.GoPlusBalanceBefore";
    private static final String RELOAD_GOPLUS_AFTER_SPM="TNGAPP.RELOAD.RELOAD_POPUP.GoPlusBalanceAfter";
    private static final String RELOAD_CLOSE_SPM="TNGAPP.RELOAD.RELOAD_POPUP.CloseBtn";
    private static final String BALANCE_DETAIL_POPUP_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.BalanceDetailPopUp";
    private static final String EWALLET_BALANCE_DETAIL_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.EwalletBalanceDetail";
    private static final String GOPLUS_BALANCE_DETAIL_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.GoPlusBalanceDetail";
    private static final String GOPLUS_ICON_SPM = "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.GoPlusIcon";
    public static final String  ALL_SERVICES_SEARCH_BAR_SPM="TNGAPP.HOME.AllServicesMain.searchBar";
    public static final String  ALL_SERVICES_BACK_BTN_SPM="TNGAPP.HOME.AllServicesMain.BackBtn";
    private static final String  CONSOLIDATED_BILLS_SPM="TNGAPP.HOME.SERVICE.BillsMainBtn";
    private static final String  CONSOLIDATED_TOLL_SPM="TNGAPP.HOME.SERVICE.TollMainBtn";
    private static final String  AUTO_INSURANCE_ICON_SPM="TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.AutoInsIcon";
    public static final String HOMESCREEN_LAUNCH_SPM = "TNGAPP.HOMESCREEN..Launch";
    public static final String HOMESCREEN_SCAN_CLICK_SPM = "TNGAPP.HOMESCREEN.SCAN.Click";
    public static final String OS_POWER_SPM = "TNGAPP.HOME.OS.POWER";
    public static final String POWER_POPUP_SHOW_SPM = "TNGAPP.HOME.OS_POWER.POPUP_SHOW";
    public static final String POWER_POPUP_DISMISS_SPM = "TNGAPP.HOME.OS_POWER.POPUP_DISMISS";
    public static final String POWER_POPUP_OK_SPM = "TNGAPP.HOME.OS_POWER.POPUP_OK";

    public static final String RFID_SHELL_SPM = "TNGAPP.HOME.SERVICE.RfidShell";
    public static final String GAME_CREDIT_BTN_SPM = "TNGAPP.HOME.SERVICE.GameCreditBtn";
    public static final String MORE_BTN_SPM = "TNGAPP.HOME.SERVICE.MoreBtn";
    public static final String MERCHANT_BTN_SPM = "TNGAPP.HOME.SERVICE.MerchantBtn";

    public static final String ALL_SERVICES_MAIN_SPM = "TNGAPP.HOME.AllServicesMain";
    public static final String ALL_SERVICES_RECENT_USED_SPM = "TNGAPP.HOME.AllServicesMain.RecentUsedBtn";
    public static final String ALL_SERVICES_SEARCH_HISTORY_SPM = "TNGAPP.HOME.AllServicesMain.SearchHistoryTextLink";
    public static final String OS_POWER_BATTERY_OPTIMIZATION_SPM = "TNGAPP.HOME.OS_POWER.ISBATTERYOPTIMIZATION";
    public static final String TOTAL_BALANCE_GOPLUS_DETAIL_SPM = " TNGAPP.HOME.TOTAL_BALANCE.GoPlusBalanceDetail";

    /* Page id */
    public static final String MAIN_PAGE = "MAIN";
    public static final String POWER_POPUP_PAGE = "POWER_POPUP";
    public static final String ETUNAI2020_PAGE = "ETUNAI2020";
    public static final String REWARDS_PAGE = "REWARDS";
    /**
     * Listed with the page ids, but toExposureSpm is the only method that accepts it.
     */
    public static final String RELOAD_POPUP_KEY = "RELOAD_POPUP";
    public static final String ALL_SERVICES_MAIN_PAGE = "ALLSERVICESMAIN";
    public static final String TOTAL_BALANCE_SPM_PAGE = "TNGAPP.HOME.TOTAL_BALANCE";

    /**
     * Stays null until setMiniProgramIconHostPage is called, and trackMiniProgramClick sends
     * nothing while it is null.
     */
    @Nullable
    private MiniProgramHostPages miniProgramHost = null;

    public HomeTracker(Object host)
    {
        // The static map object itself becomes pageParams, so the clear and put that follow still
        // change what PageTracker sends.
        super(host, HOME_MAIN_SPM, "", commonParams);
        // Clearing before the put leaves track_id as the only entry, and the new random UUID
        // replaces the id seen by every HomeTracker and by their lifecycle events.
        commonParams.clear();
        commonParams.put("track_id", UUID.randomUUID().toString());
    }

    /**
     * Resolves a click key to its SPM code with a string switch. Unknown keys, including
     * exposure-only keys such as MAIN_PAGE, return "N/A", and callers still send an event with
     * that value. A null key throws NullPointerException, as any switch on a null String does.
     */
    private String toClickSpm(String key)
    {
        String result = "";
        switch (key)
        {
            case PROFILE_BTN_KEY:
                result = PROFILE_BUTTON_SPM;
                break;
            case RELOAD_BTN_KEY:
                result = HEADER_RELOAD_BTN_SPM;
                break;
            case HISTORY_BTN_KEY:
                result = HEADER_HISTORY_BTN_SPM;
                break;
            case SCAN_BTN_KEY:
                result = FLOAT_SCAN_BTN_SPM;
                break;
            case PAY_BTN_KEY:
                result = FLOAT_PAY_BTN_SPM;
                break;
            case TRANSFER_BTN_KEY:
                result = FLOAT_TRANSFER_BTN_SPM;
                break;
            case TNG_CARD_BTN_KEY:
                result = FLOAT_TNG_CARD_BTN_SPM;
                break;
            case PAY_DIRECT_BTN_KEY:
                result = PAY_DIRECT_BTN_SPM;
                break;
            case RFID_BTN_KEY:
                result = RFID_BTN_SPM;
                break;
            case PARKING_BTN_KEY:
                result = PARKING_BTN_SPM;
                break;
            case TRANSIT_BTN_KEY:
                result = TRANSIT_BTN_SPM;
                break;
            case PREPAID_BTN_KEY:
                result = PREPAID_BTN_SPM;
                break;
            case POSTPAID_BTN_KEY:
                result = POSTPAID_BTN_SPM;
                break;
            case BILLS_BTN_KEY:
                result = BILLS_BTN_SPM;
                break;
            case MOVIES_BTN_KEY:
                result = MOVIES_BTN_SPM;
                break;
            case FLIGHT_BTN_KEY:
                result = FLIGHT_BTN_SPM;
                break;
            case REWARDS_SEE_ALL_KEY:
                result = REWARDS_SEE_ALL_SPM;
                break;
            case ETUNAI2020_CLOSE_KEY:
                result = ETUNAI2020_CLOSE_SPM;
                break;
            case ETUNAI2020_TNC_KEY:
                result = ETUNAI2020_TNC_SPM;
                break;
            case ETUNAI2020_LEARN_MORE_KEY:
                result = ETUNAI2020_LEARN_MORE_SPM;
                break;
            case EBELIA2021_CLAIM_NOW_KEY:
                result = EBELIA2021_CLAIM_NOW_BTN_SPM;
                break;
            case REWARDS_CARD_BTN_KEY:
                result = REWARDS_CARD_BTN_SPM;
                break;
            // This key resolves differently here and in toExposureSpm: the click code ends in
            // .CardBtn and the exposure code does not, but both keep the %d placeholder.
            case HIGHLIGHTS_BANNER_KEY:
                result = HIGHLIGHTS_BANNER_CARD_BTN_SPM;
                break;
            case RELOAD_POPUP_WALLET_KEY:
                result = RELOAD_POPUP_EWALLET_SPM;
                break;
            case RELOAD_GOPLUS_NOT_UPGRADED_KEY:
                result = RELOAD_GOPLUS_BEFORE_SPM;
                break;
            case RELOAD_GOPLUS_UPGRADED_KEY:
                result = RELOAD_GOPLUS_AFTER_SPM;
                break;
            case RELOAD_CLOSE_KEY:
                result = RELOAD_CLOSE_SPM;
                break;
            case BALANCE_DETAIL_WALLET_KEY:
                result = EWALLET_BALANCE_DETAIL_SPM;
                break;
            case BALANCE_DETAIL_GOPLUS_KEY:
                result = GOPLUS_BALANCE_DETAIL_SPM;
                break;
            case GAME_CREDIT_BTN_KEY:
                result = GAME_CREDIT_BTN_SPM;
                break;
            case GOPLUS_BTN_KEY:
                result = GOPLUS_ICON_SPM;
                break;
            case MORE_BTN_KEY:
                result = MORE_BTN_SPM;
                break;
            case MERCHANT_BTN_KEY:
                result = MERCHANT_BTN_SPM;
                break;
            case ALL_SERVICES_SEARCH_BAR_KEY:
                result = ALL_SERVICES_SEARCH_BAR_SPM;
                break;
            case ALL_SERVICES_BACK_BTN_KEY:
                result = ALL_SERVICES_BACK_BTN_SPM;
                break;
            case CONSOLIDATED_BILLS_BTN_KEY:
                result=CONSOLIDATED_BILLS_SPM;
                break;
            case CONSOLIDATED_TOLL_BTN_KEY:
                result=CONSOLIDATED_TOLL_SPM;
                break;
            case AUTO_INSURANCE_BTN_KEY:
                result=AUTO_INSURANCE_ICON_SPM;
                break;
            case POWER_POPUP_DISMISS_KEY:
                result=POWER_POPUP_DISMISS_SPM;
                break;
            case POWER_POPUP_OK_KEY:
                result=POWER_POPUP_OK_SPM;
                break;
            case TOTAL_BALANCE_KEY:
                result=TOTAL_BALANCE_SPM;
                break;
            // RELOAD_BTN2_KEY and RELOAD_BTN_KEY get separate codes, HOMEPAGE_MAIN versus HEADER.
            case RELOAD_BTN2_KEY:
                result=HOMEPAGE_RELOAD_BTN_SPM;
                break;
            case GOPLUS_TOOLTIP_KEY:
                result=GOPLUS_TOOLTIP_SPM;
                break;

            default:
                result = "N/A";
        }
        return result;
    }

    /**
     * Follows the same contract as toClickSpm but for exposure keys, so click keys such as
     * SCAN_BTN_KEY fall to the default and give "N/A".
     */
    private String toExposureSpm(String key)
    {
        String result = "";
        switch (key)
        {
            // Maps to the same code this tracker uses as its pageId.
            case MAIN_PAGE:
                result = HOME_MAIN_SPM;
                break;
            case PRESANTA_KEY:
                result = EBELIA2021_CLAIM_NOW_SPM;
                break;
            case ETUNAI2020_PAGE:
                result = ETUNAI2020_POPUP_SPM;
                break;
            case REWARDS_PAGE:
                result = REWARDS_SPM;
                break;
            case REWARDS_CARD_LIST_KEY:
                result = REWARDS_CARD_LIST_SPM;
                break;
            case HIGHLIGHTS_BANNER_KEY:
                result = HIGHLIGHTS_BANNER_SPM;
                break;
            case POWER_POPUP_PAGE:
                result = POWER_POPUP_SHOW_SPM;
                break;
            case RELOAD_POPUP_KEY:
                result = RELOAD_POPUP_SPM;
                break;
            case BALANCE_DETAIL_POPUP_KEY:
                result = BALANCE_DETAIL_POPUP_SPM;
                break;
            case ALL_SERVICES_MAIN_PAGE:
                result=ALL_SERVICES_MAIN_SPM;
                break;

            default:
                result = "N/A";
        }
        return result;

    }

    /**
     * Builds the arguments for spmClick. Only SCAN_BTN_KEY gets an appData map with eventName
     * scan_click and a real seed, the same string as HOMESCREEN_SCAN_CLICK_SPM. Any other key
     * yields only spmSeed "N/A" and no appData entry.
     */
    private Map<String, Object> buildSpmParams(String key){
        Map<String, Object> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        switch (key) {
            case SCAN_BTN_KEY:
                params.put("eventName", "scan_click");
                map.put("appData", params);
                map.put("spmSeed", "TNGAPP.HOMESCREEN.SCAN.Click");
                break;
            default:
                map.put("spmSeed", "N/A");
                break;
        }
        return map;
    }

    /**
     * Calls uploadUserInfo and homepageView on the gradient helper, the latter with the app
     * client's context, then aligns the AppsFlyer customer user ID with the stored accountId.
     */
    public void onHomeActivityCreate(){
        com.iap.ac.android.gradient.c1.b.a.uploadUserInfo();
        com.iap.ac.android.gradient.c1.b.a.homepageView(ClientHolder.AppContext.getClient().getContext());
        //set appsFlyer user ID only if it is different than the customer ID
        String appsFlyerUserId = AppsFlyerProperties.getInstance().getString("AppUserId");
        String customerUserId = StorageHelper.getString("accountId");
        // TextUtils.equals treats two nulls as equal, so setCustomerUserId is skipped whenever the
        // IDs already match, including when both are absent.
        if(!TextUtils.equals(appsFlyerUserId, customerUserId))
        {
            AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
        }

    }

    /**
     * Passing null turns mini-program click tracking off again.
     */
    public void setMiniProgramIconHostPage(MiniProgramHostPages host) {
        this.miniProgramHost = host;
    }

    /**
     * If isGrayScaleOpen returns true for tng_new_spm_design_switch, the click goes through
     * spmClick with isPageEnd set, using buildSpmParams; otherwise it falls back to
     * trackClick(key). Trace: with the switch open, SCAN_BTN_KEY gives seed
     * TNGAPP.HOMESCREEN.SCAN.Click with appData {eventName=scan_click}, while PAY_BTN_KEY gives
     * seed "N/A" and null appData. With the switch closed, PAY_BTN_KEY gives
     * TNGAPP.HOME.FLOAT.PayBtn.
     */
    public void spmAMCSClick(String key){
        if (com.iap.ac.android.gradient.b1.c.isGrayScaleOpen("tng_new_spm_design_switch")){
            Map<String, Object> maptMap = this.buildSpmParams(key);
            // String.valueOf turns the Object seed into a String, and the raw cast lets the
            // Object-typed appData entry, or null when it is absent, pass as Map<String, String>.
            this.spmClick(String.valueOf(maptMap.get("spmSeed")), (Map)maptMap.get("appData"), true);
        }else{
            this.trackClick(key);
        }
    }

    /**
     * Builds a report item from host, seed and appData, placing an empty map in the fifth argument
     * when isPageEnd is true and null otherwise, then hands it to the gradient spmClick call.
     * Neither commonParams nor track_id is attached on this path.
     */
    public void spmClick(String spmSeed, Map<String, String> appData, boolean isPageEnd){
        com.iap.ac.android.gradient.u1.a_2 reportItem = new com.iap.ac.android.gradient.u1.a_2(this.host, spmSeed, null, appData, isPageEnd ? new HashMap<>() : null, null);
        com.iap.ac.android.gradient.c1.d.o.spmClick(reportItem);
    }

    /**
     * Exposure counterpart of spmClick, building the report item the same way.
     */
    public void spmExpose(String spmSeed, Map<String, String> appData,  boolean isPageEnd){
        com.iap.ac.android.gradient.u1.a_2 reportItem = new com.iap.ac.android.gradient.u1.a_2(this.host, spmSeed, null, appData, isPageEnd ? new HashMap<>() : null, null);
        com.iap.ac.android.gradient.c1.d.o.spmExpose(reportItem);
    }

    /* Event tracking */

    @kotlin.Deprecated(message = "Replace with EventTrack.spmClick(reportItem)")
    public void trackClick(String key)
    {
        // Passes the shared commonParams map along with the code from toClickSpm.
        EventTrack.clicked(this.host, toClickSpm(key), commonParams);
    }

    @kotlin.Deprecated(message = "Replace with EventTrack.spmExpose(reportItem)")
    public void trackExposure(String key)
    {
        // Same as trackClick, but the key is resolved through toExposureSpm.
        EventTrack.exposure(this.host, toExposureSpm(key), commonParams);
    }

    /**
     * Sends the click under the host page's own SPM code with only miniprogramId as params and
     * without commonParams. It also reports the same id, with the page's CT page view, to
     * miniProgramIconClick.
     */
    public void trackMiniProgramClick(String miniProgramId) {
        if (this.miniProgramHost != null) {
            Map<String, String> miniProgramParams = new ArrayMap<>();
            miniProgramParams.put("miniprogramId", miniProgramId);
            EventTrack.clicked(this.host, miniProgramHost.getSpmClick(), miniProgramParams);
            com.iap.ac.android.gradient.c1.b.a_2.a.miniProgramIconClick(miniProgramHost.getCTPageView(), miniProgramId);
        }
    }

    @kotlin.Deprecated(message = "Replace with EventTrack.spmClick(reportItem)")
    public void trackClick(String key, Object... params)
    {
        // String.format fills the placeholders and ignores extra arguments, and a key that
        // resolves to "N/A" passes through unchanged. Too few arguments for a %d throws
        // MissingFormatArgumentException, and a non-integer argument for it throws
        // IllegalFormatConversionException.
        String target = String.format(toClickSpm(key), params);
        EventTrack.clicked(this.host, target, commonParams);
    }

    @kotlin.Deprecated(message = "Replace with EventTrack.spmExpose(reportItem)")
    public void trackExposure(String key, Object... params)
    {
        // Same formatting rules as the click overload, applied to the exposure code.
        String target = String.format(toExposureSpm(key), params);
        EventTrack.exposure(this.host, target, commonParams);
    }

    @kotlin.Deprecated(message = "Replace with EventTrack.spmClick(reportItem)")
    public void trackClick(String key, Map<String, String> eventParams)
    {
        // Building a new map leaves commonParams unchanged. Because eventParams goes in second,
        // its entries win on duplicate keys; for example, an eventParams track_id replaces the
        // shared one for this event only. A null eventParams makes putAll throw.
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams);
        params.putAll(eventParams);

        EventTrack.clicked(this.host, toClickSpm(key), params);
    }

    @kotlin.Deprecated(message = "Replace with EventTrack.spmExpose(reportItem)")
    public void trackExposure(String key, Map<String, String> eventParams)
    {
        // Merged the same way as the click overload, with eventParams added last.
        Map<String, String> params = new HashMap<>();
        params.putAll(commonParams);
        params.putAll(eventParams);

        EventTrack.exposure(this.host, toExposureSpm(key), params);
    }
}
