/*
 * Shows the success screen after a money transfer, on top of the shared pay-success screen it
 * extends. Callers launch it through start or startByContactTransfer, which pack the receiver,
 * amount, remark, time, reference number and an optional award object into intent extras; every
 * other method reads those extras back. paySuccessData picks the DuitNow rows when the receiver
 * type is "off_us" and the plain transfer rows otherwise, while initViews turns the award extra
 * into a voucher or cashback banner. DuitNow ID-type labels come from a remote config rule list,
 * with a bundled JSON asset as fallback.
 */
package my.com.dorrevia.ewallet.ui.transfer.result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.iap.ac.android.gradient.promotion.TransferCashbackPromotion;
import com.iap.ac.android.gradient.spm.TransferResultSpm;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;
import com.iap.ac.android.gradient.tracker.TransferEventTracker;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import my.com.dorrevia.common.defaultImpl.model.result.CashBackResult.StatusAndAmoutListBean;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.IoUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.view.CashbackPromotion;
import my.com.dorrevia.common.view.CommonPaySuccessActivity;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.contactsync.ContactSyncManager;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.transfer.input.ReceiverInfo;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow.DuitNowConfig;

import okio.BufferedSource;
import okio.Okio;

/**
 * obtainCashBack and clickBanner are left empty, so banner content here comes only from the launch
 * intent.
 */
public class TransferSuccessActivity extends CommonPaySuccessActivity {

    /**
     * Written by buildResultIntent and read by buildDuitNowDetails; the other extras use inline
     * literal keys, so renaming any key means changing both the writer and every reader.
     */
    private static final String EXTRA_REFERENCE_NO = "reference_no";
    /**
     * Assigned in initViews and used again in onKeyDown when the back key is pressed.
     */
    private ContactSyncManager contactSyncManager;
    /**
     * Computed once in initViews from the launching intent; it decides whether the back key also
     * calls onOtherClose.
     */
    private boolean quickTransfer;

    /**
     * An empty or null time is replaced by the current time, so the date/time row always has a
     * value; "istransfer" is always set to "0" for this screen.
     */
    @NonNull
    private static Intent buildResultIntent(Context context, ReceiverInfo contactBean, String transferMoney, String tranferMsg, String transferTime, String referenceNo, StatusAndAmoutListBean certificate) {
        if (TextUtils.isEmpty(transferTime)) {
            ///格式化显示时间
            transferTime = formatTransferTime(System.currentTimeMillis());
        }
        Intent intent = new Intent(context, TransferSuccessActivity.class);
        intent.putExtra("istransfer", "0");
        intent.putExtra("contactbean", contactBean);
        intent.putExtra("transfermoney", transferMoney);
        intent.putExtra("transfermsg", tranferMsg);
        intent.putExtra("transfertime", transferTime);
        intent.putExtra(EXTRA_REFERENCE_NO, referenceNo);
        intent.putExtra("CERTIFICATE_OBJECT", certificate);
        return intent;
    }

    /**
     * Uses day/month/year with a 24-hour clock, in the device's default locale and time zone; a
     * new formatter is built on every call.
     */
    private static String formatTransferTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * Tries the remote rules first; if they are empty, fail to parse or parse to null, it falls
     * back to the asset JSON, and a throwing asset parse yields an empty list, so the result is
     * never null.
     */
    private List<DuitNowConfig> loadDuitNowConfigs() {
        List<DuitNowConfig> paySuccessBeans = null;
        String duitNowConfigs = ConfigCenter.getInstance().getStringConfig("transfer_duitnow_id_type_rules");
        try {
            if (!TextUtils.isEmpty(duitNowConfigs)) {
                paySuccessBeans = JSON.parseArray(duitNowConfigs, DuitNowConfig.class);
            }
        } catch (Exception e) {
            LogUtil.logger.e(e);
        }
        if (paySuccessBeans == null) {
            try {
                paySuccessBeans = JSON.parseArray(readDefaultIdTypeJson(), DuitNowConfig.class);
            } catch (Exception e) {
                LogUtil.logger.e(e);
                paySuccessBeans = new ArrayList<>();
            }
        }
        // Covers a fallback parse that returns null instead of throwing, for example when
        // readDefaultIdTypeJson returned "".
        return paySuccessBeans != null ? paySuccessBeans : new ArrayList<DuitNowConfig>();
    }

