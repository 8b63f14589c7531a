/*
 * Records analytics for the save-card reminder panel: one exposure that says whether a card is
 * already saved, plus clicks on its save and later buttons. Each call sends one MonitorWrapper
 * event and writes a matching debug log line; no state is kept.
 */
package my.com.dorrevia.ewallet.ui.ppu.monitor;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * ppu 页面上保存银行卡事件跟踪表
 */
public class SaveCardEventTracker {

    private static final String LOG_TAG = SaveCardEventTracker.class.getCanonicalName() ;

    private static final class SaveCardSpmIds {
        /**
         * These three ids share their first three segments with reloadPaySetUpBtnId in
         * PPUEventTracker.
         */
        public static final String saveCardPanelSpmId = "a896.b8992.c21513.d60743";
        public static final String saveCardSaveBtnSpmId = "a896.b8992.c21513.d60744";
        public static final String saveCardLaterBtnSpmId = "a896.b8992.c21513.d60745";

        /**
         * hasSaveCard is sent as "1" or "0" rather than as a boolean string.
         */
        private static final String saveCardFlag = "1";
        private static final String noSaveCardFlag = "0";
    }

    public static final class SaveCardviewPanel{
        public static void exposeSaveCardPanel(Activity activity, boolean hasSaveCard){
            Map  infoMap = new HashMap<String, String>();
            infoMap.put("hasSaveCard", hasSaveCard ? SaveCardSpmIds.saveCardFlag : SaveCardSpmIds.noSaveCardFlag);

            MonitorWrapper.spmExpose(activity, SaveCardSpmIds.saveCardPanelSpmId, null, infoMap);
            // LOG_TAG is joined to the text with no separator, so the line shows the class name
            // followed directly by SpmId=.
            LogUtils.debug( LOG_TAG + "SpmId=" + SaveCardSpmIds.saveCardPanelSpmId + "map"+infoMap.toString());
        }

        public static final class SaveCardReminderViewClicked{
            public static void clickSaveButton(Activity activity){
                MonitorWrapper.spmClick( activity, SaveCardSpmIds.saveCardSaveBtnSpmId, null, null );
                LogUtils.debug(LOG_TAG + " saveBtn==>" + "SpmId=" +SaveCardSpmIds.saveCardSaveBtnSpmId);
            }

            public static void clickLaterButton( Activity activity ){
                MonitorWrapper.spmClick(activity,  SaveCardSpmIds.saveCardLaterBtnSpmId, null, null);
                LogUtils.debug(LOG_TAG + "laterBtn==>" +"SpmId=" + SaveCardSpmIds.saveCardLaterBtnSpmId);
            }
        }
    }

}
