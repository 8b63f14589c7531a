/*
 * Shows the result screen after a peer-to-peer transfer and runs its two follow-up actions: adding
 * the receiver as a favourite, and sharing a receipt. createIntent packs the transfer details into
 * intent extras. paySuccessData reads them back, stores the receiver in receiverInfo and builds
 * the summary rows. initViews decides which controls are visible and wires throttled clicks. Both
 * actions go through CommonFavouriteViewModel: the activity calls addP2pFavourite or shareReceipt,
 * and observes Loading, Success and Failure states that drive the loader, a toast, a share sheet
 * or an error dialog. The add flow first opens an edit dialog and sends the request only once that
 * dialog returns a nickname through a fragment result.
 */
package my.com.dorrevia.funding.transfers.p2p.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker;
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog;
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState;
import my.com.dorrevia.common.internal.ViewUtils;
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException;
import my.com.dorrevia.common.internal.opmpaasexpress._OpMpExceptionKt;
import my.com.dorrevia.common.internal.rpccore.RpcApiException;
import my.com.dorrevia.common.model.CommonState;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.DeepLinkHelper;
import my.com.dorrevia.common.util.ShareUtils;
import my.com.dorrevia.common.util.StringUtils;
import my.com.dorrevia.common.view.DialogHelperLoadingCreator;
import my.com.dorrevia.common.view.LoadingCreator;
import my.com.dorrevia.ewallet.commonui.toast.TngToast;
import my.com.dorrevia.ewallet.library.utils.TimeUtils;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.amcs.FundingAmcsCenter;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.favourite.P2PListActivity;
import my.com.dorrevia.funding.transfers.favourite.PageState;
import my.com.dorrevia.funding.transfers.favourite.dialog.AddFailedDialog;
import my.com.dorrevia.funding.transfers.favourite.dialog.FavouriteDialogI18n;
import my.com.dorrevia.funding.transfers.favourite.dialog.FavouriteFullDialog;
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog;
import my.com.dorrevia.funding.transfers.favourite.i18n.FavouriteToastI18n;
import my.com.dorrevia.funding.transfers.favourite.i18n.P2pI18n;
import my.com.dorrevia.funding.transfers.favourite.model.UserEditModel;
import my.com.dorrevia.funding.transfers.model.TNTConversionBreakdown;
import my.com.dorrevia.funding.transfers.monitor.TransferP2PAdGoogleTracker;
import my.com.dorrevia.funding.transfers.p2p.input.PresetItem;
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean;
import my.com.dorrevia.funding.transfers.pages.results.creators.TNTConversionResultCreator;


@AndroidEntryPoint
public class TransferSuccessActivity extends TransferSuccessBaseActivity {
    /**
     * Created in initViews. Both the favourite add and the receipt share go through it, and
     * observerData subscribes to its two result streams.
     */
    private CommonFavouriteViewModel favouriteViewModel;
    private final FavouriteToastI18n favouriteToastI18n = new FavouriteToastI18n();
    private final FavouriteDialogI18n favouriteDialogI18n = new FavouriteDialogI18n();
    /**
     * Assigned only in paySuccessData, from the "contactbean" extra. It is read afterwards by
     * initViews, by the add dialog (server name) and by the add request.
     */
    private ReceiverInfo receiverInfo;
    /**
     * Taken from the "reference_no" extra in initViews and passed unchanged to shareReceipt.
     */
    private String referenceNo;
    /**
     * Read once per activity instance, when the activity is constructed. When true, initViews
     * hides the Done text and the add-favourite text link, and shows the share-receipt group
     * instead.
     */
    private final Boolean shareReceiptEnabled = FundingAmcsCenter.INSTANCE.shareReceiptEnable();

    /**
     * Sets up a fragment result listener and then shows the edit dialog in ADD state with scene
     * "P2P". The dialog receives the receiver's server name plus the local name and mobile number
     * computed in initViews; either of those may be null.
     */
    private void showAddFavouriteDialog(String localName, String mobileNum) {
        CleverTapTracker.FavouriteCtTracker.INSTANCE.addFavouriteClick();
        TransferSuccessTracker.trackAddFavouriteClick();
        FragmentManager fm = getSupportFragmentManager();
        // FragmentManager keeps one listener per key, so each call replaces any earlier listener
        // for this key. The listener is tied to this activity's lifecycle.
        fm.setFragmentResultListener("UserEditBottomDialog_REQUEST_KEY", this, (requestKey, bundle) ->
                onUserEditResult(fm, requestKey, bundle));

        UserEditModel model = new UserEditModel(UserEditBottomDialog.UpdateState.ADD, "P2P");
        model.setServerName(receiverInfo.getReceiverName());
        model.setLocalName(localName);
        model.setMobileNum(mobileNum);
        UserEditBottomDialog.Companion.newInstance(model).show(fm);
    }

