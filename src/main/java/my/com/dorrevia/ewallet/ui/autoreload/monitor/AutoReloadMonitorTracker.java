/*
 * Reports auto-reload screen analytics through TrackerUtils for three pages: settings, card list
 * and main. Each page has a start method that calls pageStart and then exposure with an empty map,
 * and an end method that calls pageDestroy. Its click methods send a fixed event id with a fresh
 * parameter map. Every call passes the one host given to the constructor, so a page's start and
 * end calls refer to the same host only when they are made on the same instance. The Denom,
 * CardList and ActivateToggle events carry one optional parameter, which is added only when the
 * string is non-empty.
 */
package my.com.dorrevia.ewallet.ui.autoreload.monitor;

import android.text.TextUtils;

import java.util.HashMap;

import my.com.dorrevia.ewallet.tracker.TrackerUtils;

/**
 * 自动充值页面埋点
 */
public class AutoReloadMonitorTracker {
    /**
     * Passed unchanged to every TrackerUtils call, and the class never reads or replaces it after
     * construction.
     */
    private Object host;

    /**
     * Any object is accepted, including null, since it is not checked here.
     */
    public AutoReloadMonitorTracker(Object host) {
        this.host = host;
    }


    // ============  Settings  页面 ============

    /**
     * 设置页（TNGAPP.AUTO_RELOAD.SETTINGS）
     */
    private static final String SETTINGS_PAGE = "TNGAPP.AUTO_RELOAD.SETTINGS";

    // 返回
    private static final String SETTINGS_BACK_BTN = "TNGAPP.AUTO_RELOAD.SETTINGS.BackBtn";

    // 自动充值金额
    private static final String SETTINGS_AMOUNT_BTN = "TNGAPP.AUTO_RELOAD.SETTINGS.AmountBtn";

    // 充值金额列表
    private static final String SETTINGS_DENOM_BTN = "TNGAPP.AUTO_RELOAD.SETTINGS.DenomBtn";

    // 信用卡列表
    private static final String SETTINGS_CARD_BTN = "TNGAPP.AUTO_RELOAD.SETTINGS.CardBtn";

    // 提交
    private static final String SETTINGS_SUBMIT_BTN = "TNGAPP.AUTO_RELOAD.SETTINGS.SubmitBtn";


    // ============  USING  页面 ============
    /**
     * 信用卡列表页（TNGAPP.AUTO_RELOAD.USING）
     */
    private static final String USING_PAGE = "TNGAPP.AUTO_RELOAD.USING";

    // 返回
    private static final String USING_BACK_BTN = "TNGAPP.AUTO_RELOAD.USING.BackBtn";

    // 卡列表
    private static final String USING_CARD_LIST = "TNGAPP.AUTO_RELOAD.USING.CardList";

    // 卡选择按钮
    private static final String USING_CARD_SELECT_BTN = "TNGAPP.AUTO_RELOAD.USING.CardSelectBtn";

    // 添加信用卡
    private static final String USING_NEW_CARD_BTN = "TNGAPP.AUTO_RELOAD.USING.NewCardBtn";


    // ============  Main  页面 ============

    /**
     * 主页（TNGAPP.AUTO_RELOAD.MAIN）
     */
    private static final String MAIN_PAGE = "TNGAPP.AUTO_RELOAD.MAIN";

    // 返回
    private static final String MAIN_BACK_BTN = "TNGAPP.AUTO_RELOAD.MAIN.BackBtn";

    // 激活开关
    private static final String MAIN_ACTIVATE_TOGGLE = "TNGAPP.AUTO_RELOAD.MAIN.ActivateToggle";

    // Edit 按钮
    private static final String MAIN_EDIT_BTN = "TNGAPP.AUTO_RELOAD.MAIN.EditBtn";

    // ============  Settings  页面 ============

    /**
     * 开始统计
     */
    public void trackSettingsPage() {
        // pageStart runs before exposure, so the exposure event for SETTINGS_PAGE is sent after
        // the page is started, and the exposure map is always empty.
        TrackerUtils.pageStart(host, SETTINGS_PAGE);
        TrackerUtils.exposure(host, SETTINGS_PAGE, new HashMap<String, String>());
    }

