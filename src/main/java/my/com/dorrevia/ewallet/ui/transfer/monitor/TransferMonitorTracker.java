/*
 * Sends analytics events for the transfer flow through TrackerUtils, each under a fixed id held in
 * a private constant. The main, details, success and failed page methods pair pageStart with an
 * exposure, and each has an end method that calls pageDestroy. Button methods send click events,
 * and the popup and verification page methods send an exposure alone. Every call except
 * trackMainSearchInput passes the target given to the constructor, and every event carries a new
 * empty property map.
 */
package my.com.dorrevia.ewallet.ui.transfer.monitor;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.tracker.TrackerUtils;

public class TransferMonitorTracker {

    /**
     * контакты страница
     *
     * */

    private static final String mainPage = "TNGAPP.TRANSFER.MAIN";
    /**
     * Ids of controls on the main transfer page, each passed unchanged to TrackerUtils.click.
     */
    private static final String mainBackBtn = "TNGAPP.TRANSFER.MAIN.BackBtn";
    private static final String mainTransferBtn = "TNGAPP.TRANSFER.MAIN.TransferBtn";
    private static final String mainReceiveBtn = "TNGAPP.TRANSFER.MAIN.ReceiveBtn";
    private static final String mainSearchBtn = "TNGAPP.TRANSFER.MAIN.SearchBtn";
    private static final String mainRefreshBtn = "TNGAPP.TRANSFER.MAIN.RefreshBtn";
    private static final String mainRecentContactsBtn = "TNGAPP.TRANSFER.MAIN.RecentContactsBtn";
    private static final String mainOnTngAppBtn = "TNGAPP.TRANSFER.MAIN.OnTNGAppBtn";
    private static final String mainNotOnTngAppBtn = "TNGAPP.TRANSFER.MAIN.NotOnTNGAppBtn";

    /**
     * The receive page id is also sent through click, so the receive page has no pageStart call
     * and no end method.
     */
    private static final String receivePage = "TNGAPP.TRANSFER.RECEIVE";
    private static final String receiveBackBtn = "TNGAPP.TRANSFER.RECEIVE.BackBtn";

    /**
     * Search, clear and next ids on the main page. Only the search input id goes through behaviour
     * rather than click.
     */
    private static final String mainSearchInput = "TNGAPP.TRANSFER.MAIN.SearchInput";
    private static final String mainClearBtn = "TNGAPP.TRANSFER.MAIN.ClearBtn";
    private static final String mainNextBtn = "TNGAPP.TRANSFER.MAIN.NextBtn";

    /**
     * The popup id is sent as an exposure without pageStart, and no end method exists for it. The
     * button id is a click.
     */
    private static final String contactNotRegisteredPopup = "TNGAPP.TRANSFER.MAIN.ContactNotRegisteredPopup";
    private static final String contactNotRegisteredGotItBtn = "TNGAPP.TRANSFER.MAIN.ContactNotRegisteredGotItBtn";



    /**
     * детали страница
     *
     * */

    private static final String detailsPage = "TNGAPP.TRANSFER.DETAILS";
    /**
     * Controls on the details page. The page itself is started by trackDetailsPage and ended by
     * endDetailsPage.
     */
    private static final String detailsBackBtn = "TNGAPP.TRANSFER.DETAILS.BackBtn";
    private static final String detailsConfirmBtn = "TNGAPP.TRANSFER.DETAILS.ConfirmBtn";
    private static final String detailsTopupBtn = "TNGAPP.TRANSFER.DETAILS.TopupBtn";

    /**
     * Success page id, used for both pageStart and exposure, and its single button.
     */
    private static final String successPage = "TNGAPP.TRANSFER.SUCCESS";
    private static final String successDoneBtn = "TNGAPP.TRANSFER.SUCCESS.DoneBtn";

    /**
     * Failed page id and its two buttons, cancel and try again.
     */
    private static final String failedPage = "TNGAPP.TRANSFER.FAILED";
    private static final String failedCancelBtn = "TNGAPP.TRANSFER.FAILED.CancelBtn";
    private static final String failedTryAgainBtn = "TNGAPP.TRANSFER.FAILED.TryAgainBtn";


    /**
     * верификация
     *
     * */
    private static final String verificationPage = "TNGAPP.TRANSFER.VERIFICATION";



