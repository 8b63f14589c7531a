/*
 * Sends analytics events for the add-card step of reload through TrackerUtils. Instance methods
 * pass the page object given at construction along with a key under the shared add-card prefix.
 * reportAddCard starts the page and sends its count exposure, and pageDestroy ends it. The two
 * toggle methods and the static request reporters go through TrackerUtils.behaviour, which takes
 * no page, so they carry only a key and a map. Optional values go into a string map and are left
 * out when empty or null, so the map may be empty.
 */
package my.com.dorrevia.ewallet.ui.newreload.monitor;

import android.text.TextUtils;

import java.util.HashMap;

import my.com.dorrevia.ewallet.tracker.TrackerUtils;

public class ReloadAddCardEnhanceMonitorTracker {

    /**
     * Page key used twice in a row by reportAddCard: once to start the page and once as the key of
     * the count exposure.
     */
    private static final String addCardPage = "TNGAPP.RELOAD.ADD_CARD";
    private static final String backBtn = "TNGAPP.RELOAD.ADD_CARD.BackBtn";
    private static final String cardNumberOcr = "TNGAPP.RELOAD.ADD_CARD.CardNumberOcr";
    private static final String cardNumberOcrBtn = "TNGAPP.RELOAD.ADD_CARD.CardNumberOcrBtn";
    private static final String saveCardToggle = "TNGAPP.RELOAD.ADD_CARD.SaveCardToggle";
    private static final String quickPaymentInfoImg = "TNGAPP.RELOAD.ADD_CARD.QuickPaymentInfoImg";
    private static final String quickPaymentToggle = "TNGAPP.RELOAD.ADD_CARD.QuickPaymentToggle";
    private static final String tncTextLink = "TNGAPP.RELOAD.ADD_CARD.TncTextLink";
    private static final String submitBtn = "TNGAPP.RELOAD.ADD_CARD.SubmitBtn";
    private static final String quickPaymentPopup = "TNGAPP.RELOAD.ADD_CARD.QuickPaymentPopup";
    private static final String quickPaymentPopupCloseBtn = "TNGAPP.RELOAD.ADD_CARD.QuickPaymentPopupCloseBtn";
    private static final String quickPaymentPopupGotItBtn = "TNGAPP.RELOAD.ADD_CARD.QuickPaymentPopupGotItBtn";

    /**
     * Request and query keys are used only by the static reporters below, which need neither an
     * instance nor a page.
     */
    private static final String reloadRequest = "TNGAPP.RELOAD.ADD_CARD.ReloadRequest";
    private static final String reloadRequestSuccess = "TNGAPP.RELOAD.ADD_CARD.ReloadRequestSuccess";
    private static final String reloadRequestFailed = "TNGAPP.RELOAD.ADD_CARD.ReloadRequestFailed";
    private static final String reloadQueryRequest = "TNGAPP.RELOAD.ADD_CARD.ReloadQueryRequest";
    private static final String reloadQueryRequestSuccess = "TNGAPP.RELOAD.ADD_CARD.ReloadQueryRequestSuccess";
    private static final String reloadQueryRequestFailed = "TNGAPP.RELOAD.ADD_CARD.ReloadQueryRequestFailed";

    /**
     * Opaque page handle passed unchanged to every page-scoped TrackerUtils call; it is assigned
     * only in the constructor.
     */
    private Object page;

    public ReloadAddCardEnhanceMonitorTracker(Object page) {
        this.page = page;
    }

    /**
     * Calls TrackerUtils.pageStart with the page key first, then sends the count event for the same key,
     * so the page is set up before its first event goes out.
     */
    public void reportAddCard(String cardType){
        TrackerUtils.pageStart(page,addCardPage);
        sendCount(cardType);
    }

    /**
     * Takes only the page, not a key, so it ends whatever the page was started with in
     * reportAddCard.
     */
    public void pageDestroy(){
        TrackerUtils.pageDestroy(page);
    }

    /**
     * Builds the exposure map for the page key: a card type of "x" gives {Count=x}, while null or
     * "" (TextUtils.isEmpty is true for both) sends an empty map instead of skipping the event.
     */
    private void sendCount(String cardType){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(cardType)){
            host.put("Count",cardType);
        }
        TrackerUtils.exposure(page,addCardPage,host);
    }

    public void clickBackBtn(){
        TrackerUtils.click(page,backBtn,new HashMap<String, String>());
    }

    public void exposeCardNumberOcr(){
        TrackerUtils.exposure(page,cardNumberOcr,new HashMap<String, String>());
    }

    public void clickCardNumberOcrBtn(){
        TrackerUtils.click(page,cardNumberOcrBtn,new HashMap<String, String>());
    }

    /**
     * Sent through behaviour with no page, so the event carries only the key and the optional
     * "State" value; an empty or null toggle sends an empty map.
     */
    public void toggleSaveCard(String toggle){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(toggle)){
            host.put("State",toggle);
        }
        TrackerUtils.behaviour(saveCardToggle,host);
    }

    public void clickQuickPaymentInfoImg(){
        TrackerUtils.click(page,quickPaymentInfoImg,new HashMap<String, String>());
    }

    /**
     * Same shape as toggleSaveCard: the page-less behaviour call, with "State" set only when the
     * toggle is non-empty.
     */
    public void toggleQuickPayment(String toggle){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(toggle)){
            host.put("State",toggle);
        }
        TrackerUtils.behaviour(quickPaymentToggle,host);
    }

    public void clickTncTextLink(){
        TrackerUtils.click(page,tncTextLink,new HashMap<String, String>());
    }

    public void clickSubmitBtn(){
        TrackerUtils.click(page,submitBtn,new HashMap<String, String>());
    }

    public void exposeQuickPaymentPopup(){
        TrackerUtils.exposure(page,quickPaymentPopup,new HashMap<String, String>());
    }

    public void clickQuickPaymentPopupClose(){
        TrackerUtils.click(page,quickPaymentPopupCloseBtn,new HashMap<String, String>());
    }

    public void clickQuickPaymentPopupGotIt(){
        TrackerUtils.click(page,quickPaymentPopupGotItBtn,new HashMap<String, String>());
    }

    /**
     * The six static reporters each send one behaviour event with an empty map, so a request, its
     * success and its failure show up as separate keys.
     */
    public static void reportReloadRequest(){
        TrackerUtils.behaviour(reloadRequest,new HashMap<String, String>());
    }

    public static void reportReloadRequestSuccess(){
        TrackerUtils.behaviour(reloadRequestSuccess,new HashMap<String, String>());
    }

    public static void reportReloadRequestFailed(){
        TrackerUtils.behaviour(reloadRequestFailed,new HashMap<String, String>());
    }

    public static void reportReloadQueryRequest(){
        TrackerUtils.behaviour(reloadQueryRequest,new HashMap<String, String>());
    }

    public static void reportReloadQueryRequestSuccess(){
        TrackerUtils.behaviour(reloadQueryRequestSuccess,new HashMap<String, String>());
    }

    public static void reportReloadQueryRequestFailed(){
        TrackerUtils.behaviour(reloadQueryRequestFailed,new HashMap<String, String>());
    }
}
