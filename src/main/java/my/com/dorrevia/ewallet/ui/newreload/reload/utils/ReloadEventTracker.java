/*
 * Sends analytics events for the reload result and card-bind result pages through EventTracking.
 * Each resume method picks a page code from the result flag, logs an exposure for it and starts
 * that page; the matching pause method ends the same page, and the destroy method clears
 * ReloadConstant.srTrackingInfo and destroys the page. Result-page events carry params built from
 * the shared reloadTrackingParam, srTrackingInfo and srTrackingExtra, while the click and exposure
 * helpers use reloadTrackingParam alone.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.ui.newreload.ReloadSrBizMonitor;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class ReloadEventTracker implements IReloadSrTracker {

    @Override
    public void trackResultResume(String paySuccess, AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-----resultFlag" + paySuccess + "--------reloadResultOnResume");
        if (TextUtils.equals("Successful", paySuccess)) {
            EventTracking.logEntry(activity, "a896.b8995.c21519", "exposure", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
            EventTracking.startPage((Object) activity, "a896.b8995");
        } else if (TextUtils.equals("Failed", paySuccess)) {
            EventTracking.logEntry(activity, "a896.b8996.c21520", "exposure", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
            EventTracking.startPage((Object) activity, "a896.b8996");
        }
    }

    @Override
    public void trackResultPause(String paySuccess, AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-----resultFlag" + paySuccess + "--------reloadResultPageOnPause");
        if (TextUtils.equals("Successful", paySuccess)) {
            EventTracking.endPage(activity, "a896.b8995", "pageEnd", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
        } else if (TextUtils.equals("Failed", paySuccess)) {
            EventTracking.endPage(activity, "a896.b8996", "pageEnd", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
        }
    }

    @Override
    public void trackResultPageDestroy(AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-------------reloadResultPageOnDestroy");
        ReloadConstant.srTrackingInfo = "";
        EventTracking.destroyPage(activity);
    }

    @Override
    public void trackBindResultResume(String paySuccess, AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-----resultFlag" + paySuccess + "--------reloadBindResultOnResume");
        if (TextUtils.equals("Successful", paySuccess)) {
            EventTracking.logEntry(activity, "a896.b10017.c23970", "exposure", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
            EventTracking.startPage((Object) activity, "a896.b10017");
        } else if (TextUtils.equals("Failed", paySuccess)) {
            EventTracking.logEntry(activity, "a896.b10018.c23971", "exposure", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
            EventTracking.startPage((Object) activity, "a896.b10018");
        }
    }

    @Override
    public void trackBindResultPause(String paySuccess, AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-----resultFlag" + paySuccess + "--------reloadBindResultPageOnPause");
        if (TextUtils.equals("Successful", paySuccess)) {
            EventTracking.endPage(activity, "a896.b10017", "pageEnd", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
        } else if (TextUtils.equals("Failed", paySuccess)) {
            EventTracking.endPage(activity, "a896.b10018", "pageEnd", ReloadSrBizMonitor.buildTrackingParams(EventTracking.reloadTrackingParam,
                    ReloadConstant.srTrackingInfo,
                    ReloadConstant.srTrackingExtra));
        }
    }

    @Override
    public void trackBindResultPageDestroy(AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-------------reloadBindResultPageOnDestroy");
        ReloadConstant.srTrackingInfo = "";
        EventTracking.destroyPage(activity);
    }

    @Override
    public void trackBindSuccessDoneClick(AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-------------reloadBindResultSuccessPageButtonDoneClick");
        EventTracking.trackClick(activity, "a896.b10017.c23970.d44666", "clicked", EventTracking.buildTrackParams(EventTracking.reloadTrackingParam));

    }

    @Override
    public void trackAutoReloadSetClick(AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-------------reloadResultSuccessPageButtonSetAutoReloadImageViewClick");
        EventTracking.trackClick(activity, "a896.b8995.c21522.d39376", "clicked", EventTracking.buildTrackParams(EventTracking.reloadTrackingParam));

    }

    @Override
    public void trackAutoReloadSetExpose(AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker-------------reloadResultSuccessPageButtonSetAutoReloadImageViewExpose");
        EventTracking.logEntry(activity, "a896.b8995.c21522", "exposure", EventTracking.buildTrackParams(EventTracking.reloadTrackingParam));
    }

    @Override
    public void trackBindFailCancelClick(AppCompatActivity activity) {
        LogUtils.info("ReloadEventTracker------------reloadBindResultFailPageCancelButtonClick");
        EventTracking.trackClick(activity, "a896.b10018.c23971.d44668", "clicked", EventTracking.buildTrackParams(EventTracking.reloadTrackingParam));
    }

    @Override
    public void noOpTrack(AppCompatActivity activity) {

    }

}
