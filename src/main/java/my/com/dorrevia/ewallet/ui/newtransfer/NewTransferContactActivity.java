/*
 * Collects an amount and a remark for a wallet transfer to one contact, then sends the transfer
 * after the user enters a PIN. initView reads the contact from the intent and session values from
 * TngSecurityStorage, and caps the transferable amount at the stored balance. It also wires two
 * text watchers that keep the confirm button enabled only for a non-empty amount within that cap
 * and a remark of at least three characters. Pressing confirm checks a minimum amount and the
 * balance, asks for the PIN, and passes a JSON request to TransferPersonalPersenter. The
 * presenter's callbacks open TransferSuccessActivity or TransferFailActivity with the contact, the
 * amount converted in onClick and a message.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfoHost;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.image.ImageLoadFactory;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngStringUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.ewallet.mvp.TransferPersonalMvp;
import my.com.dorrevia.ewallet.presenter.TransferPersonalPersenter;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.PinCodeInputDialogUtil;
import my.com.dorrevia.ewallet.view.AutoCompleteInputView;
import my.com.dorrevia.ewallet.view.CashierInputFilter;
import com.torlador.uikitsdk.view.CircleImageView;

import org.json.JSONException;

/**
 * Implements TransferPersonalMvp so the presenter built in initView can report the outcome through
 * onTransferPersonalResult or onTransferPersonalChecked; that presenter is created directly rather
 * than through createPresenter.
 */
public class NewTransferContactActivity extends BaseActivity implements TransferPersonalMvp {
    /**
     * 金额输入
     */
    private AutoCompleteInputView amountInputView;
    /**
     * 钱包余额
     */
    private String transferLimit;
    /**
     * 头像
     */
    private CircleImageView avatarView;
    /**
     * 联系人tngName
     */
    private FontTextView tngNameView;
    /**
     * 联系人fullName
     */
    private FontTextView contactNameView;
    /**
     * 联系人电话
     */
    private FontTextView contactNumberView;
    /**
     * 确认转账按钮
     */
    private CommentBottomButten confirmButton;
    /**
     * 联系人信息
     */
    private ContactBean contact;
    /**
     * 登录id
     */
    private String loginId;
    /**
     * contactId
     */
    private String recipientLoginId;
    /**
     * 剩余可转账金额
     */
    private String remainingAmount;
    /**
     * sessionId
     */
    private String sessionId;
    /**
     * 备注
     */
    private EditText remarkEditText;
    /**
     * 备注显示文字tv
     */
    private FontTextView remarkCountView;
    /**
     * TITLE
     */
    private CommonTitleView titleView;
    /**
     * 金额input
     */
    private CustomEditText amountInput;
    /**
     * 备注input
     */
    private CustomEditText remarkInput;

    /**
     * Inner EditText returned by amountInput.setup. The filter, key listener and amount watcher
     * are attached to it, and amountInputView wraps it to supply the amount string that both
     * watchers and onClick read.
     */
    private EditText amountEditText;

    private String limitHint;
    /**
     * 转账显示金额yuan
     */
    private String formattedLimit;
    /**
     *     转账流程
     */
    private TransferPersonalPersenter presenter;
    /**
     * Set by TngMoneyUtils.toCents on every confirm press, before the minimum and balance checks.
     * The result callbacks forward it to the next screen, so it holds the value from the most
     * recent press.
     */
    private String transferAmount;

