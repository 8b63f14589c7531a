/*
 * Reports home screen analytics through EventTrack, and mirrors several of them to
 * HomePageCTTracker, on top of the lifecycle events inherited from PageTracker. Each instance gets
 * a random trackId. trackParams, however, is one static map shared by all instances and passed to
 * PageTracker as its params, so it holds the track_id of the most recently built instance. Methods
 * that send trackParams itself see its later changes, while methods that copy it do not.
 * trackClick and trackExpose build their own map holding only this instance's track_id.
 */
package my.com.dorrevia.home.moniter;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;

import java.util.StringJoiner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;

public class HomeTracker extends PageTracker {

    /**
     * Static and shared by all instances. The constructor clears it and puts its own track_id.
     * trackShieldExpose adds ShieldType, which stays until the next constructor clears the map.
     */
    private static Map<String, String> trackParams = new HashMap<>();
    @Nullable
    private MiniProgramIconHostPage iconHostPage = null;

    /**
     * A random UUID per instance. trackClick and trackExpose send this instance's value, whereas
     * trackParams holds the value of the newest instance.
     */
    public String trackId;

    /**
     * The map is handed to super before it is cleared, and PageTracker keeps the same object, so
     * its expose and end events carry the track_id put here.
     */
    public HomeTracker(Object page) {
        super(page, "TNGAPP.HOME.MAIN", "", trackParams);
        trackId = UUID.randomUUID().toString();
        trackParams.clear();
        trackParams.put("track_id", trackId);
    }

    /**
     * Merges ShieldType into the shared map itself, not a copy, then exposes with the spm
     * TNGAPP.HOME.MAIN. For example, shield X makes later trackSpmClick calls also send
     * ShieldType=X.
     */
    public void trackShieldExpose(String shield) {
        Map<String,String> eventprops = new HashMap<>();
        eventprops.put("ShieldType",shield);
        trackParams.putAll(eventprops);
        EventTrack.INSTANCE.spmExpose(page, "TNGAPP.HOME.MAIN", null, trackParams);
    }

    public void trackStreetParkingClick() {
        EventReportItem item = new EventReportItem(page, "TNGAPP.HOME.MAIN.StreetParkingBtn");
        EventTrack.INSTANCE.spmClick(item);
        HomePageCTTracker.INSTANCE.parkingStreetParkClick();
    }

    /**
     * TapOnShield becomes Yes or No. The three event props are put after the copied trackParams,
     * so they win on a clash; for example, a ShieldType left by trackShieldExpose is replaced by
     * shieldType here.
     */
    public void trackTotalBalanceClick(boolean tapOnShield,String shieldType,String RpStatus) {
        Map<String,String> eventprops = new HashMap<>();
        eventprops.put("TapOnShield",tapOnShield?"Yes":"No");
        eventprops.put("ShieldType",shieldType);
        eventprops.put("WSRpStatus",RpStatus);
        // These three keys are sent with this click only, together with trackParams.
        Map<String, String> params = new HashMap<>(trackParams);
        params.putAll(eventprops);
        EventTrack.INSTANCE.spmClick(page, "TNGAPP.HOMEPAGE.HOMEPAGE_MAIN.TotalBalance", null, params);
        HomePageCTTracker.INSTANCE.clickTotalBalanceView();
    }

    public void trackDrawerTradingClick(String driverType) {
        // Only the literal drawer reports anything. Any other value, null included, sends nothing,
        // because equals is called on the constant.
        if ("drawer".equals(driverType)) {
            EventReportItem item = new EventReportItem(page, "TNGAPP.HOME.HOMEPAGE.GoinvestDrawerAhibb");
            EventTrack.INSTANCE.spmClick(item);
            HomePageCTTracker.INSTANCE.trackTradingClick();
        }
    }

    public void trackScanClick() {
        Map<String, String> eventProps = new HashMap<>();
        eventProps.put("eventName", "scan_click");
        trackClick("TNGAPP.HOMESCREEN.SCAN.Click", eventProps, true);
    }