    /**
     * Sets the headline and amount views as a side effect, then returns seven rows in fixed
     * display order: receiver, transaction type, ID type, ID number, remark, date/time and
     * reference number.
     */
    private ArrayList buildDuitNowDetails(ReceiverInfo contactBean) {
        ArrayList paySuccessBeans = new ArrayList<>();

        String transferMoney = getIntent().getStringExtra("transfermoney");
        String tranferMsg = getIntent().getStringExtra("transfermsg");
        String transferTime = getIntent().getStringExtra("transfertime");
        String duitNow_ref = getIntent().getStringExtra(EXTRA_REFERENCE_NO);

        ftvPaymentType.setVisibility(View.VISIBLE);
        MultilingualHelper.instance.setStrInMultilingual("duitnow_result.label.success.title", R.string.duitnow_result_sent, ftvPaymentType);
        // The amount extra goes through TngMoneyUtils.fenToYuan before display; a different unit
        // in the extra would show a wrong amount.
        ftvSuccessMoney.setText(TngMoneyUtils.INSTANCE.fenToYuan(transferMoney));

        String receiverLable = MultilingualHelper.instance.getCopyWritingString("p2p_money.pay_result.label.receiver", getString(R.string.receiver));
        PaySuccessBean paySuccessBeanReceiver = new PaySuccessBean(receiverLable, contactBean.getReceiverName());

        String payTypeHead = MultilingualHelper.instance.getCopyWritingString("duitnow_result.label.transaction_type", R.string.duitnow_result_transaction_type);
        PaySuccessBean paySuccessBeanTrasactionType = new PaySuccessBean(payTypeHead, MultilingualHelper.instance.getCopyWritingString("transaction.detail.type_duitnow_transfer", getString(R.string.duitnow_transfer)));
        // Only receivers of these two types get the DuitNow logo next to the transaction type.
        if (TextUtils.equals(contactBean.type, "off_us") || TextUtils.equals(contactBean.type, "on_us")) {
            paySuccessBeanTrasactionType.setContentResourceId(R.drawable.transfer_result_duitnow_logo);
        }
        String duitNowId = MultilingualHelper.instance.getCopyWritingString("duitnow_result.label.id_type", R.string.duitnow_result_duitnowid_type);
        // getIdTypeLabel reloads and reparses the whole rule list on each call; an unknown ID type
        // shows as an empty value.
        PaySuccessBean paySuccessBeanDuitNowID = new PaySuccessBean(duitNowId, getIdTypeLabel(contactBean.duitnowIdType));

        String duitNowIdNum = MultilingualHelper.instance.getCopyWritingString("duitnow_result.label.id_number", R.string.duitnow_result_duitnowid_number);
        PaySuccessBean paySuccessBeanDuitNowIDNum = new PaySuccessBean(duitNowIdNum, contactBean.duitnowProxyValue);

        String remarkHead = MultilingualHelper.instance.getCopyWritingString("p2p_money.pay_result.label.remark", getString(R.string.remark));
        PaySuccessBean paySuccessBeanRemark = new PaySuccessBean(remarkHead, tranferMsg);

        String dateTimeHead = MultilingualHelper.instance.getCopyWritingString("p2p_money.pay_result.label.date_time", getString(R.string.date_time));
        PaySuccessBean paySuccessBeanTime = new PaySuccessBean(dateTimeHead, transferTime);

        String duitNow_ref_no = MultilingualHelper.instance.getCopyWritingString("duitnow_result.label.duitnow_ref", R.string.duitnow_result_duitnow_ref_no);
        PaySuccessBean paySuccessBeanDuitNowRefNo = new PaySuccessBean(duitNow_ref_no, duitNow_ref);

        paySuccessBeans.add(paySuccessBeanReceiver);
        paySuccessBeans.add(paySuccessBeanTrasactionType);
        paySuccessBeans.add(paySuccessBeanDuitNowID);
        paySuccessBeans.add(paySuccessBeanDuitNowIDNum);
        paySuccessBeans.add(paySuccessBeanRemark);
        paySuccessBeans.add(paySuccessBeanTime);
        paySuccessBeans.add(paySuccessBeanDuitNowRefNo);
        return paySuccessBeans;
    }

