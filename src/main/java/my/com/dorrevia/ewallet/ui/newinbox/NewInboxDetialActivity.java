/*
 * Shows one inbox message, received as the serializable "InboxBean" extra. initView looks up the
 * views of five alternative panels, enables JavaScript on the WebView, and then calls
 * bindInboxDetail. bindInboxDetail uses msgType to choose the panel. Type 0 shows plain text.
 * Types 1 to 3 Base64-decode the content and read JSON fields into the transfer, tree and transit
 * panels. Type 5 loads the content as a URL, and type 6 decodes it and loads it as HTML; both use
 * the WebView panel. onDestroy detaches and destroys the WebView.
 */
package my.com.dorrevia.ewallet.ui.newinbox;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.model.InboxBean;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs no presenter; its only state is the bean read in initView and the views it fills.
 */
public class NewInboxDetialActivity extends BaseActivity {

    private CommonTitleView titleView;
    /**
     * The five alternative panels: normal (type 0), special (type 1), tree (type 2), four (type 3)
     * and five (types 5 and 6).
     */
    private LinearLayout normalLayout, specialLayout, treeLayout, fourLayout, fiveLayout;
    private WebView webView;
    // normal
    private FontTextView timeView;
    private FontTextView contentView;
    private FontTextView contentMessageView;
    // special
    private FontTextView transferAmountView, transferFeeView, transferGstView;
    private FontTextView totalAmountView, serialNoView, referenceView, referenceNoView;
    private FontTextView statusView, bottomView, invoiceNoView;
    private FontTextView tvGstView;
    private RelativeLayout locationLayout;
    private FontTextView locationView;
    //tree
    private FontTextView treeTimeView;
    private FontTextView treeStatusView, treeDateView, treeNumberView;
    private FontTextView treeReloadView, treeFeeView, treeGstView, treeTotalView;
    private FontTextView treeDetailView;
    private FontTextView treeGstValuesView;

    /**
     * Sub-layouts inside the four panel; each handled transit type shows exactly one of them.
     */
    LinearLayout transitPaymentLayout;
    LinearLayout transitEntryLayout;
    LinearLayout transitDeductionLayout;
    FontTextView exitTimeView, exitAmountView, entryLocationView, paymentEntryTimeView, exitLocationView, exitDateTimeView, exitStatusView
            , exitRemarkView, exitNoView;
    FontTextView transitEntryTimeView, transitEntryAmountView, transitEntryLocationView;
    FontTextView transitDeductionTimeView, transitDeductionDetailView;

