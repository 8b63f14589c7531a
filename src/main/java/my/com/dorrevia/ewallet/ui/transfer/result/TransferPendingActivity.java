/*
 * Shows the pending-transfer screen, giving the base class label and value rows built from the
 * intent extras that buildIntent writes. payPendingData picks the layout from the receiver's type:
 * off_us gets seven DuitNow rows, including id type, id number and reference number, and any other
 * type gets three rows. The DuitNow id type label comes from a rule list loaded from remote
 * config, or from a bundled asset when that fails. initViews reads the quick-transfer flag, which
 * the back key uses to notify ContactSyncManager before closing.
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

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.common.util.IoUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.view.CommonPayPendingActivity;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.contactsync.ContactSyncManager;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.transfer.input.ReceiverInfo;
import my.com.dorrevia.ewallet.ui.transfer.main.fragment.duitnow.DuitNowConfig;

import okio.BufferedSource;
import okio.Okio;

public class TransferPendingActivity extends CommonPayPendingActivity {

    private static final String REFERENCE_NO_KEY = "reference_no";
    private ContactSyncManager contactSync;
    private boolean quickTransfer;

    @Override
    protected void initViews() {
        super.initViews();
        contactSync = ContactSyncManager.INSTANCE;
        // The flag is read once from the launching intent and onKeyDown relies on it;
        // startByContactTransfer is the launcher that passes the intent through ContactSyncManager
        // first.
        quickTransfer = contactSync.isQuickTransfer(getIntent());
    }

    @Override
    protected void clickDone() {
        // Goes to the home screen with the pending marker, then finishes this screen.
        HomeListActivity.startHomeActivity(this, "INTENT_TRANSFER_PENDING", false);
        finish();
    }

    /**
     * Builds three rows in display order: receiver, remark and date time. As a side effect it also
     * writes the type caption and the amount into their views.
     */
    private ArrayList buildOnUsPendingData(ReceiverInfo contactBean) {
        ArrayList pendingDatas = new ArrayList();
        String transferMoney = getIntent().getStringExtra("transfermoney");
        String transferMsg = getIntent().getStringExtra("transfermsg");
        String dateTime = getIntent().getStringExtra("transfertime");
        ftvPaymentType.setVisibility(View.VISIBLE);
        // This path also runs for types other than on_us, and those get the generic pending
        // caption instead of the DuitNow one.
        ftvPaymentType.setText(TextUtils.equals(contactBean.type, "on_us") ?
                R.string.duitnow_transfer_pending : R.string.common_pending);
        // The amount extra is a string, formatted by TngMoneyUtils.fenToYuan before display.
        ftvPendingMoney.setText(TngMoneyUtils.INSTANCE.fenToYuan(transferMoney));
        String receiverLabelForTransfer = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.receiver",
                getString(R.string.receiver));
        PaySuccessBean receiverData = new PaySuccessBean(receiverLabelForTransfer, contactBean.getReceiverName());
        String remarkLabel = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.remark",
                getString(R.string.remark));
        PaySuccessBean remarkData = new PaySuccessBean(remarkLabel, transferMsg);
        String dateTimeLable = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.date_time",
                getString(R.string.date_time));
        PaySuccessBean dateTimeData = new PaySuccessBean(dateTimeLable, dateTime);

        pendingDatas.add(receiverData);
        pendingDatas.add(remarkData);
        pendingDatas.add(dateTimeData);
        return pendingDatas;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only quick-transfer flows notify ContactSyncManager; in every case the screen closes
            // and the key is reported as unhandled.
            if (quickTransfer) {
                contactSync.onOtherClose(this);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected List<PaySuccessBean> payPendingData() {

        if (getIntent() == null) {
            // With no intent there are no rows, and null is returned rather than an empty list.
            return null;
        }

        // buildIntent always writes the contactbean key, and the bean's type field alone decides
        // the layout.
        ReceiverInfo contactBean = (ReceiverInfo) getIntent().getSerializableExtra("contactbean");
        if (TextUtils.equals(contactBean.type, "off_us")) {
            return buildOffUsPendingData(contactBean);
        } else {
            return buildOnUsPendingData(contactBean);
        }
    }

    /**
     * Builds seven rows in display order: receiver, transaction type, id type, id number, remark,
     * date time and DuitNow reference number. The reference number is read under REFERENCE_NO_KEY,
     * the same key buildIntent writes.
     */
    private ArrayList buildOffUsPendingData(ReceiverInfo contactBean) {
        ArrayList pendingDatas = new ArrayList<>();
        String transferMoney = getIntent().getStringExtra("transfermoney");
        String transferMsg = getIntent().getStringExtra("transfermsg");
        String dateTime = getIntent().getStringExtra("transfertime");
        String referenceNo = getIntent().getStringExtra(REFERENCE_NO_KEY);

        ftvPaymentType.setVisibility(View.VISIBLE);
        MultilingualHelper.INSTANCE.setStrInMultilingual("duitnow_result.label.pending.title",
                R.string.duitnow_transfer_pending, ftvPaymentType);
        ftvPendingMoney.setText(TngMoneyUtils.INSTANCE.fenToYuan(transferMoney));
        String receiverLabelForTransfer = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.receiver",
                getString(R.string.receiver));
        PaySuccessBean receiverData = new PaySuccessBean(receiverLabelForTransfer, contactBean.getReceiverName());

        String typeLabel = MultilingualHelper.INSTANCE.getCopyWritingString("duitnow_result.label.transaction_type",
                R.string.duitnow_result_transaction_type);
        PaySuccessBean typeData = new PaySuccessBean(typeLabel,
                MultilingualHelper.INSTANCE.getCopyWritingString("transaction.detail.type_duitnow_transfer",
                        getString(R.string.duitnow_transfer)));
        // payPendingData sends only off_us here, so the DuitNow logo is attached to the
        // transaction type row.
        if (TextUtils.equals(contactBean.type, "off_us") || TextUtils.equals(contactBean.type, "on_us")) {
            typeData.setContentResourceId(R.drawable.transfer_result_duitnow_logo);
        }
        String idTypeLabel = MultilingualHelper.INSTANCE.getCopyWritingString("duitnow_result.label.id_type",
                R.string.duitnow_result_duitnowid_type);
        // The raw id type from the receiver is turned into a readable label through the rule list;
        // a type with no matching rule shows as an empty value.
        PaySuccessBean idTypeData = new PaySuccessBean(idTypeLabel, getIdTypeLabel(contactBean.duitnowIdType));
        String idNumLabel = MultilingualHelper.INSTANCE.getCopyWritingString("duitnow_result.label.id_number",
                R.string.duitnow_result_duitnowid_number);
        PaySuccessBean idNumData = new PaySuccessBean(idNumLabel, contactBean.duitnowProxyValue);

        String remarkLabel = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.remark",
                getString(R.string.remark));
        PaySuccessBean remarkData = new PaySuccessBean(remarkLabel, transferMsg);
        String dateTimeLable = MultilingualHelper.INSTANCE.getCopyWritingString("p2p_money.pay_result.label.date_time",
                getString(R.string.date_time));
        PaySuccessBean dateTimeData = new PaySuccessBean(dateTimeLable, dateTime);
        String duitnowRefNoLabel = MultilingualHelper.INSTANCE.getCopyWritingString("duitnow_result.label.duitnow_ref",
                R.string.duitnow_result_duitnow_ref_no);
        PaySuccessBean duitnowRefNoData = new PaySuccessBean(duitnowRefNoLabel, referenceNo);

        pendingDatas.add(receiverData);
        pendingDatas.add(typeData);
        pendingDatas.add(idTypeData);
        pendingDatas.add(idNumData);
        pendingDatas.add(remarkData);
        pendingDatas.add(dateTimeData);
        pendingDatas.add(duitnowRefNoData);
        return pendingDatas;
    }

    // Maps a DuitNow proxy id type to its localized label
    private String getIdTypeLabel(String value) {

        // Takes the first rule whose proxy_id equals the value, so when rules share a proxy_id the
        // earlier entry in the list wins.
        Optional<DuitNowConfig> idType =
                loadDuitNowConfigs().stream()
                        .filter(config -> TextUtils.equals(config.proxy_id, value))
                        .findFirst();

        if (idType.isPresent()) {
            DuitNowConfig thisConfig = idType.get();
            // The rule's lang_key selects the localized text, and its id_type is the text used as
            // the fallback.
            return MultilingualHelper.INSTANCE.getCopyWritingString(thisConfig.lang_key, thisConfig.id_type);
        }
        LogUtil.INSTANCE.e("Unknown type");
        return "";
    }

    // Loads the id type rules from the remote config, falling back to the bundled default
    private List<DuitNowConfig> loadDuitNowConfigs() {
        // Remote rules are used when they parse. An empty config or a parse exception leaves
        // result null, so the bundled file is tried next. Each call reloads both sources, because
        // nothing is cached.
        List<DuitNowConfig> result = null;
        String configStr =
                ConfigCenter.getInstance().getStringConfig("transfer_duitnow_id_type_rules");
        try {
            if (!TextUtils.isEmpty(configStr)) {
                result = JSON.parseArray(configStr, DuitNowConfig.class);
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e);
        }
        try {
            if (result == null) {
                result = JSON.parseArray(readDefaultIdTypeJson(), DuitNowConfig.class);
            }
        } catch (Exception exception) {
            LogUtil.INSTANCE.e(exception);
            // If the bundled file also fails to parse, an empty list is used, so lookups log
            // Unknown type and return an empty label.
            result = new ArrayList<>();
        }
        // Guards against the parser returning null instead of throwing, so callers always get a
        // list they can stream.
        return result != null ? result : new ArrayList<DuitNowConfig>();
    }

    private String readDefaultIdTypeJson() {
        InputStream is = null;
        BufferedSource source = null;
        try {
            is = this.getAssets().open("duitnow_idtype_default.json");
            source = Okio.buffer(Okio.source(is));
            return source.readUtf8();
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e);
        } finally {
            // Both streams are closed in finally, whether or not reading succeeded; each one is
            // passed to closeStream separately.
            IoUtils.INSTANCE.closeStream(is);
            IoUtils.INSTANCE.closeStream(source);
        }

        // Reached only after a read failure; the empty text goes on to the parser in
        // loadDuitNowConfigs.
        return "";
    }

    public static void start(Context context, ReceiverInfo contactBean, String money, String msg, String dateTime, String referenceNo) {
        Intent intent = buildIntent(context, contactBean, money, msg, dateTime, referenceNo);
        context.startActivity(intent);
    }

    @NonNull
    private static Intent buildIntent(Context context, ReceiverInfo contactBean, String money, String msg, String dateTime, String referenceNo) {
        // A null or empty date time is replaced with the current time, so the date time row is
        // never blank. The current time is written as a two-digit day, month and four-digit year
        // separated by slashes, then 24-hour hours, minutes and seconds separated by colons.
        String transferDateTime = TextUtils.isEmpty(dateTime) ? formatTime(System.currentTimeMillis()) : dateTime;

        Intent intent = new Intent(context, TransferPendingActivity.class);
        intent.putExtra("istransfer", "0");
        intent.putExtra("contactbean", contactBean);
        intent.putExtra("transfermoney", money);
        intent.putExtra("transfertime", transferDateTime);
        intent.putExtra("transfermsg", msg);
        intent.putExtra(REFERENCE_NO_KEY, referenceNo);
        return intent;
    }

    private static String formatTime(long millis) {
        Date currentTime = new Date(millis);
        // No locale or time zone is given, so the device defaults are used.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        return formatter.format(currentTime);
    }


    public static void startByContactTransfer(Context context, ReceiverInfo contactBean,
                                              String money, String msg, String dateTime, String referenceNo) {
        Intent intent = buildIntent(context, contactBean, money, msg, dateTime, referenceNo);
        // Differs from start only in passing the intent to
        // ContactSyncManager.addIntentByContactTransfer before launching it.
        ContactSyncManager.INSTANCE.addIntentByContactTransfer(intent);
        context.startActivity(intent);
    }

}