    /**
     * With needTrackIdMap true a map holding only track_id is passed; otherwise null. Nothing else
     * from trackParams is added here either way.
     */
    public void trackClick(String spm, Map<String, String> eventProps, boolean needTrackIdMap) {
        Map<String, String> params = null;
        if (needTrackIdMap) {
            params = new HashMap<>();
            params.put("track_id", trackId);
        }
        EventReportItem item = new EventReportItem(page, spm, null, eventProps, params, null);
        EventTrack.INSTANCE.spmClick(item);
    }

    public void trackExpose(String spm, Map<String, String> eventProps, boolean needTrackIdMap) {
        Map<String, String> params = null;
        if (needTrackIdMap) {
            params = new HashMap<>();
            params.put("track_id", trackId);
        }
        EventReportItem item = new EventReportItem(page, spm, null, eventProps, params, null);
        EventTrack.INSTANCE.spmExpose(item);
    }

    public void trackSpmClick(String spm) {
        // Sends the shared map object itself, so whatever keys it holds at call time go out, such
        // as track_id plus any ShieldType.
        EventTrack.INSTANCE.spmClick(page, spm, null, trackParams);
    }

    public void trackClickWithParams(String spm, Map<String, String> params) {
        // Keys in params are put last, so they override trackParams on a clash; for example, a
        // caller's track_id replaces the shared one. Working on a copy keeps params out of the
        // shared map.
        Map<String, String> param = new HashMap<>();
        param.putAll(trackParams);//带trackId
        param.putAll(params);// 带其他的参数
        EventTrack.INSTANCE.spmClick(page, spm, null, param);
    }

    public void trackFormattedClick(String spmFormat, Object... args) {
        // String.format fills in the pattern; for example, TNGAPP.HOME.%s.Click with Promo gives
        // TNGAPP.HOME.Promo.Click. A pattern that needs more arguments than given throws before
        // anything is sent.
        String spm = String.format(spmFormat, args);
        EventTrack.INSTANCE.spmClick(page, spm, null, trackParams);
    }

    public void trackExposeEvent(String name) {
        EventReportItem item = new EventReportItem(page, name, null, trackParams);
        EventTrack.INSTANCE.spmExpose(item);
    }

    public void trackFormattedExpose(String spmFormat, Object... args) {
        String spm = String.format(spmFormat, args);
        EventReportItem item = new EventReportItem(page, spm, null, trackParams);
        EventTrack.INSTANCE.spmExpose(item);
    }

    /**
     * Uses the same spm as trackLprParkingClick; only the HomePageCTTracker call tells the two
     * apart.
     */
    public void trackLprParkingTileClick() {
        EventReportItem item = new EventReportItem(page, "TNGAPP.HOME.MAIN.LPRParkingBtn");
        EventTrack.INSTANCE.spmClick(item);
        HomePageCTTracker.INSTANCE.parkingTileClick();
    }

    public void trackIconEntryClick(boolean isDrawer) {
        String position = "IconTile";
        String spmDrawer = "TNGAPP.HOME.HOMEPAGE.IconDrawer";
        String spmTile = "TNGAPP.HOME.HOMEPAGE.IconTile";
        // isDrawer picks both the spm and the position value, so true gives IconDrawer for each.
        // The click is sent without track_id.
        String spm = isDrawer ? spmDrawer : spmTile;
        if (isDrawer) {
            position = "IconDrawer";
        }
        Map<String, String> param = new HashMap<>();
        param.put("position", position);
        trackClick(spm, param, false);
        HomePageCTTracker.INSTANCE.emasClick();
    }

    public void trackSecureAccountClick() {
        EventReportItem item = new EventReportItem(page, "TNGAPP.HOMEPAGE.SECURE_YOUR_ACCOUNT.secureBtn", null);
        EventTrack.INSTANCE.spmClick(item);
    }

    public void trackLprParkingClick() {
        EventReportItem item = new EventReportItem(page, "TNGAPP.HOME.MAIN.LPRParkingBtn");
        EventTrack.INSTANCE.spmClick(item);
        HomePageCTTracker.INSTANCE.parkingLprClick();
    }

    public void trackSearchBarClick() {
        EventReportItem item = new EventReportItem(page, "TNGAPP.universalSearch.Homepage.Click");
        EventTrack.INSTANCE.spmClick(item);
        HomePageCTTracker.INSTANCE.onSearchBarClick();
    }

