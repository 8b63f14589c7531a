/*
 * Sends analytics events for the main reload screen through TrackerUtils, using a page object
 * fixed at construction and keys under the main-screen prefix. openPage starts the page and sends
 * its exposure, and closePage ends it. Between the two, click and exposure methods report the
 * back, payment-method, OCR, saved-card, quick-payment, terms and card-list controls. Most methods
 * pass the page. clickCardNumberOcrBtn instead uses the page-less behaviour call. The two toggles
 * send their optional "State" value as a click with the page.
 */
package my.com.dorrevia.ewallet.ui.newreload.monitor;

import android.text.TextUtils;

import java.util.HashMap;

import my.com.dorrevia.ewallet.tracker.TrackerUtils;

public class ReloadCardEnhanceMonitorTracker {

    /**
     * Page key passed both to pageStart and to the opening exposure in openPage.
     */
    private static final String mainPage = "TNGAPP.RELOAD.MAIN";
    private static final String backBtn = "TNGAPP.RELOAD.MAIN.BackBtn";
    private static final String creditDebitCardBtn = "TNGAPP.RELOAD.MAIN.CreditDebitCardBtn";
    private static final String fpxBtn = "TNGAPP.RELOAD.MAIN.FPXBtn";
    private static final String firstCard = "TNGAPP.RELOAD.MAIN.FirstCard";
    private static final String cardNumberOcr = "TNGAPP.RELOAD.MAIN.CardNumberOcr";
    private static final String cardNumberOcrBtn = "TNGAPP.RELOAD.MAIN.CardNumberOcrBtn";
    private static final String saveCardToggle = "TNGAPP.RELOAD.MAIN.SaveCardToggle";
    private static final String quickPaymentInfoImg = "TNGAPP.RELOAD.MAIN.QuickPaymentInfoImg";
    private static final String quickPaymentToggle = "TNGAPP.RELOAD.MAIN.QuickPaymentToggle";
    private static final String tncTextLink = "TNGAPP.RELOAD.MAIN.TncTextLink";
    private static final String submitBtn = "TNGAPP.RELOAD.MAIN.SubmitBtn";
    private static final String quickPaymentPopup = "TNGAPP.RELOAD.MAIN.QuickPaymentPopup";
    private static final String quickPaymentPopupCloseBtn = "TNGAPP.RELOAD.MAIN.QuickPaymentPopupCloseBtn";
    private static final String quickPaymentPopupGotItBtn = "TNGAPP.RELOAD.MAIN.QuickPaymentPopupGotItBtn";
    private static final String cardList = "TNGAPP.RELOAD.MAIN.CardList";
    private static final String cardReloadBtn = "TNGAPP.RELOAD.MAIN.CardReloadBtn";
    private static final String newCardBtn = "TNGAPP.RELOAD.MAIN.NewCardBtn";


    /**
     * Opaque page handle given to every page-scoped TrackerUtils call; assigned only in the
     * constructor.
     */
    private Object page;

    public ReloadCardEnhanceMonitorTracker(Object page) {
        this.page = page;
    }

    /**
     * Calls TrackerUtils.pageStart before TrackerUtils.exposure, so the page is set up before its exposure event
     * for the same key.
     */
    public void openPage(){
        TrackerUtils.pageStart(page,mainPage);
        TrackerUtils.exposure(page,mainPage,new HashMap<String, String>());
    }

    /**
     * Ends the page by its handle alone; no key is passed, unlike openPage.
     */
    public void closePage(){
        TrackerUtils.pageDestroy(page);
    }

    public void clickBackBtn(){
        TrackerUtils.click(page,backBtn,new HashMap<String,String>());
    }

    public void clickCreditDebitCardBtn(){
        TrackerUtils.click(page,creditDebitCardBtn,new HashMap<String, String>());
    }

    public void clickFpxBtn(){
        TrackerUtils.click(page,fpxBtn,new HashMap<String, String>());
    }

    public void exposeFirstCard(){
        TrackerUtils.exposure(page,firstCard,new HashMap<String, String>());
    }

    public void exposeCardNumberOcr(){
        TrackerUtils.exposure(page,cardNumberOcr,new HashMap<String, String>());
    }

    /**
     * Unlike the other click methods here, this goes through behaviour without the page, so the
     * OCR button event is not tied to the page handle.
     */
    public void clickCardNumberOcrBtn(){
        TrackerUtils.behaviour(cardNumberOcrBtn,new HashMap<String, String>());
    }

    /**
     * Here the toggle goes through TrackerUtils.click with the page, not the page-less call the
     * add-card tracker uses; "State" is omitted when the toggle is empty or null.
     */
    public void toggleSaveCard(String toggle){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(toggle)){
            host.put("State",toggle);
        }
        TrackerUtils.click(page,saveCardToggle,host);
    }

    public void clickQuickPaymentInfoImg(){
        TrackerUtils.click(page,quickPaymentInfoImg,new HashMap<String, String>());
    }

    /**
     * Follows toggleSaveCard: a click with the page, and "State" is put only for a non-empty
     * toggle, so null or "" sends an empty map.
     */
    public void toggleQuickPayment(String toggle){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(toggle)){
            host.put("State",toggle);
        }
        TrackerUtils.click(page,quickPaymentToggle,host);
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
     * The card list and the two buttons after it are reported as one exposure and two clicks on
     * the same page handle.
     */
    public void exposeCardList(){
        TrackerUtils.exposure(page,cardList,new HashMap<String, String>());
    }

    public void clickCardReloadBtn(){
        TrackerUtils.click(page,cardReloadBtn,new HashMap<String, String>());
    }

    public void clickNewCardBtn(){
        TrackerUtils.click(page,newCardBtn,new HashMap<String, String>());
    }


}