    /**
     * Close button on the verification page. That page id is sent only as an exposure, so
     * trackVerificationPage has no matching end method.
     */
    private static final String verificationCloseBtn = "TNGAPP.TRANSFER.VERIFICATION.CloseBtn";




    /**
     * Passed unchanged as the first argument to pageStart, exposure, click and pageDestroy. It is
     * set once in the constructor and never replaced.
     */
    private Object target;

    public TransferMonitorTracker(Object target) {
        this.target = target;
    }

    /**
     * Calls pageStart before exposure with the same id. Nothing in this class ends the page, so
     * the owner must call endMainPage later.
     */
    public void trackMainPage() {
        // A new empty map is built for each event, so no properties carry over between calls.
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.pageStart(this.target, mainPage);
        TrackerUtils.exposure(this.target, mainPage, pro);
    }

    public void endMainPage() {
        // Only the target is passed, not mainPage, so endMainPage, endDetailsPage, endSuccessPage
        // and endFailedPage make identical calls.
        TrackerUtils.pageDestroy(this.target);
    }

    public void trackMainBackBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainBackBtn, pro);
    }

    public void trackMainTransferBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainTransferBtn, pro);
    }

    public void trackMainReceiveBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainReceiveBtn, pro);
    }

    public void trackMainSearchBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainSearchBtn, pro);
    }

    public void trackMainRefreshBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainRefreshBtn, pro);
    }

    public void trackMainRecentContactsBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainRecentContactsBtn, pro);
    }

    public void trackMainOnTngAppBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainOnTngAppBtn, pro);
    }

    public void trackMainNotOnTngAppBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainNotOnTngAppBtn, pro);
    }

    /**
     * Sends the receive page id as a click event, not through pageStart and exposure as the other
     * page methods do.
     */
    public void trackReceivePage() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, receivePage, pro);
    }

    public void trackReceiveBackBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, receiveBackBtn, pro);
    }
    /**
     * Unlike the other methods this one goes through behaviour without a target, so it is not
     * tied to the current page.
     */
    public void trackMainSearchInput() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.behaviour(mainSearchInput, pro);
    }

    public void trackMainClearBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainClearBtn, pro);
    }

    public void trackMainNextBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, mainNextBtn, pro);
    }

    /**
     * Exposure only: no pageStart is called, so there is nothing to end for the popup.
     */
    public void trackContactNotRegisteredPopup() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.exposure(this.target, contactNotRegisteredPopup, pro);
    }

    public void trackContactNotRegisteredGotItBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, contactNotRegisteredGotItBtn, pro);
    }

    /**
     * Same start-then-exposure order as trackMainPage, under the details page id.
     */
    public void trackDetailsPage() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.pageStart(this.target, detailsPage);
        TrackerUtils.exposure(this.target, detailsPage, pro);
    }

    public void endDetailsPage() {
        TrackerUtils.pageDestroy(this.target);
    }

    public void trackDetailsBackBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, detailsBackBtn, pro);
    }

    public void trackDetailsConfirmBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, detailsConfirmBtn, pro);
    }

    public void trackDetailsTopupBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, detailsTopupBtn, pro);
    }

    /**
     * Start-then-exposure pair for the success page, closed by endSuccessPage.
     */
    public void trackSuccessPage() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.pageStart(this.target, successPage);
        TrackerUtils.exposure(this.target, successPage, pro);
    }

    public void endSuccessPage() {
        TrackerUtils.pageDestroy(this.target);
    }
    public void trackSuccessDoneBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, successDoneBtn, pro);
    }

    /**
     * Same pair as trackSuccessPage, under the failed page id.
     */
    public void trackFailedPage() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.pageStart(this.target, failedPage);
        TrackerUtils.exposure(this.target, failedPage, pro);
    }

    public void endFailedPage() {
        TrackerUtils.pageDestroy(this.target);
    }
    public void trackFailedCancelBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, failedCancelBtn, pro);
    }

    public void trackFailedTryAgainBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, failedTryAgainBtn, pro);
    }

    /**
     * Sends an exposure without pageStart, unlike the other page methods.
     */
    public void trackVerificationPage() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.exposure(this.target, verificationPage, pro);
    }

    public void trackVerificationCloseBtn() {
        Map<String, String> pro = new HashMap<String, String>();
        TrackerUtils.click(this.target, verificationCloseBtn, pro);
    }


}