    public void trackMerchantDashboardClick() {
        trackSpmClick("TNGAPP.HOME.SERVICE.MerchantBtn");
        HomePageCTTracker.INSTANCE.onMerchantDashboardClick();
    }

    public void trackMiniProgramIconClick(String miniAppId) {
        if (iconHostPage == null) {
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("miniprogramId", miniAppId);
        // Only miniprogramId is sent, under the host page's click spm; trackParams is not
        // included.
        EventTrack.INSTANCE.spmClick(page, iconHostPage.getSpmClick(), null, params);
        // The endpoint id is the mpid query parameter when there is one, otherwise the whole id.
        // For example, page?mpid=42 gives 42, and a plain 42 stays 42.
        String endPointId = Uri.parse(miniAppId).getQueryParameter("mpid");
        if (TextUtils.isEmpty(endPointId)) {
            endPointId = miniAppId;
        }
        HomePageCTTracker.INSTANCE.miniProgramIconClick(iconHostPage.getCtPageView(),
                endPointId);
    }

    public void trackQrParkingClick() {
        EventReportItem item = new EventReportItem(page, "TNGAPP.HOME.MAIN.QRParkingBtn");
        EventTrack.INSTANCE.spmClick(item);
        HomePageCTTracker.INSTANCE.parkingQRParkClick();
    }

    public void setIconHostPage(MiniProgramIconHostPage page) {
        iconHostPage = page;
    }

    public MiniProgramIconHostPage getIconHostPage() {
        return iconHostPage;
    }


    /**
     * Joins the campaign extra of each unit in list order and skips units that have none. For
     * example, campaigns a, none and b give a,b, and an empty list gives an empty string.
     * amcsSwitch records the dynamic banner remote switch as ON or OFF, and trackParams is not
     * sent.
     */
    public void trackDynamicBannerExpose(@NonNull List<? extends CleverTapDisplayUnit> campaignOnList) {
        StringJoiner joiner = new StringJoiner(",");
        for (CleverTapDisplayUnit unit : campaignOnList) {
            HashMap<String, String> customExtras = unit.getCustomExtras();
            if (customExtras != null && customExtras.get("campaign") != null) {
                joiner.add(customExtras.get("campaign"));
            }
        }
        String bannerNames = joiner.toString();
        Map<String, String> params = new HashMap<>();
        params.put("bannerNames", bannerNames);
        String amcsSwitch = AMCSConfigCenterUtilsKt.isDynamicBannerEnable() ? "ON" : "OFF";
        params.put("amcsSwitch", amcsSwitch);
        EventReportItem item = new EventReportItem(page,
                "TNGAPP.HOME.DYNAMIC_BANNER.DataRequest", null, params);
        EventTrack.INSTANCE.spmExpose(item);
    }

    /**
     * The page argument hides the field, so the event is tied to the caller's page. The four
     * values go in as app data rather than spm params.
     */
    public void trackHighlightBannerClick(Object page, int position, String url, String deeplink, String contentId) {
        Map<String, Object> appData = new HashMap<>();
        appData.put("highlightPosition", position);
        appData.put("highlightUrl", url);
        appData.put("highlightDeeplink", deeplink);
        appData.put("contentId", contentId);

        EventReportItem eventReportItem = new EventReportItem(page, "TNGAPP.HOME.HIGLIGHTS_BANNER.Click");
        eventReportItem.setAppData(appData);
        EventTrack.INSTANCE.spmClick(eventReportItem);
    }

    /**
     * Uses the same app data keys as trackHighlightBannerClick, reported as an exposure under the
     * spm without the .Click suffix.
     */
    public void trackHighlightBannerExpose(Object page, int position, String url, String deeplink, String contentId) {
        Map<String, Object> appData = new HashMap<>();
        appData.put("highlightPosition", position);
        appData.put("highlightUrl", url);
        appData.put("highlightDeeplink", deeplink);
        appData.put("contentId", contentId);

        EventReportItem eventReportItem = new EventReportItem(page, "TNGAPP.HOME.HIGLIGHTS_BANNER");
        eventReportItem.setAppData(appData);
        EventTrack.INSTANCE.spmExpose(eventReportItem);
    }

    public void uploadUserInfo(){
        CleverTapTracker.INSTANCE.uploadUserInfo();
    }

}