    /**
     * Fills the header with the "Transferred" label and the amount, then returns the rows in this
     * order: receiver, nickname (favourites only), remark, date/time, then any currency-conversion
     * rows. For example, a favourite receiver with no breakdown yields 4 rows, and a non-favourite
     * yields 3.
     */
    private ArrayList<PaySuccessBean> buildPaySuccessList(ReceiverInfo receiverInfo) {
        ArrayList<PaySuccessBean> arrayList = new ArrayList<>();
        String transferMoney = getIntent().getStringExtra("transfermoney");
        String tranfermsg = getIntent().getStringExtra("transfermsg");
        String transferTime = getIntent().getStringExtra("transfertime");
        ftvPaymentType.setVisibility(View.VISIBLE);
        // The label text is looked up in the multilingual store by key, with the string resource
        // passed as the fallback text.
        TNGLanguageStoreManager.Companion.setStrInMultilingual(
                "p2p_money.pay_result.label.success.title", getString(R.string.Transferred), ftvPaymentType);
        ftvSuccessMoney.setText(TngMoneyUtils.INSTANCE.convertCentToDollar(transferMoney));

        PaySuccessBean receiverNameBean;
        String strNameI18n = TNGLanguageStoreManager.Companion.getCopyWritingString(
                "p2p_money.pay_result.label.receiver", getString(R.string.fund_transfer_result_receiver));
        // Favourite receivers get a star icon on their name row. The same flag adds the nickname
        // row further down.
        if (receiverInfo.getFavourite()) {
            receiverNameBean = new PaySuccessBean(strNameI18n, receiverInfo.getReceiverName(), R.drawable.fund_favourite_star_black);
        } else {
            receiverNameBean = new PaySuccessBean(strNameI18n, receiverInfo.getReceiverName());
        }

        String strRemarkI18n = TNGLanguageStoreManager.Companion.getCopyWritingString(
                "p2p_money.pay_result.label.remark", getString(R.string.fund_transfer_result_remark));
        PaySuccessBean remarkBean = new PaySuccessBean(strRemarkI18n, tranfermsg);
        String strTimeI18n = TNGLanguageStoreManager.Companion.getCopyWritingString(
                "p2p_money.pay_result.label.date_time", getString(R.string.fund_transfer_result_date_time));
        PaySuccessBean timeBean = new PaySuccessBean(strTimeI18n, transferTime);

        arrayList.add(receiverNameBean);
        if (receiverInfo.getFavourite()) {
            arrayList.add(new PaySuccessBean(favouriteDialogI18n.nickName(), receiverInfo.getNickName()));
        }
        arrayList.add(remarkBean);
        arrayList.add(timeBean);

        // createIntent always puts this extra, but the value may be null. In that case nothing is
        // appended and the list stays at its 3 or 4 rows.
        TNTConversionBreakdown conversionBreakdown = getIntent().getParcelableExtra("tnt_conversion_breakdown");
        if (conversionBreakdown != null) {
            new TNTConversionResultCreator().create(conversionBreakdown, arrayList);
        }
        return arrayList;
    }

    /**
     * Builds the add request from the nickname returned by the dialog plus the receiver's name.
     * Country code and mobile number are copied only when payee info exists and has a mobile
     * number; otherwise they stay unset. The listener is cleared after sending, so one dialog
     * result produces exactly one request.
     */
    private void onUserEditResult(FragmentManager fragmentManager, String requestKey, Bundle result) {
        String nickName = result.getString("KEY_FAVOURITE_NICKNAME");
        TransferContactSelectionBean reqAddBean = new TransferContactSelectionBean();
        reqAddBean.setNickName(nickName);
        reqAddBean.setName(receiverInfo.getReceiverName());
        if (receiverInfo.getPayeeInfo() != null && receiverInfo.getPayeeInfo().getMobileNo() != null) {
            reqAddBean.setCountryCode(receiverInfo.getPayeeInfo().getCountryCode());
            reqAddBean.setMobileNumber(receiverInfo.getPayeeInfo().getMobileNo());
        }
        favouriteViewModel.addP2pFavourite(reqAddBean);
        fragmentManager.clearFragmentResultListener("UserEditBottomDialog_REQUEST_KEY");
    }