    @Override
    protected void initView() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getResources().getString(R.string.transfermoney));
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // The launching intent must carry a ContactBean under "contactbean", because the next line
        // dereferences it at once.
        contact = (ContactBean) getIntent().getSerializableExtra("contactbean");
        recipientLoginId = contact.tngloginId;
        // These stored values are read once per initView. remainingTransferAmount may be empty or
        // "-1", and the balance falls back to "0" when it is absent.
        loginId = TngSecurityStorage.getString(this, "loginId");
        remainingAmount = TngSecurityStorage.getString(this, "remainingTransferAmount");
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        transferLimit = TngSecurityStorage.getStringOrDefault(this, Constantsutils.BALANCE, "0");

        avatarView = (CircleImageView) findView(R.id.transfer_contacticon);
        tngNameView = (FontTextView) findView(R.id.transfer_tngname);
        contactNameView = (FontTextView) findView(R.id.transfer_contactname);
        contactNumberView = (FontTextView) findView(R.id.transfer_contactnumber);
        confirmButton = (CommentBottomButten) findView(R.id.transfer_contactconfirm);
        remarkCountView = (FontTextView) findView(R.id.transfer_texttotal);
        amountInput = (CustomEditText) findViewById(R.id.transfer_input_amount);
        remarkInput = (CustomEditText) findViewById(R.id.transfer_input_remark);
        amountInput.getTvLeftHint().setTextColor(ContextCompat.getColor(this, R.color.profile_editinfo_addinfo_coloce));
        remarkEditText = remarkInput.setup("What is it for?",
               "What is it for?","" ,
                "").getEditText();

        // Decides the cap used by both watchers. An empty or "-1" remaining amount is replaced by
        // the balance converted with toCents. Otherwise the smaller value wins: if the remaining
        // amount is 50000 and the converted balance is 30000, remainingAmount becomes 30000; if
        // the remaining amount is 20000, it stays.
        if (TextUtils.isEmpty(remainingAmount) || TextUtils.equals(remainingAmount, "-1")) {
            remainingAmount = TngMoneyUtils.toCents(transferLimit);
        } else {
            double yuanTransferLimit = TngMoneyUtils.toDoubleValue(TngMoneyUtils.toCents(transferLimit));
            double yuanRemainingAmount = TngMoneyUtils.toDoubleValue(remainingAmount);
            if (yuanRemainingAmount > yuanTransferLimit) {
                remainingAmount = TngMoneyUtils.toCents(transferLimit);
            }
        }
        // The hint and the over-limit error text below are both built from the capped value, so
        // they show the lower of the remaining allowance and the balance.
        formattedLimit = TngMoneyUtils.centsToYuan(remainingAmount);
        limitHint = "You can transfer up to RM "+formattedLimit;
        amountEditText =
                amountInput.setup("Amount", "Amount",
                        "Exceeded the Maximum Amount "+" You can only transfer up to RM " + TngMoneyUtils.centsToYuan(remainingAmount),
                        "You can transfer up to RM " +formattedLimit).setInputTextColor(R.color.color_FF0064FF).setInputBold(true).setInputTextSize(22).getEditText();
        // Both watchers and onClick read the amount through this wrapper rather than from the raw
        // editable text.
        amountInputView = new AutoCompleteInputView(amountEditText);
        amountInput.getEditText().setTextColor(getResources().getColor(R.color.color_FF0064FF));
        amountInput.setEditHeight(72);
        setClickListener(confirmButton);
        presenter = new TransferPersonalPersenter<>(this);

        ImageLoadFactory.loadImage(this, contact.tngavatar,
                false, null, R.drawable.icon_medium_contact,
                R.drawable.icon_medium_contact,
                avatarView);
        // When a location name exists, it becomes the main line and the full name moves to the
        // second line. Otherwise the full name is the main line and the second line is hidden.
        if (!TextUtils.isEmpty(contact.locationname)) {
            tngNameView.setText(contact.locationname);
            contactNameView.setText(contact.tngfullname);
        } else {
            tngNameView.setText(contact.tngfullname);
            contactNameView.setVisibility(View.GONE);
        }
        contactNumberView.setText(TngStringUtils.formatMalaysianPhone(contact.tngphone));
        // Typed characters are limited to digits and '.' by the key listener, and
        // CashierInputFilter is applied to every edit.
        InputFilter[] filter = {new CashierInputFilter()};
        amountEditText.setFilters(filter);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        amountEditText.setTextColor(getResources().getColor(R.color.profile_logout_color));
        // The amount watcher also reads the remark, so a change to either field re-evaluates the
        // full enable rule.
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount =
                        amountInputView.getAmount();
                String remark = remarkEditText.getText().toString();
                // The amount is converted the same way as the cap before comparing. Over the cap,
                // the error is shown and the button is disabled regardless of the remark.
                // Otherwise the error is cleared and the button follows the amount and remark
                // rule.
                if (TngMoneyUtils.toDoubleValue(TngMoneyUtils.toCents(amount)) > TngMoneyUtils.toDoubleValue(remainingAmount)) {
                    amountInput.showError(true);
                    confirmButton.setCanClick(false);
                } else {
                    // A remark length greater than 2 means at least three characters, so "ab"
                    // keeps the button disabled even with a valid amount.
                    if (amount.length() > 0 && remark.length() > 2) {
                        confirmButton.setCanClick(true);
                    } else {
                        confirmButton.setCanClick(false);
                    }
                    if (remark.length()>50){
                        confirmButton.setCanClick(false);
                    }
                    amountInput.showError(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Limits the remark to 50 characters. This matches the "/50" counter that the remark
        // watcher maintains.
        InputFilter[] noticeFilter = {new InputFilter.LengthFilter(50)};
        remarkEditText.setFilters(noticeFilter);
        // Mirrors the amount watcher's enable rule in one condition, but never toggles the amount
        // error display; only the amount watcher does that.
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amountCount = amountInputView.getAmount();
                String remarkCount = remarkEditText.getText().toString();
                if (amountCount.length() > 0 && remarkCount.length() > 2
                        && TngMoneyUtils.toDoubleValue(TngMoneyUtils.toCents(amountCount)) <= TngMoneyUtils.toDoubleValue(remainingAmount)) {
                    confirmButton.setCanClick(true);
                } else {
                    confirmButton.setCanClick(false);
                }
                // With the 50-character filter, this branch is reached only at exactly 50
                // characters. The counter then turns red and bold as "50/50" and the cursor is
                // moved to the end; shorter remarks show "n/50" in grey.
                if (remarkCount.length() > 49) {
                    remarkCountView.setTextColor(Color.parseColor("#ff0000"));
                    remarkEditText.setSelection(remarkCount.length());
                    remarkCountView.setText("50/50");
                    remarkCountView.getPaint().setFakeBoldText(true);
                } else {
                    remarkCountView.setText(remarkCount.length() + "/50");
                    remarkCountView.setTextColor(Color.parseColor("#333333"));
                    remarkCountView.getPaint().setFakeBoldText(false);
                }
                if (remarkCount.length() > 50) {
                    confirmButton.setCanClick(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        amountInputView.init();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the confirm button is acted on here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.transfer_contactconfirm:
                String amountCount = amountInputView.getAmount();
                String remark = remarkEditText.getText().toString();

                transferAmount = TngMoneyUtils.toCents(amountCount);

                // Compares the converted amount with 5, which the message pairs with RM 0.05.
                // Below it, the press ends with an error and no PIN prompt.
                if (Double.parseDouble(transferAmount) < 5) {
                    showErrorMessage("Minimum amount required is RM 0.05.");
                    return;
                }
                String lowBalance = TngSecurityStorage.getString(this, Constantsutils.BALANCE);
                if (TngMoneyUtils.toDouble(amountCount) > TngMoneyUtils.toDouble(lowBalance)){
                    showLowBalanceDialog();
                    return;
                }

                // 输入 pin code
                PinCodeInputDialogUtil.show(this, new PinCodeInputDialogUtil.Callback<String>() {
                    @Override
                    public void onResult(String result) {

                        // Runs only when the PIN dialog returns a result. Loading is shown before
                        // the request is built and posted, and the remark captured at the press
                        // goes into the request.
                        showLoading();
                        // Argument order matters to ApiService.buildTransferByRefJson: environment
                        // info JSON, session, sender login id, converted amount, the PIN result,
                        // recipient login id, remark, an empty string, and the "P2P" type.
                        String jsonEncode =
                                ApiService.buildTransferByRefJson(ApiService.buildEnvInfoJson(EnvironmentInfoHost.getEnvironmentInfo(App.getInstance().getApplicationContext())),
                                sessionId, loginId, transferAmount, result,
                                recipientLoginId,  ""+remark, "", "P2P");
                        // The presenter posts the JSON to ApiUrl.P2P_TRANSFER and later calls one
                        // of the two result methods on this activity.
                        presenter.transferPersonal(NewTransferContactActivity.this, ApiUrl.P2P_TRANSFER, jsonEncode);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the insufficient-balance dialog from a custom layout. Its reload button opens
     * NewReloadWalletActivity, and its cancel button only dismisses the dialog.
     */
    private void showLowBalanceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_low_balance, null);
        final TNGDialog lowBalanceDialog = DialogHelper.createCustomViewDialog(this, view, R.drawable.toast_bg,
                false, null, 0);

        FontTextView tvReload = (FontTextView) view.findViewById(R.id.tv_low_wallet_reload);
        FontTextView tvCancel = (FontTextView) view.findViewById(R.id.tv_low_wallet_cancel);

        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.logEvent("RELOAD_TRANSFER_");
                // The SCROLLHOME extra tells the reload screen this request came from a transfer.
                Intent intent = new Intent(NewTransferContactActivity.this, NewReloadWalletActivity.class);
                intent.putExtra("SCROLLHOME", Constantsutils.SCROLL_HOME_TRANSFER);
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34802", "clicked", null);
                startActivity(intent);
                // Both buttons close the dialog and end its tracking page, pairing with the
                // startPage call at the end of this method.
                if (null != lowBalanceDialog) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracking.trackClick(lowBalanceDialog, "a896.b7986.c19186.d34801", "clicked", null);
                if (null != lowBalanceDialog) {
                    lowBalanceDialog.dismiss();
                    EventTracking.endPage(lowBalanceDialog, "a896.b7986", "pageEnd", null);
                }
            }
        });
        // Tracking starts only after both listeners are attached; one exposure is logged for the
        // dialog section and one for each button.
        EventTracking.startPage(lowBalanceDialog, "a896.b7986");
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34802", "exposure", null);
        EventTracking.trackExposure(lowBalanceDialog, "a896.b7986.c19186.d34801", "exposure", null);
    }

    @Override
    public void onTransferPersonalResult(String transfermsg) throws JSONException {
        // The success screen gets "istransfer" "0", the contact and transferAmount. The message is
        // the remark as it is in the field now, not the copy captured in onClick.
        Intent intent = new Intent(this, TransferSuccessActivity.class);
        intent.putExtra("istransfer", "0");
        intent.putExtra("contactbean", contact);
        intent.putExtra("transfermoney", transferAmount);
        intent.putExtra("transfermsg", "" + remarkEditText.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTransferPersonalChecked(String transfermsg, boolean is) throws JSONException {
        // The fail screen gets "istransfer" "1" and the message from the presenter, the same
        // extras that TransferFailActivity.launch sets.
        Intent intent = new Intent(this, TransferFailActivity.class);
        intent.putExtra("istransfer", "1");
        intent.putExtra("contactbean", contact);
        intent.putExtra("transfermoney", transferAmount);
        intent.putExtra("transfermsg", transfermsg);
        startActivity(intent);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_transfer_contact;
    }
}