    /**
     * 结束页面统计
     */
    public void endSettingsTracking() {
        // pageDestroy gets only the host, not a page id, so endSettingsTracking, endUsingTracking and
        // endMainTracking make the same call.
        TrackerUtils.pageDestroy(host);
    }

    /**
     * 返回
     */
    public void trackSettingsBackClick() {
        // A new map is built for each click, so no parameters carry over between events, and this
        // event sends it empty.
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, SETTINGS_BACK_BTN, params);
    }

    /**
     * 自动充值金额
     */
    public void trackSettingsAmountClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, SETTINGS_AMOUNT_BTN, params);
    }

    /**
     * 充值金额列表
     * 参数：Value
     */
    public void trackDenomClick(String value) {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty is true for null as well as "", so either leaves the click without a
        // Value key: trackDenomClick("50") sends {Value=50}, while trackDenomClick(null) sends {}.
        if (!TextUtils.isEmpty(value)) {
            params.put("Value", value);
        }
        TrackerUtils.click(host, SETTINGS_DENOM_BTN, params);
    }

    /**
     * 信用卡列表
     */
    public void trackSettingsCardClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, SETTINGS_CARD_BTN, params);
    }

    /**
     * 提交
     */
    public void trackSettingsSubmitClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, SETTINGS_SUBMIT_BTN, params);
    }


    // ============  USING  页面 ============

    /**
     * 开始统计
     */
    public void trackUsingPage() {
        // Same start sequence as trackSettingsPage, keyed by USING_PAGE.
        TrackerUtils.pageStart(host, USING_PAGE);
        TrackerUtils.exposure(host, USING_PAGE, new HashMap<String, String>());
    }

    /**
     * 结束页面统计
     */
    public void endUsingTracking() {
        TrackerUtils.pageDestroy(host);
    }

    /**
     * 返回
     */
    public void trackUsingBackClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, USING_BACK_BTN, params);
    }

    /**
     * 卡列表
     * 参数：Count
     */
    public void trackCardListShown(String Count) {
        // The count is reported through click, the same call used for button clicks, under
        // the USING.CardList id. An empty count is omitted.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(Count)) {
            params.put("Count", Count);
        }
        // The Count string is forwarded as given, without being parsed or checked to be numeric.
        TrackerUtils.click(host, USING_CARD_LIST, params);
    }

    /**
     * 卡选择
     */
    public void trackUsingCardSelectClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, USING_CARD_SELECT_BTN, params);
    }

    /**
     * 添加信用卡
     */
    public void trackUsingNewCardClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, USING_NEW_CARD_BTN, params);
    }

    // ============  MAIN  页面 ============

    /**
     * 开始统计
     */
    public void trackMainPage() {
        // Same start sequence as the other two pages, keyed by MAIN_PAGE.
        TrackerUtils.pageStart(host, MAIN_PAGE);
        TrackerUtils.exposure(host, MAIN_PAGE, new HashMap<String, String>());
    }

    /**
     * 主页结束页面统计
     */
    public void endMainTracking() {
        TrackerUtils.pageDestroy(host);
    }

    /**
     * 返回
     */
    public void trackMainBackClick() {
        HashMap<String, String> params = new HashMap<>();
        TrackerUtils.click(host, MAIN_BACK_BTN, params);
    }

    /**
     * 激活开关
     * 参数：State
     */
    public void trackActivateToggle(String State) {
        HashMap<String, String> params = new HashMap<>();
        // State is sent as given, with no mapping of toggle values, and a null or empty State
        // sends the event with no parameters.
        if (!TextUtils.isEmpty(State)) {
            params.put("State", State);
        }
        TrackerUtils.click(host, MAIN_ACTIVATE_TOGGLE, params);
    }

    /**
     * Edit 按钮
     */
    public void trackMainEditClick() {
        HashMap<String, String> params = new HashMap<>();
        // Like the other button clicks, the Edit event carries an empty map.
        TrackerUtils.click(host, MAIN_EDIT_BTN, params);
    }

}
