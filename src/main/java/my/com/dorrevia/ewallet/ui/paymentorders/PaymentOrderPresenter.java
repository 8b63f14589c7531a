/*
 * Loads the user's payment methods over RPC, turns them into grouped list rows for a payment order
 * screen, and reacts to clicks, drag reordering and quick payment card deletion. getPaymentMethod
 * runs the query, handlePaymentMethodResponse stores the sorted profiles and the quick payment
 * card state, and buildPaymentItems rebuilds itemGroups, which is then passed to view.setData. A
 * reorder goes from handlePaymentOrderChanged to updatePaymentMethod, and a failed update rebuilds
 * the rows from the stored profiles. The click handlers compare row ids with the ids set in
 * buildPaymentItems and read the card fields, so they depend on a query having been handled first.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.iap.ac.android.gradient.f3.d;
import com.iap.ac.android.gradient.g1.b;
import com.iap.ac.android.gradient.m2.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.mmf.UserPaymentMethodFacade;
import my.com.dorrevia.ewallet.alipay.mmf.requests.PaymentMethodRequest;
import my.com.dorrevia.ewallet.alipay.mmf.requests.UpdatePaymentMethodRequest;
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentCardInfoBean;
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfile;
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodProfileSortBySeq;
import my.com.dorrevia.ewallet.alipay.mmf.responses.PaymentMethodResponse;
import my.com.dorrevia.ewallet.alipay.mmf.responses.ProfileViewBean;
import my.com.dorrevia.ewallet.alipay.mmf.responses.UpdatePaymentMethodResponse;
import my.com.dorrevia.ewallet.ui.LimitActivity;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierDeleteCarCallBack;

class PaymentOrderPresenter<V extends PaymentOrderMvp> extends a_2 {

    /**
     * Static, so the value is shared by every presenter instance; buildPaymentItems sets it to 1
     * and goPlusRowId to 2 on each build.
     */
    public static int balanceRowId;
    public static int goPlusRowId;
    /**
     * Replaced by a new list on every build and handed to view.setData as a whole.
     */
    private List<IItemGroup> itemGroups;
    /**
     * Group and row ids are fixed by buildPaymentItems at 0, 3 and 4; handlePaymentOrderChanged
     * and the click handlers match rows and groups against them.
     */
    private int paymentMethodGroupId;
    private int quickPaymentGroupId;
    private int quickPaymentRowId;
    private ItemRow balanceItem;
    private ItemRow goPlusItem;
    private ItemRow cardItem;
    /**
     * Sorted profiles from the last successful query, kept so that a failed reorder can rebuild
     * the rows from them.
     */
    private List<PaymentMethodProfile> paymentMethodProfiles;
    /**
     * The card from the last response flagged ppuCard; if several are flagged, the last one in the
     * list is kept.
     */
    private PaymentCardInfoBean ppuCardInfo;
    /**
     * Number of cards that are enabled and not expired; only handleOnLeftIconClick reads it.
     */
    private int enabledCardCount;
    private boolean cardExpired;
    private Activity activity;
    private PaymentOrderMvp view;
    /**
     * Used only by deleteQuickPaymentCard.
     */
    private d cashierRequest;
    /**
     * Localized copy, with the bundled common error string as fallback; it replaces the message of
     * any query or update response that reports failure.
     */
    private String defaultErrorMessage;

    public PaymentOrderPresenter(Activity activity, PaymentOrderMvp view) {
        this.activity = activity;
        this.view = view;
        this.cashierRequest = new d(activity);
        this.defaultErrorMessage = MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.error_msg",App.getInstance().getString(R.string.common_error_message));
    }


    /**
     * Returns the add card icon when there is no card or the instCode is not handled. An empty
     * instCode gives the platform gallery thumbnail, and MASTER and VISA get their own drawables,
     * so for example "AMEX" also falls through to setting_add_card.
     */
    private int getCardIcon(PaymentCardInfoBean paymentCardInfoBean) {
        if (paymentCardInfoBean != null){
            if (TextUtils.isEmpty(paymentCardInfoBean.instCode)){
                return android.R.drawable.gallery_thumb;
            }else if (TextUtils.equals(paymentCardInfoBean.instCode, "MASTER")){
                return R.drawable.paymentorder_mastercard;
            }else if (TextUtils.equals(paymentCardInfoBean.instCode, "VISA")){
                return R.drawable.paymentorder_visa;
            }
        }
        return R.drawable.setting_add_card;
    }

    @NonNull
    private List<PaymentMethodProfile> buildSortedProfiles(PaymentMethodResponse response) {
        List<PaymentMethodProfile> allProfileDocInfos = new ArrayList<>();
        if (response.mobileProfileView != null && response.mobileProfileView.profileDocInfos != null ){
            allProfileDocInfos.addAll(response.mobileProfileView.profileDocInfos);
            Collections.sort(allProfileDocInfos,new PaymentMethodProfileSortBySeq());
        }
        return allProfileDocInfos;
    }

    private void handlePaymentMethodResponse(PaymentMethodResponse response) {

        // Cleared first, so a failed response leaves no card state from an earlier query for the
        // click handlers to act on.
        paymentMethodProfiles = null;
        enabledCardCount = 0;
        ppuCardInfo = null;
        cardExpired = false;

        if (response.success){

            paymentMethodProfiles = buildSortedProfiles(response);

            if (response.cards != null) {
                // Both checks run for every card: the quick payment card is counted too when it is
                // enabled and not expired.
                for (PaymentCardInfoBean paymentCardInfoBean : response.cards) {
                    if (paymentCardInfoBean.ppuCard) {
                        ppuCardInfo = paymentCardInfoBean;
                    }
                    if (paymentCardInfoBean.enableStatus && !paymentCardInfoBean.expired) {
                        enabledCardCount++;
                    }
                }
            }

            // Only the quick payment card decides the expired state; other expired cards only
            // lower enabledCardCount.
            cardExpired = ppuCardInfo != null && ppuCardInfo.expired;

            buildPaymentItems(paymentMethodProfiles, ppuCardInfo, cardExpired);
            view.setData(itemGroups);

        }else {

            // With error code "1002" the limit page opens, and the rows and paymentMethodProfiles
            // are left as they are after the reset above.
            if (TextUtils.equals(response.errorCode,"1002")){
                LimitActivity.openLimitActivity(activity,activity.getResources().getString(R.string.limit_payment_order));
            }else {
                // An empty list rather than null, so a later rebuild from it iterates nothing.
                paymentMethodProfiles = new ArrayList<>();
                view.showCommonError("",response.errorMessage);
            }
        }

    }

    /**
     * On success nothing changes, because the view already shows the dragged order. On failure the
     * rows are rebuilt from the stored profiles, which were never updated with the new order, so
     * the screen returns to the previous order.
     */
    private void handleUpdatePaymentMethodResponse(UpdatePaymentMethodResponse response) {
        if (!response.success){
            view.showChangeOrderFailed();
            buildPaymentItems(paymentMethodProfiles, ppuCardInfo, cardExpired);
            view.setData(itemGroups);
        }
    }

    private void buildPaymentItems(List<PaymentMethodProfile> paymentMethodProfiles, PaymentCardInfoBean ppuCardInfo, boolean cardExpired) {

        paymentMethodGroupId = 0;
        balanceRowId = 1;
        goPlusRowId = 2;

        List<IItemRow> paymentMethods = new ArrayList<>();
        // Only the BALANCE and MMF_PRINCIPAL options produce rows, and any other payOption is
        // skipped. If an option appears twice, the later profile replaces the earlier row.
        for (PaymentMethodProfile profile : paymentMethodProfiles) {

            if (TextUtils.equals(profile.payOption,"BALANCE")){

                balanceItem = new ItemRow();
                balanceItem.setId(balanceRowId);
                balanceItem.setType(200);
                balanceItem.setTitle(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.ewallet_balance",App.getInstance().getString(R.string.common_payment_ewallet_balance)));
                balanceItem.setLeftIcon(R.drawable.setting_ewallet_icon);
                balanceItem.setVisible(true);
                balanceItem.setRowClickable(false);
                balanceItem.setSortable(false);
                balanceItem.setTag(profile);
                balanceItem.setHasDivider(false);

            }else if (TextUtils.equals(profile.payOption,"MMF_PRINCIPAL")){
                goPlusItem = new ItemRow();
                goPlusItem.setId(goPlusRowId);
                goPlusItem.setType(200);
                goPlusItem.setTitle(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.goPlus_balance",App.getInstance().getString(R.string.common_payment_goplus_balance)));

                // Read from storage with "0" as the stored default and 0 as the parse fallback;
                // handleOnRowClick repeats the same read and check.
                int goPlusActivatedStatus = NumberUtil.toInt(StorageHelper.getString(App.getInstance(), "goplus_activated",String.valueOf(0)),0);

                // The row is locked and shows the upgraded text only when the profile status is
                // true and the stored value is not 7. Otherwise it is clickable and shows the
                // upgrade prompt with a next arrow.
                if (goPlusActivatedStatus != 7 && profile.status){

                    goPlusItem.setRowClickable(false);
                    goPlusItem.setDescription(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.upgraded",R.string.paymentorder_quick_reload_payment));

                }else {
                    goPlusItem.setRowClickable(true);
                    goPlusItem.setDescription(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.not_upgraded",App.getInstance().getString(R.string.paymentorder_upgrade_to_enjoy_quick_reload_payment)));
                    goPlusItem.setRightIcon(R.drawable.setting_nxt_btn);
                }

                goPlusItem.setSortable(false);
                goPlusItem.setLeftIcon(R.drawable.setting_goplus_icon);
                goPlusItem.setVisible(true);
                goPlusItem.setTag(profile);
            }

        }

        balanceRowId = 1;
        // Balance is the only row placed in the payment method group; the GO+ row goes to the
        // quick payment group below.
        paymentMethods.add(balanceItem);

        goPlusRowId = 2;
        quickPaymentGroupId = 3;
        quickPaymentRowId = 4;

        final String cardId ;
        final int cardIcon = getCardIcon(ppuCardInfo);

        if (ppuCardInfo != null){

            String maskedCardNo = ppuCardInfo.maskedCardNo;
            String temp = "";
            if (maskedCardNo != null) {
                // Keeps the last four characters of the masked number; for example
                // "512345******1234" gives "1234" and the title "•••• •••• •••• 1234". A null
                // masked number leaves the suffix empty.
                temp = maskedCardNo.substring(maskedCardNo.length() - 4);
            }
            cardId = temp;

            // The expired card row is disabled but its question icon can be clicked, which
            // onRightIconClick turns into the invalid card dialog.
            if (cardExpired){
                cardItem = new ItemRow() {{
                    setId(quickPaymentRowId);
                    setType(201);
                    setTitle("•••• •••• •••• " + cardId);
                    setDescription(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.alert.subtitle.card_expired",App.getInstance().getString(R.string.paymentorder_invalidcarddescription)));
                    setLeftIcon(cardIcon);
                    setRightIcon(R.drawable.setting_question_icon);
                    setRightIconClickable(true);
                    setEnabled(false);
                    setRowClickable(false);
                    setHasDivider(false);
                }};
            }else {
                cardItem = new ItemRow() {{
                    setId(quickPaymentRowId);
                    setType(201);
                    setTitle("•••• •••• •••• " + cardId);
                    setLeftIcon(cardIcon);
                    setEnabled(true);
                    setRowClickable(false);
                    setHasDivider(false);
                }};
            }

        }else{

            // With no quick payment card the row prompts to add one and is clickable, and
            // handleOnRowClick opens the bind card page for it.
            cardItem = new ItemRow() {{
                setId(quickPaymentRowId);
                setType(201);
                setTitle(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.quick_payment_card",App.getInstance().getString(R.string.paymentorder_quickpaymentcard)));
                setLeftIcon(cardIcon);
                setRightIcon(R.drawable.setting_nxt_btn);
                setEnabled(true);
                setRowClickable(true);
                setHasDivider(false);
            }};

        }

        // The quick payment group holds GO+ first, then the card row.
        List<IItemRow> quickReloadRows = new ArrayList<>();
        quickReloadRows.add(goPlusItem);
        quickReloadRows.add(cardItem);

        // Groups are built in this order: a header of type 401 with no id set, the payment method
        // group with id 0, the quick payment group with id 3, and the footer group only when a
        // card is bound.
        itemGroups = new ArrayList<>();
        itemGroups.add(new ItemGroup(){{
            setTitle(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.title",App.getInstance().getString(R.string.paymentorder_header_text)));
            setDescription(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.description",activity.getString(R.string.paymentorder_description_txt)));
            setRowClickable(false);
            setType(401);
            setHasDivider(false);
        }});
        itemGroups.add(new ItemGroup(){{
            setId(paymentMethodGroupId);
            setTitle(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.paymentmethod.header",App.getInstance().getString(R.string.paymentorder_defaultpaymentmethodTitle)));
            setRowClickable(false);
            setItems(paymentMethods);
            setType(101);
            setHasDivider(false);
        }});
        itemGroups.add(new ItemGroup() {{
            setId(quickPaymentGroupId);
            setTitle(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.quick_payment",App.getInstance().getString(R.string.paymentorder_quickpaymentheader)));
            setItems(quickReloadRows);
            setRowClickable(false);
            setType(101);
            setHasDivider(false);
        }});

        // The footer note is shown only when a quick payment card exists.
        if (ppuCardInfo != null){
            itemGroups.add(new ItemGroup(){{
                setDescription(MultilingualHelper.INSTANCE.getCopyWritingString("payment_order.label.quick_payment_footer",App.getInstance().getString(R.string.paymentorder_quickpaymentcardInfo)));
                setBackgroundColorResource(R.color.color_F5F5F5);
                setRowClickable(false);
                setType(101);
                setHasDivider(false);
            }});
        }

    }


    /**
     * Does nothing when no quick payment card is stored. Loading is hidden on both outcomes, and
     * successCallback, which may be null, runs only after a successful delete. ppuCardInfo is not
     * cleared here, so it keeps the deleted card until a later query replaces it.
     */
    public void deleteQuickPaymentCard(final ICallback successCallback) {

        if (ppuCardInfo == null){
            return;
        }

        view.showLoading();
        cashierRequest.cashierDeleteCardRequest(ppuCardInfo.cardIndex, new CashierDeleteCarCallBack() {

            @Override
            public void cashierDeleteError(String errorMsg) {
                view.hideLoading();
                view.showBankCardDeletedFailed();
            }

            @Override
            public void cashierDeleteSucceed(){
                view.hideLoading();
                view.showBankCardDeleted();
                if (successCallback != null){
                    successCallback.run();
                }
            }
        });
    }

    /**
     * isShow controls both showing and hiding the loading state, so a silent refresh never touches
     * it. enableOnly is false, so disabled cards are returned too and can still be counted out in
     * enabledCardCount.
     */
    public void getPaymentMethod(final boolean isShow) {
        String accountId = StorageHelper.getString(activity, "accountId");
        final PaymentMethodRequest request = new PaymentMethodRequest();
        request.envInfo           = MobileEnvInfoProvider.getMobileEnvInfo();
        request.userId            = accountId;
        request.enableOnly        = false;

        if(isShow){
            view.showLoading();
        }
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<PaymentMethodResponse>() {
            private PaymentMethodResponse defaultResponse(){
                return new PaymentMethodResponse(){{
                    success = false;
                    errorMessage = defaultErrorMessage;
                }};
            }

            @Override
            public PaymentMethodResponse execute() throws Exception {
                com.iap.ac.android.gradient.b3.a_2.a_3.start();
                return RPCProxyHost.getInterfaceProxy(UserPaymentMethodFacade.class)
                        .queryPaymentMethod(request);
            }

            // An RPC failure is turned into a failed response that carries the error's own code
            // and message, so a "1002" code from the RPC error also opens the limit page.
            @Override
            public void onRPCFailure(IAPError error) {
                com.iap.ac.android.gradient.b3.a_2.a_3.onFailure(error);
                final PaymentMethodResponse response = new PaymentMethodResponse();
                response.success = false;
                response.errorCode = error.errorCode;
                response.errorMessage = error.errorMessage;
                // Loading is hidden only after the response is handled, which may already have
                // opened the limit page.
                handlePaymentMethodResponse(response);
                if(isShow){
                    view.hideLoading();
                }
            }

            // A failed server response keeps its errorCode but has its message replaced by the
            // default, so the "1002" routing still works.
            @Override
            public void onRPCSuccess(PaymentMethodResponse response) {
                com.iap.ac.android.gradient.b3.a_2.a_3.onSuccess();
                if (!response.success){
                    response.errorMessage = defaultErrorMessage;
                }
                handlePaymentMethodResponse(response);
                if(isShow){
                    view.hideLoading();
                }
            }
        }) ;
    }

    /**
     * Opens the bind card page only for the quick payment row, only when no quick payment card is
     * set, and only with more than one usable card: a count of 2 opens it, a count of 1 does
     * nothing.
     */
    public void handleOnLeftIconClick(IItemRow item) {
        if (item.getId() == quickPaymentRowId
                && ppuCardInfo == null
                && enabledCardCount > 1){
            my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(activity,"set-ppu","ReloadHome");
        }
    }

    public void handleOnRowClick(IItemRow item) {
        if (item.getId() == goPlusRowId){
            // The tag is the profile set on the GO+ row during the build.
            PaymentMethodProfile tag = (PaymentMethodProfile)item.getTag();
            int goPlusActivatedStatus = NumberUtil.toInt(StorageHelper.getString(App.getInstance(), "goplus_activated",String.valueOf(0)),0);
            // already upgraded GO+ rows are not clickable
            if (goPlusActivatedStatus != 7 && tag.status){
                return;
            }
            com.iap.ac.android.gradient.b3.a_2.b.goplusNotUpgradedClick(activity);
            String url = b.S;
            WebViewMicroApp.Companion.splicingContainerParameters(activity, url);
        }else if (item.getId() == quickPaymentRowId){
            com.iap.ac.android.gradient.b3.a_2.b.quickPaymentClick(activity);
            // The source passed here is "Profile", while the left icon path passes "ReloadHome".
            my.com.dorrevia.ewallet.h5.PPUEnterHelper.openBindCardPage(activity,"set-ppu","Profile");
        }
    }

    /**
     * Handles only the first group whose id equals paymentMethodGroupId, then stops; if none
     * matches, no request is sent. The new seq values follow the rows' positions in that group.
     */
    public void handlePaymentOrderChanged(List<IItemGroup> groups) {
        for (IItemGroup group : groups) {
            if (group.getId() != paymentMethodGroupId){
                continue;
            }
            int index = 0;
            List<PaymentMethodProfile> paymentMethodProfiles = new ArrayList<>();
            for (IItemRow item : group.getItems()) {
                // Rows of any type other than 200 are skipped and do not use up a position, so
                // rows of type 200 at positions 0 and 2 with another row between them get seq 0
                // and 1.
                if (item.getType() != 200){
                    continue;
                }
                final PaymentMethodProfile oldPaymentMethodProfile = (PaymentMethodProfile)item.getTag();

                // A final copy is needed because the anonymous subclass initializer cannot read
                // the changing loop variable.
                final int finalIndex = index;
                // Only payOption, status and the new seq are copied; other fields of the old
                // profile are not sent.
                paymentMethodProfiles.add(new PaymentMethodProfile(){{
                    payOption = oldPaymentMethodProfile.payOption;
                    status    = oldPaymentMethodProfile.status;
                    seq       = finalIndex;
                }});

                index++;
            }

            updatePaymentMethod(paymentMethodProfiles);
            break;
        }
    }

    /**
     * Only the expired card row has a clickable right icon, and these checks limit the dialog to
     * that case.
     */
    public void onRightIconClick(IItemRow item) {
        if (item.getId() == quickPaymentRowId
                && ppuCardInfo != null
                && cardExpired){
            view.showCardInvalidDialog();
        }
    }

    /**
     * Sends the whole list as the new profile order. Loading is always shown and is hidden on both
     * outcomes.
     */
    public void updatePaymentMethod(List<PaymentMethodProfile> paymentMethodProfiles) {
        String accountId = StorageHelper.getString(activity, "accountId");
        final UpdatePaymentMethodRequest request = new UpdatePaymentMethodRequest();
        request.envInfo           = MobileEnvInfoProvider.getMobileEnvInfo();
        request.userId            = accountId;
        request.profileDocInfos = paymentMethodProfiles;

        view.showLoading();
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<UpdatePaymentMethodResponse>() {
            @Override
            public void onRPCFailure(IAPError error) {
                com.iap.ac.android.gradient.b3.a_2.c.onFailure(error);
                UpdatePaymentMethodResponse response = new UpdatePaymentMethodResponse();
                response.success = false;
                response.errorCode = error.errorCode;
                // Unlike the query path, an RPC failure here uses the default message rather than
                // the error's own message.
                response.errorMessage = defaultErrorMessage;
                handleUpdatePaymentMethodResponse(response);
                view.hideLoading();
            }

            @Override
            public UpdatePaymentMethodResponse execute() {
                com.iap.ac.android.gradient.b3.a_2.c.start();
                return RPCProxyHost.getInterfaceProxy(UserPaymentMethodFacade.class)
                        .updatePaymentMethod(request);
            }

            @Override
            public void onRPCSuccess(UpdatePaymentMethodResponse result) {
                com.iap.ac.android.gradient.b3.a_2.c.onSuccess();
                if (!result.success){
                    result.errorMessage = defaultErrorMessage;
                }
                handleUpdatePaymentMethodResponse(result);
                view.hideLoading();
            }
        });
    }


    /**
     * Called by deleteQuickPaymentCard only after a successful delete.
     */
    public interface ICallback {
        void run();
    }

}