    /**
     * Both the star icon and the text link lead to the same add dialog, using the names captured
     * in initViews.
     */
    private void onAddFavouriteClick(String localName, String mobileNum, View v) {
        showAddFavouriteDialog(localName, mobileNum);
    }

    private void onCloseDoneClick(View v) {
        clickDone();
    }

    private void onFavouriteTextClick(String localName, String mobileNum, View v) {
        showAddFavouriteDialog(localName, mobileNum);
    }

    /**
     * Any state other than Loading hides the loader first. Success hides both add controls and
     * shows the "added" toast for 2000 ms. Failure is handed to onAddFailure. Loading shows the
     * loader.
     */
    private void handleFavouriteAddState(CommonState state) {
        boolean loading = state instanceof CommonState.Loading;
        if (!loading) {
            hideLoading();
        }

        if (state instanceof CommonState.Success) {
            addFavoriteImage.setVisibility(View.GONE);
            ftvAddFavourite.setVisibility(View.GONE);
            // Hiding both controls means the receiver cannot be offered for adding again from this
            // screen.
            TngToast.makeText(this, favouriteToastI18n.addedTxt()).show(2000);
        } else if (state instanceof CommonState.Failure) {
            CommonState.Failure failure = (CommonState.Failure) state;
            onAddFailure(failure.getThrowable());
        } else if (loading) {
            showLoading();
        }
    }

    /**
     * Follows the same loader pattern as the favourite state. On Success the data is cast to a Uri
     * and shared as an image with empty text; a null Uri shares nothing. Failures go to
     * showOpMpErrorDialog.
     */
    private void handleShareReceiptState(CommonState state) {
        boolean loading = state instanceof CommonState.Loading;
        if (!loading) {
            hideLoading();
        }

        if (state instanceof CommonState.Success) {
            Uri uri = (Uri) ((CommonState.Success) state).getData();
            if (uri != null) {
                ShareUtils.INSTANCE.shareImageWithUri(this, uri, "");
            }
        } else if (state instanceof CommonState.Failure) {
            CommonState.Failure failure = (CommonState.Failure) state;
            showOpMpErrorDialog(failure.getThrowable());
        } else if (loading) {
            showLoading();
        }
    }

    /**
     * Runs when the full-list dialog returns a result. It opens the Favourite list in EDIT state,
     * then clears the listener so only one result is handled per registration.
     */
    private void onFavouriteFullResult(FragmentManager fragmentManager, String requestKey, Bundle result) {
        CleverTapTracker.FavouriteCtTracker.INSTANCE.p2pFavIsFullPopUpViewClick();
        P2PListActivity.start(this, "Favourite", PageState.EDIT, null,null);
        fragmentManager.clearFragmentResultListener("FavouriteFullDialog_REQUEST_KEY");
    }