    /**
     * Takes the first rule whose proxy_id equals the given type and shows the multilingual text
     * for its lang_key, with id_type as fallback; when no rule matches it logs and returns "".
     */
    private String getIdTypeLabel(String duitNowIdType) {
        Optional<DuitNowConfig> first = loadDuitNowConfigs().stream().filter(item -> TextUtils.equals(item.proxy_id, duitNowIdType)).findFirst();
        if (first.isPresent()) {
            DuitNowConfig duitNowConfig = first.get();
            return MultilingualHelper.instance.getCopyWritingString(duitNowConfig.lang_key, duitNowConfig.id_type);
        } else {
            LogUtil.logger.e("Unknown type");
            return "";
        }
    }

    /**
     * 読取JSON
     */
    private String readDefaultIdTypeJson() {
        // Reads the whole asset as UTF-8; any failure is logged and gives "", which the caller
        // still tries to parse. Both streams are closed in finally whatever the outcome.
        InputStream is = null;
        BufferedSource source = null;
        try {
            is = getAssets().open("duitnow_idtype_default.json");
            source = Okio.buffer(Okio.source(is));
            return source.readUtf8();
        } catch (Exception e) {
            LogUtil.logger.e(e);
            return "";
        } finally {
            IoUtils.instance.closeStream(is);
            IoUtils.instance.closeStream(source);
        }
    }

    /**
     * Also sets the headline and amount views; unlike the DuitNow variant it returns only three
     * rows (receiver, remark, date/time) and shows no reference number.
     */
    private ArrayList buildTransferDetails(ReceiverInfo contactBean) {
        ArrayList paySuccessBeans = new ArrayList<>();

        String transferMoney = getIntent().getStringExtra("transfermoney");
        String tranferMsg = getIntent().getStringExtra("transfermsg");
        String transferTime = getIntent().getStringExtra("transfertime");
        ftvPaymentType.setVisibility(View.VISIBLE);
        MultilingualHelper.instance.setStrInMultilingual("p2p_money.pay_result.label.success.title", getString(R.string.Transferred), ftvPaymentType);
        ftvSuccessMoney.setText(TngMoneyUtils.INSTANCE.fenToYuan(transferMoney));

        String receiverLable = MultilingualHelper.instance.getCopyWritingString("p2p_money.pay_result.label.receiver", getString(R.string.receiver));
        PaySuccessBean paySuccessBeanReceiver = new PaySuccessBean(receiverLable, contactBean.getReceiverName());

        String remarkHead = MultilingualHelper.instance.getCopyWritingString("p2p_money.pay_result.label.remark", getString(R.string.remark));
        PaySuccessBean paySuccessBeanRemark = new PaySuccessBean(remarkHead, tranferMsg);

        String dateTimeHead = MultilingualHelper.instance.getCopyWritingString("p2p_money.pay_result.label.date_time", getString(R.string.date_time));
        PaySuccessBean paySuccessBeanTime = new PaySuccessBean(dateTimeHead, transferTime);

        paySuccessBeans.add(paySuccessBeanReceiver);
        paySuccessBeans.add(paySuccessBeanRemark);
        paySuccessBeans.add(paySuccessBeanTime);
        return paySuccessBeans;
    }

    /**
     * Launches from the given context with no extra flags; the caller must supply a non-null
     * contactBean because paySuccessData dereferences it.
     */
    public static void start(Context context, ReceiverInfo contactBean, String transferMoney, String tranferMsg, String transferTime, String referenceNo, StatusAndAmoutListBean certificate) {
        context.startActivity(buildResultIntent(context, contactBean, transferMoney, tranferMsg, transferTime, referenceNo, certificate));
    }

    /**
     * Registers the built intent with ContactSyncManager before launching it; initViews later asks
     * the same manager whether this intent is a quick transfer.
     */
    public static void startByContactTransfer(Context context, ReceiverInfo contactBean, String transferMoney, String tranferMsg, String transferTime, String referenceNo, StatusAndAmoutListBean certificate) {
        Intent resultIntent = buildResultIntent(context, contactBean, transferMoney, tranferMsg, transferTime, referenceNo, certificate);
        ContactSyncManager.instance.addIntentByContactTransfer(resultIntent);
        context.startActivity(resultIntent);
    }