    private InboxBean inboxBean;

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_inbox_detial;
    }

    @Override
    protected void initView() {
        // Returning here before any lookup leaves webView null, so bindInboxDetail never runs and
        // onDestroy skips its WebView cleanup.
        if (getIntent() == null) return;
        inboxBean = (InboxBean) getIntent().getSerializableExtra("InboxBean");
        if (inboxBean == null) return;
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        // An empty title leaves the title view's default text in place.
        if (!TextUtils.isEmpty(inboxBean.title)) {
            titleView.setTitleViesibledefault(inboxBean.title);
        }
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        normalLayout = findView(R.id.rl_inbox_nomal);
        timeView = findView(R.id.inbox_time);
        contentView = findView(R.id.inbox_content);
        contentMessageView = findView(R.id.inbox_contentmessage);

        specialLayout = findView(R.id.ll_inbox_special);
        transferAmountView = findView(R.id.inbox_transfer_amount);
        transferFeeView = findView(R.id.inbox_transfer_fee);
        transferGstView = findView(R.id.inbox_transfer_gst);
        tvGstView = findView(R.id.inbox_tv_gst);
        totalAmountView = findView(R.id.inbox_total_amount);
        serialNoView = findView(R.id.inbox_serial_no);
        referenceView = findView(R.id.inbox_reference);
        referenceNoView = findView(R.id.inbox_reference_no);
        locationLayout = findView(R.id.inbox_ll_location);
        locationView = findView(R.id.inbox_location);
        statusView = findView(R.id.inbox_status);
        invoiceNoView = findView(R.id.inbox_invoice_no);
        bottomView = findView(R.id.inbox_tv_bottom);

        treeLayout = findView(R.id.ll_treetemplate);
        treeTimeView = findView(R.id.tv_treetemplate_time);
        treeStatusView = findView(R.id.tv_treetemplate_status);
        treeDateView = findView(R.id.tv_treetemplate_date);
        treeNumberView = findView(R.id.tv_treetemplate_number);
        treeReloadView = findView(R.id.tv_treetemplate_reload);
        treeFeeView = findView(R.id.tv_treetemplate_fee);
        treeGstView = findView(R.id.tv_treetemplate_gst);
        treeTotalView = findView(R.id.tv_treetemplate_total);
        treeDetailView = findView(R.id.tv_treetemplate_detail);
        treeGstValuesView = findView(R.id.tv_treetemplate_gstvalues);

        fourLayout = findView(R.id.ll_inbox_four);
        transitPaymentLayout = findView(R.id.four_transit_payment);
        exitTimeView = findView(R.id.payment_exit_time);
        exitAmountView = findView(R.id.payment_exit_amount);
        entryLocationView = findView(R.id.payment_exit_entryloction);
        paymentEntryTimeView = findView(R.id.payment_exit_entrytime);
        exitLocationView = findView(R.id.payment_exit_exitlocation);
        exitDateTimeView = findView(R.id.payment_exit_exittime);
        exitStatusView = findView(R.id.payment_exit_status);
        exitRemarkView = findView(R.id.payment_exit_remark);
        exitNoView = findView(R.id.payment_exit_no);

        transitEntryLayout = findView(R.id.four_transit_entry);
        transitEntryTimeView = findView(R.id.transit_entry_time);
        transitEntryAmountView = findView(R.id.transit_entry_amount);
        transitEntryLocationView = findView(R.id.transit_entry_location);

        transitDeductionLayout = findView(R.id.four_transit_deduction);
        transitDeductionTimeView = findView(R.id.transit_deduction_time);
        transitDeductionDetailView = findView(R.id.transit_deduction_detail);

        fiveLayout = findView(R.id.ll_inbox_five);
        webView = findView(R.id.inbox_five_webview);
        // Enabled before binding so pages loaded for types 5 and 6 can run scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Must run last, because every branch writes to views found above.
        bindInboxDetail();
    }

    private void bindInboxDetail() {
        LogUtils.info("NewInboxDetialActivity ----- 消息类型" + inboxBean.msgType);
        // Plain message: time and text, with no decoding.
        if (inboxBean.msgType == 0) {// 普通消息
            normalLayout.setVisibility(View.VISIBLE);
            specialLayout.setVisibility(View.GONE);
            treeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);
            fiveLayout.setVisibility(View.GONE);

            // The stored time is UTC and is shown in local time.
            timeView.setText(TngTimeUtils.utcToLocalTime(inboxBean.time));
            if (!TextUtils.isEmpty(inboxBean.merchantOrderId)) {
                String merchantOrderId = inboxBean.merchantOrderId;
                String order = "Merchant Reference No. ";
                // Appended with no separator, so content "Paid." and order id "A1" display as
                // "Paid.Merchant Reference No. A1".
                contentView.setText(inboxBean.content + order + merchantOrderId
                );
            } else {
                // Concatenating with "" turns a null content into the text "null" instead of
                // passing null to setText.
                contentView.setText(inboxBean.content + "");
            }
            // The extra message line is shown only for the exact titles "Pay bills", "Postpaid"
            // and "Utilities"; the match is case-sensitive.
            if (TextUtils.equals("Pay bills", inboxBean.title)) {
                contentMessageView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("Postpaid", inboxBean.title)) {
                contentMessageView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("Utilities", inboxBean.title)) {
                contentMessageView.setVisibility(View.VISIBLE);
            } else {
                contentMessageView.setVisibility(View.GONE);
            }
        } else if (inboxBean.msgType == 1) {// 资金转账消息
            specialLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
            treeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);
            fiveLayout.setVisibility(View.GONE);

            // Returning here still leaves the special panel visible, with its fields at their
            // layout defaults.
            if (TextUtils.isEmpty(inboxBean.content)) return;
            String content = inboxBean.content;
            content = Base64Utils.decode(content);
            LogUtils.info("NewInboxDetialActivity -----  1content" + content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                LogUtils.info("content" + jsonObject.toString());
                // optString returns "" for a missing key, so an absent amount still shows as "RM
                // ".
                String status = jsonObject.optString("status");
                String totalAmount = jsonObject.optString("TotalAmount");
                String referenceNoStr = jsonObject.optString("ReferenceNo");
                String transferAmount = jsonObject.optString("TransferAmount");
                String transferFee = jsonObject.optString("TransferFee");
                String gst = jsonObject.optString("GST");
                String serialNo = jsonObject.optString("TNGCardSerialNo");
                String reference = jsonObject.optString("RecipientReference");
                String invoiceNo = jsonObject.optString("InvoiceNo");
                String location = jsonObject.optString("Location");
                String gstValues = jsonObject.optString("GSTValue");
                String hours = jsonObject.optString("hours");
                // The status decides whether the location row appears and what the bottom note
                // says; an unrecognised status leaves both at their layout defaults.
                if (TextUtils.equals("Request Successful", status)) {// 资金转账成功
                    locationLayout.setVisibility(View.GONE);
                    // With hours "48", the note ends "...locations within 48 hours."
                    bottomView.setText("Remember to pick-up the transfer amount at any Pickup Device locations within "
                            + hours + " hours.");
                } else if (TextUtils.equals("Request Unsuccessful", status)) {//资金转账失败
                    locationLayout.setVisibility(View.GONE);
                    bottomView.setText("The amount has been reversed into your wallet.");
                } else if (TextUtils.equals("Cancel Successful", status)) {//资金转账取消成功
                    locationLayout.setVisibility(View.GONE);
                    bottomView.setText("The amount has been reversed into your wallet.");
                } else if (TextUtils.equals("Cancel Unsuccessful", status)) {//资金转账取消失败
                    locationLayout.setVisibility(View.GONE);
                    bottomView.setText("Your wallet balance remains unchanged.");
                } else if (TextUtils.equals("Pick-Up Successful", status)) {//资金提现成功
                    // Only the two pick-up statuses show the location row.
                    locationLayout.setVisibility(View.VISIBLE);
                    locationView.setText(location);
                    bottomView.setText("The amount has been picked-up successfully.");
                } else if (TextUtils.equals("Pick-Up Failed", status)) {//资金提现失败
                    locationLayout.setVisibility(View.VISIBLE);
                    locationView.setText(location);
                    bottomView.setText("The amount has been reversed into your wallet.");
                } else if (TextUtils.equals("Request Expired", status)) {//资金转账请求过期
                    locationLayout.setVisibility(View.GONE);
                    bottomView.setText("The amount has been reversed into your wallet.");
                }
                // An empty status keeps the status view's existing text.
                if (!TextUtils.isEmpty(status)) {
                    statusView.setText(status);
                }
                transferAmountView.setText("RM " + transferAmount);
                transferFeeView.setText("RM " + transferFee);
                // Here GST holds the percentage and GSTValue the amount, so gst "6" shows "GST
                // 6%".
                transferGstView.setText("GST " + gst + "%");
                tvGstView.setText("RM " + gstValues);
                totalAmountView.setText("RM " + totalAmount);
                serialNoView.setText(serialNo);
                referenceView.setText(reference);
                referenceNoView.setText(referenceNoStr);
                invoiceNoView.setText(invoiceNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (inboxBean.msgType == 2) {// 树消息
            normalLayout.setVisibility(View.GONE);
            specialLayout.setVisibility(View.GONE);
            treeLayout.setVisibility(View.VISIBLE);
            fourLayout.setVisibility(View.GONE);
            fiveLayout.setVisibility(View.GONE);
            // Returning here leaves the tree panel visible and unfilled.
            if (TextUtils.isEmpty(inboxBean.content)) return;

            String content = inboxBean.content;
            content = Base64Utils.decode(content);
            LogUtils.info("NewInboxDetialActivity -----  2content" + content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                String reload_state = jsonObject.optString("reload_state");
                String payment_detail = jsonObject.optString("payment_detail");
                String date_time = jsonObject.optString("date_time");
                String reference_number = jsonObject.optString("reference_number");
                String reload = jsonObject.optString("reload");
                String service_fee = jsonObject.optString("service_fee");
                String gst = jsonObject.optString("gst");
                String total_payment = jsonObject.optString("total_payment");
                String gst_value = jsonObject.optString("gst_value");

                treeDetailView.setText(payment_detail);
                // Prefixing with "" makes a null converted time show as "null".
                treeTimeView.setText("" + TngTimeUtils.utcToLocalTime(inboxBean.time));
                treeStatusView.setText("" + reload_state);
                treeDateView.setText(date_time);
                treeNumberView.setText(reference_number);
                treeReloadView.setText("RM " + reload);
                treeFeeView.setText("RM " + service_fee);
                treeTotalView.setText("RM " + total_payment);
                // In this payload gst_value fills the percentage label and gst fills the amount
                // label, the reverse of the key roles in type 1.
                treeGstView.setText("GST " + gst_value + "%");
                treeGstValuesView.setText("RM " + gst);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (inboxBean.msgType == 3) {// 通勤消息
            specialLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.GONE);
            treeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.VISIBLE);
            fiveLayout.setVisibility(View.GONE);
            // Returning here leaves the four panel visible, with its sub-layouts at their layout
            // defaults.
            if (TextUtils.isEmpty(inboxBean.content)) return;
            String content = inboxBean.content;
            content = Base64Utils.decode(content);
            LogUtils.info("NewInboxDetialActivity -----  3content" + content);
            try {
                JSONObject jsonObject = new JSONObject(content);
                String type = jsonObject.optString("type");
                String amount = jsonObject.optString("amount");
                String entryLocation = jsonObject.optString("entryLocation");
                String entryDateTime = jsonObject.optString("entryDateTime");
                String exitLocation = jsonObject.optString("exitLocation");
                String exitDateTime = jsonObject.optString("exitDateTime");
                String paymentStatus = jsonObject.optString("paymentStatus");
                String remark = jsonObject.optString("remark");
                String transactionRefNo = jsonObject.optString("transactionRefNo");
                String pushText = jsonObject.optString("pushText");
                // EXIT_SUCCESS and EXIT_FAILED fill the same payment sub-layout in the same way;
                // the result is told apart only by paymentStatus and remark.
                if (TextUtils.equals("EXIT_SUCCESS", type)) {//通勤出站支付成功
                    transitPaymentLayout.setVisibility(View.VISIBLE);
                    transitEntryLayout.setVisibility(View.GONE);
                    transitDeductionLayout.setVisibility(View.GONE);
                    exitTimeView.setText(TngTimeUtils.utcToLocalTime(inboxBean.time));
                    // The payload amount is passed through TngMoneyUtils.centsToYuan before the
                    // "RM " prefix is added.
                    exitAmountView.setText("RM " + TngMoneyUtils.centsToYuan(amount));
                    entryLocationView.setText(entryLocation);
                    // Entry and exit times in the payload are formatted with formatDateTime, while
                    // the message time goes through the UTC-to-local conversion.
                    paymentEntryTimeView.setText(TngTimeUtils.formatDateTime(entryDateTime));
                    exitLocationView.setText(exitLocation);
                    exitDateTimeView.setText(TngTimeUtils.formatDateTime(exitDateTime));
                    exitStatusView.setText(paymentStatus);
                    exitRemarkView.setText(remark);
                    exitNoView.setText(transactionRefNo);
                } else if (TextUtils.equals("ENTRY", type)) {// 入站成功
                    transitPaymentLayout.setVisibility(View.GONE);
                    transitEntryLayout.setVisibility(View.VISIBLE);
                    transitDeductionLayout.setVisibility(View.GONE);
                    transitEntryTimeView.setText(TngTimeUtils.utcToLocalTime(inboxBean.time));
                    transitEntryAmountView.setText(TngTimeUtils.formatDateTime(entryDateTime));
                    transitEntryLocationView.setText(entryLocation);
                } else if (TextUtils.equals("EXIT_FAILED", type)) {//通勤出站支付失败
                    transitPaymentLayout.setVisibility(View.VISIBLE);
                    transitEntryLayout.setVisibility(View.GONE);
                    transitDeductionLayout.setVisibility(View.GONE);
                    exitTimeView.setText(TngTimeUtils.utcToLocalTime(inboxBean.time));
                    exitAmountView.setText("RM " + TngMoneyUtils.centsToYuan(amount));
                    entryLocationView.setText(entryLocation);
                    paymentEntryTimeView.setText(TngTimeUtils.formatDateTime(entryDateTime));
                    exitLocationView.setText(exitLocation);
                    exitDateTimeView.setText(TngTimeUtils.formatDateTime(exitDateTime));
                    exitStatusView.setText(paymentStatus);
                    exitRemarkView.setText(remark);
                    exitNoView.setText(transactionRefNo);
                } else if (TextUtils.equals("PPDC", type)) {// PPDC 扣费消息
                    transitPaymentLayout.setVisibility(View.GONE);
                    transitEntryLayout.setVisibility(View.GONE);
                    transitDeductionLayout.setVisibility(View.VISIBLE);
                    transitDeductionTimeView.setText(TngTimeUtils.utcToLocalTime(inboxBean.time));
                    transitDeductionDetailView.setText(pushText);
                } else if (TextUtils.equals("DEBTNOTIFICATION", type)) {// 欠费通知，不做处理

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (inboxBean.msgType == 4) {// 不做处理

        } else if (inboxBean.msgType == 5) {//url消息
            specialLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.GONE);
            treeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);
            fiveLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(inboxBean.content)) return;
            webView.loadUrl(inboxBean.content);
        } else if (inboxBean.msgType == 6) {//content 消息
            specialLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.GONE);
            treeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);
            fiveLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(inboxBean.content)) return;
            String content = inboxBean.content;
            content = Base64Utils.decode(content);
            // With a null base URL there is no origin to resolve relative links or resources
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers the early returns in initView; the WebView is detached from its
        // parent before destroy, and the field is cleared so it is not used after destruction.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; all data comes from the intent extra.
        return null;
    }


}
