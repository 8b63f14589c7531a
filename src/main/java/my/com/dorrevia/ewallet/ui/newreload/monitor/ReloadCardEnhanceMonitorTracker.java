package my.com.dorrevia.ewallet.ui.newreload.monitor;

import android.text.TextUtils;

import java.util.HashMap;

import my.com.dorrevia.ewallet.tracker.TrackerUtils;

/**
 * Sends events for the reload main page, keyed by fixed "TNGAPP.RELOAD.MAIN" strings and tied to
 * the page object given at construction.
 */
public class ReloadCardEnhanceMonitorTracker {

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


    private Object page;

    public ReloadCardEnhanceMonitorTracker(Object page) {
        this.page = page;
    }

    /**
     * Calls TrackerUtils.a before TrackerUtils.b, so the page is set up before its exposure event
     * for the same key.
     */
    public void openPage(){
        TrackerUtils.a(page,mainPage);
        TrackerUtils.b(page,mainPage,new HashMap<String, String>());
    }

    /**
     * Pairs with openPage and is passed only the page object.
     */
    public void closePage(){
        TrackerUtils.a(page);
    }

    public void clickBackBtn(){
        TrackerUtils.c(page,backBtn,new HashMap<String,String>());
    }

    public void clickCreditDebitCardBtn(){
        TrackerUtils.c(page,creditDebitCardBtn,new HashMap<String, String>());
    }

    public void clickFpxBtn(){
        TrackerUtils.c(page,fpxBtn,new HashMap<String, String>());
    }

    public void exposeFirstCard(){
        TrackerUtils.b(page,firstCard,new HashMap<String, String>());
    }

    public void exposeCardNumberOcr(){
        TrackerUtils.b(page,cardNumberOcr,new HashMap<String, String>());
    }

    /**
     * Unlike the other clicks here, this passes no page object, only the key and map.
     */
    public void clickCardNumberOcrBtn(){
        TrackerUtils.a(cardNumberOcrBtn,new HashMap<String, String>());
    }

    /**
     * Here the toggle goes through TrackerUtils.c with the page, not the page-less call the
     * add-card tracker uses; "State" is omitted when the toggle is empty or null.
     */
    public void toggleSaveCard(String toggle){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(toggle)){
            host.put("State",toggle);
        }
        TrackerUtils.c(page,saveCardToggle,host);
    }

    public void clickQuickPaymentInfoImg(){
        TrackerUtils.c(page,quickPaymentInfoImg,new HashMap<String, String>());
    }

    public void toggleQuickPayment(String toggle){
        HashMap<String,String> host = new HashMap<>();
        if (!TextUtils.isEmpty(toggle)){
            host.put("State",toggle);
        }
        TrackerUtils.c(page,quickPaymentToggle,host);
    }

    public void clickTncTextLink(){
        TrackerUtils.c(page,tncTextLink,new HashMap<String, String>());
    }

    public void clickSubmitBtn(){
        TrackerUtils.c(page,submitBtn,new HashMap<String, String>());
    }

    public void exposeQuickPaymentPopup(){
        TrackerUtils.b(page,quickPaymentPopup,new HashMap<String, String>());
    }

    public void clickQuickPaymentPopupClose(){
        TrackerUtils.c(page,quickPaymentPopupCloseBtn,new HashMap<String, String>());
    }

    public void clickQuickPaymentPopupGotIt(){
        TrackerUtils.c(page,quickPaymentPopupGotItBtn,new HashMap<String, String>());
    }

    public void exposeCardList(){
        TrackerUtils.b(page,cardList,new HashMap<String, String>());
    }

    public void clickCardReloadBtn(){
        TrackerUtils.c(page,cardReloadBtn,new HashMap<String, String>());
    }

    public void clickNewCardBtn(){
        TrackerUtils.c(page,newCardBtn,new HashMap<String, String>());
    }


}