    /**
     * Only an OpMpException produces a dialog; any other throwable shows nothing. Rate limit is
     * checked before weak connection, so an exception matching both shows the rate-limit state. An
     * exception matching neither shows UnknownError.
     */
    private void showOpMpErrorDialog(Throwable throwable) {
        if (throwable instanceof OpMpException) {
            GeneralErrorState errorState = GeneralErrorState.UnknownError.INSTANCE;
            OpMpException opMpException = (OpMpException) throwable;
            if (_OpMpExceptionKt.isRateLimit(opMpException)) {
                errorState = GeneralErrorState.RateLimit.INSTANCE;
            } else if (_OpMpExceptionKt.isConnectionWeak(opMpException)) {
                errorState = GeneralErrorState.ConnectionWeak.INSTANCE;
            }
            CommonErrorDialog dialog = CommonErrorDialog.Companion.newInstance(errorState, false, false);
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Sends the receipt request for referenceNo. The outcome arrives later through the
     * share-receipt state handled by handleShareReceiptState.
     */
    private void callShareReceipt() {
        CleverTapTracker.FavouriteCtTracker.INSTANCE.shareReceiptBtnClick();
        TransferSuccessTracker.trackShareReceiptClick();
        favouriteViewModel.shareReceipt(this, referenceNo);
    }

    public static void start(
        Context context,
        ReceiverInfo receiverInfo,
        String transferMoney,
        String transferMsg,
        String transferTime,
        String referenceID,
        P2pTransferWalletEntryPointArgs extraArgs,
        @Nullable TNTConversionBreakdown conversionBreakdown,
        PresetItem presetItem
    ) {
        context.startActivity(createIntent(context, receiverInfo, transferMoney, transferMsg, transferTime,
            referenceID, extraArgs, conversionBreakdown, presetItem));
    }

    /**
     * When transferTime is null or empty, the current time is substituted, formatted as
     * "dd/MM/yyyy HH:mm:ss". These extra keys must stay in step with the keys read in
     * paySuccessData, buildPaySuccessList and initViews.
     */
    @NonNull
    public static Intent createIntent(
        Context context,
        ReceiverInfo receiverInfo,
        String transferMoney,
        String transferMsg,
        String transferTime,
        String referenceID,
        P2pTransferWalletEntryPointArgs extraArgs,
        @Nullable TNTConversionBreakdown conversionBreakdown,
        PresetItem transferRemark
    ) {
        String time = transferTime;
        if (TextUtils.isEmpty(transferTime)) {
            time = TimeUtils.Companion.stampToDate(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss");
        }
        Intent intent = new Intent(context, TransferSuccessActivity.class);
        intent.putExtra("istransfer", "0");
        intent.putExtra("contactbean", receiverInfo);
        intent.putExtra("transfermoney", transferMoney);
        intent.putExtra("transfermsg", transferMsg);
        intent.putExtra("transfertime", time);
        intent.putExtra("reference_no", referenceID);
        intent.putExtra("extra_args", extraArgs);
        // The extra is put even when the breakdown is null; buildPaySuccessList then gets null
        // back and adds no conversion rows.
        intent.putExtra("tnt_conversion_breakdown", conversionBreakdown);
        // The PresetItem is stored under "transferRemark", and paySuccessData reads it back only
        // for its code.
        intent.putExtra("transferRemark", transferRemark);

        return intent;
    }

    @Override
    protected void initViews() {
        // The base setup runs first, before the subclass changes any visibility.
        super.initViews();
        P2pTransferWalletEntryPointArgs entryPointArgs = getIntent().getParcelableExtra("extra_args");
        referenceNo = getIntent().getStringExtra("reference_no");

        favouriteViewModel = new ViewModelProvider(this).get(CommonFavouriteViewModel.class);

        if (receiverInfo != null) {
            boolean isFavourite = receiverInfo.getFavourite();
            // A null flag counts as false here.
            boolean show = Boolean.TRUE.equals(receiverInfo.getShowAddFavourite());
            // Example with sharing enabled, show true and not a favourite: Done hidden, text link
            // hidden, share group shown, star shown. With sharing disabled and the same receiver:
            // Done, text link and star all shown, share group hidden.
            boolean ftvVisible = !shareReceiptEnabled && show && !isFavourite;
            boolean ivVisible = show && !isFavourite;

            ViewKt.setVisible(ftvDone, !shareReceiptEnabled);
            ViewKt.setVisible(ftvAddFavourite, ftvVisible);
            ftvAddFavourite.setText(new P2pI18n().addFavouriteTxt());
            ViewKt.setVisible(shareReceiptParent, shareReceiptEnabled);
            ViewKt.setVisible(addFavoriteImage, ivVisible);

        } else {
            // With no receiver, only the text link and the share group are hidden. ftvDone and the
            // star icon keep their layout state.
            ftvAddFavourite.setVisibility(View.GONE);
            shareReceiptParent.setVisibility(View.GONE);
        }

        String localName = null;
        String mobileNum = null;
        // Receivers in the "Favourite" group use their nickname, and all others use their local
        // name. An empty value leaves localName null.
        if (receiverInfo != null && TextUtils.equals(receiverInfo.getGroupId(), "Favourite")) {
            if (!TextUtils.isEmpty(receiverInfo.getNickName())) {
                localName = receiverInfo.getNickName();
            }
        } else {
            if (receiverInfo != null && !TextUtils.isEmpty(receiverInfo.getLocalName())) {
                localName = receiverInfo.getLocalName();
            }
        }

        // A mobile number is produced only when the entry point's from value equals 102, the
        // receiver does not hide its number, and both payee info and receiver number are present.
        // It is formatted together with the payee's country code.
        if (entryPointArgs != null && entryPointArgs.getFrom() == 102) {
            if (receiverInfo != null && !receiverInfo.getHideMobileNumber()) {
                if (receiverInfo.getPayeeInfo() != null && receiverInfo.getReceiverNumber() != null) {
                    mobileNum = StringUtils.Companion.getFormatPhoneSg(
                        receiverInfo.getPayeeInfo().getCountryCode(), receiverInfo.getReceiverNumber());
                }
            }
        }

        // Effectively final copies are needed because the click lambdas below cannot capture
        // localName or mobileNum, which are reassigned above.
        String finalLocalName = localName;
        String finalMobileNum = mobileNum;

        ViewUtils.onThrottleClick(sharedResultImage, v -> callShareReceipt());
        ViewUtils.onThrottleClick(addFavoriteImage, v -> onAddFavouriteClick(finalLocalName, finalMobileNum, v));
        ViewUtils.onThrottleClick(closeDoneBtn, this::onCloseDoneClick);
        ViewUtils.onThrottleClick(ftvAddFavourite, v -> onFavouriteTextClick(finalLocalName, finalMobileNum, v));

        // Must run after favouriteViewModel is assigned above, since observerData dereferences it.
        observerData();
        CleverTapTracker.FavouriteCtTracker.INSTANCE.p2pTransferSuccessView();
        // Google Ads are set up only when the config flag is on.
        if (AMCSConfigCenterUtilsKt.isGoogleAdsP2pSuccessEnable()) initGoogleAds();
    }

    /**
     * Tracks the click, navigates to home and then finishes this screen.
     */
    @Override
    protected void clickDone() {
        TransferSuccessTracker.trackDoneClick(this);
        DeepLinkHelper.INSTANCE.navigateToHome(this, false, false);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back only finishes this screen, without the home navigation that Done performs. False is
        // returned after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    protected void onDestroy() {
        // Tracking runs before super.onDestroy, while the activity is still intact.
        TransferSuccessTracker.trackPageDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and exposure are tracked on every resume, not just the first.
        TransferSuccessTracker.trackPageResume(this);
        TransferSuccessTracker.trackPageExposure(this);
    }

    private void observerData() {
        // Both observers are bound to this activity's lifecycle, so states are delivered only
        // while it is active.
        favouriteViewModel.getFavouriteAddResult().observe(this, this::handleFavouriteAddState);
        favouriteViewModel.getShareReceiptResult().observe(this, this::handleShareReceiptState);
    }

    /**
     * Status checks run in a fixed order: the full-list status opens FavouriteFullDialog with a
     * listener for its result; status "1002" opens the base limit dialog; anything else, including
     * every non-RpcApiException, opens AddFailedDialog.
     */
    private void onAddFailure(Throwable throwable) {
        // The favourite list is already full
        boolean fullResult = throwable instanceof RpcApiException
            && TextUtils.equals("ME003001", ((RpcApiException) throwable).getStatus());
        if (fullResult) {
            CleverTapTracker.FavouriteCtTracker.INSTANCE.p2pFavIsFullPopUpViewExpose();
            FragmentManager fm = getSupportFragmentManager();
            fm.setFragmentResultListener(
                "FavouriteFullDialog_REQUEST_KEY",
                this,
                (requestKey, result) -> onFavouriteFullResult(fm, requestKey, result)
            );
            FavouriteFullDialog dialog = new FavouriteFullDialog();
            dialog.show(fm, null);
            return;
        }
        boolean rateLimit = throwable instanceof RpcApiException && "1002".equals(((RpcApiException) throwable).getStatus());
        if (rateLimit) {
            showLimitDialog(false, null, null);
            return;
        }
        AddFailedDialog dialog = new AddFailedDialog();
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected List<PaySuccessBean> paySuccessData() {
        if (getIntent() == null) {
            return null;
        }
        ArrayList<PaySuccessBean> arrayList;
        receiverInfo = (ReceiverInfo) getIntent().getSerializableExtra("contactbean");
        arrayList = buildPaySuccessList(receiverInfo);
        PresetItem presetItem = getIntent().getParcelableExtra("transferRemark");
        EventTrack.INSTANCE.pageOnStart(this, "TNGAPP.TRANSFER.SUCCESS");
        CleverTapTracker.INSTANCE.transferSuccessView(
            receiverInfo.getReceiverName(),
            getIntent().getStringExtra("transfermoney"),
            TimeUtils.Companion.stampToDate(System.currentTimeMillis(), "dd/MM/yyyy HH:mm:ss"),
            receiverInfo.getTngloginId(),
            presetItem == null ? "" : presetItem.getCode()
        );
        return arrayList;
    }

    @NonNull
    @Override
    protected LoadingCreator provideLoadingCreator() {
        // Supplies the loader that showLoading and hideLoading use on this screen.
        return new DialogHelperLoadingCreator(false, null);
    }

    @Override
    protected BaseGoogleAdEventTracker googleAdsTracker() {
        return TransferP2PAdGoogleTracker.INSTANCE;
    }
}