    /**
     * Runs the parent setup before it touches the inherited views such as mBannerGroup.
     */
    @Override
    protected void initViews() {
        super.initViews();
        contactSyncManager = ContactSyncManager.instance;
        quickTransfer = contactSyncManager.isQuickTransfer(getIntent());

        Intent intent = getIntent();
        StatusAndAmoutListBean statusAndAmoutListBean = (StatusAndAmoutListBean) intent.getSerializableExtra("CERTIFICATE_OBJECT");
        // The banner shows only when an award object was passed. With prizeType "CERTIFICATE",
        // unit "percentage" and value 5 the voucher reads "5%"; any other unit reads "RM5". Any
        // other prizeType shows the cashback banner.
        if (statusAndAmoutListBean != null) {
            mBannerGroup.setVisibility(View.VISIBLE);
            if (TextUtils.equals("CERTIFICATE", statusAndAmoutListBean.prizeType)) {
                if (TextUtils.equals("percentage", statusAndAmoutListBean.unit)) {
                    // getPromotion builds a new promotion object on each call, so nothing is kept
                    // between banner calls.
                    getPromotion().setVoucherBanner(statusAndAmoutListBean.redeemAwardValue + "%");
                } else {
                    getPromotion().setVoucherBanner("RM" + statusAndAmoutListBean.redeemAwardValue);
                }

            } else {
                getPromotion().setCashBackBanner();
            }
        }
    }

    @Override
    protected void obtainCashBack() {
    } // the cashback banner is set from the intent extras in initViews()

    @Override
    protected List<PaySuccessBean> paySuccessData() {
        // Returning null is the only early exit; once an intent exists the "contactbean" extra
        // must be present, because its type is read without a null check.
        if (getIntent() == null) {
            return null;
        }
        ReceiverInfo contactBean = (ReceiverInfo) getIntent().getSerializableExtra("contactbean");
        ArrayList paySuccessBeans = null;
        // Only "off_us" gets the DuitNow rows; "on_us" and every other type fall to the plain
        // transfer rows.
        if (TextUtils.equals(contactBean.type, "off_us")) {
            paySuccessBeans = buildDuitNowDetails(contactBean);
        } else {
            paySuccessBeans = buildTransferDetails(contactBean);
        }
        String transferMoney = getIntent().getStringExtra("transfermoney");
        // Both tracking calls fire each time this method runs. The event time is the current time,
        // not the transfer time extra.
        RegistrationTracker.spmMonitorOnStart(TransferSuccessActivity.this, "TNGAPP.TRANSFER.SUCCESS");
        TransferEventTracker.instance.transferSuccessView(contactBean.getReceiverName(), transferMoney, formatTransferTime(System.currentTimeMillis()), contactBean.tngloginId);
        return paySuccessBeans;
    }

    /**
     * Returns a fresh TransferCashbackPromotion on every call, wired to the inherited page and
     * banner views and the Done button.
     */
    @Override
    protected CashbackPromotion getPromotion() {
        return new TransferCashbackPromotion(TransferSuccessActivity.this,
                mAnimationView,
                layoutAnimation,
                viewPopup,
                constraintLayoutPage,
                gotItView,
                summaryView,
                mBannerGroup,
                mBannerIcon,
                mBannerContent,
                ftvDone);
    }

    /**
     * Exposure and page start are both logged on every resume, not just on the first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TransferResultSpm.analytics.exposure(this);
        TransferResultSpm.analytics.onPageStart(this);
    }

    @Override
    protected void onDestroy() {
        // Page end is logged before the parent teardown runs.
        TransferResultSpm.analytics.onPageEnd(this);
        super.onDestroy();
    }

    /**
     * Logs the click and opens the home screen tagged as coming from a transfer success, then
     * finishes this screen.
     */
    @Override
    protected void clickDone() {
        TransferResultSpm.analytics.doneClick(this);
        HomeListActivity.startHomeActivity(this, "INTENT_TRANSFER_SUCCESS", false);
        finish();
    }

    @Override
    protected void clickBanner() {
    }

    /**
     * Back always finishes the screen and returns false without passing the event to the parent;
     * for a quick transfer it first calls onOtherClose. All other keys go to the parent handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (quickTransfer) {
                    contactSyncManager.onOtherClose(this);
                }
                this.finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
