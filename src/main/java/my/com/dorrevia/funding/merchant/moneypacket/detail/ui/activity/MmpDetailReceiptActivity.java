/*
 * Sets up the receipt page in onCreate. It reads the packet info from the intent, records an
 * exposure, and passes the merchant, user and packet ids to MmpDetailReceiptViewModel. It then
 * wires a list with a title header and the send-email button before the first query. The Loading,
 * Success and Fail receipt states drive the loading overlay, the rows and the error dialog, while
 * the email dialog reports its progress back as fragment results that drive the same overlay, a
 * toast and the error dialog. showError serves both failure paths.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import my.com.dorrevia.common.model.MmpDetailInfo;
import my.com.dorrevia.ewallet.commonui.toast.TngToast;
import my.com.dorrevia.funding.databinding.FundActivityMmpDetailReceiptBinding;
import my.com.dorrevia.funding.databinding.FundMmpDetailReceiptHeaderBinding;
import my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error.MmpFundingErrorDialogFactory;
import my.com.dorrevia.funding.merchant.moneypacket.detail.MmpDetailI18n;
import my.com.dorrevia.funding.merchant.moneypacket.detail.tracker.MmpReceiptSpmTracker;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.adapter.MmpDetailReceiptAdapter;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpDetailEmailDialog;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpDetailEmailDialogKt;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment.MmpEmailDialogFragmentData;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailResult;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptState;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModel;

/**
 * Receipt of a merchant money packet, opened by the detail page's "get receipt" with the packet's
 * info under MMP_DETAIL: MmpDetailReceiptViewModel's rows (merchant, amounts, fee, dates...). "Send
 * email" asks for an address (MmpDetailEmailDialog), which the gateway sends the receipt to; a failed
 * query or send shows the MMP error dialog.
 */
@AndroidEntryPoint
public class MmpDetailReceiptActivity extends Hilt_MmpDetailReceiptActivity {

    FundActivityMmpDetailReceiptBinding binding;

    public static Intent getStartIntent(Context context, MmpDetailInfo mmpDetailInfo) {
        return new Intent(context, MmpDetailReceiptActivity.class).putExtra(MmpDetailActivityKt.MMP_DETAIL, mmpDetailInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityMmpDetailReceiptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ctvTitle.setOnLeftClick(v -> finish());
        MmpDetailI18n i18n = new MmpDetailI18n();
        binding.ctvTitle.setTitleVisible(i18n.getMmpDetailReceiptTitle());
        binding.btSendEmail.setText(i18n.getMmpDetailReceiptSendEmailCta());

        // The extra is required: getStartIntent puts it under MMP_DETAIL, and without it info
        // would be null and the next line would throw.
        MmpDetailInfo info = getIntent().getParcelableExtra(MmpDetailActivityKt.MMP_DETAIL);
        // Null fields become empty strings here and below, so the tracker, view model and email
        // dialog never get null; a null merchant type, for example, is tracked as an empty one.
        String merchantType = Objects.toString(info.getMerchantType(), "");
        String userType = Objects.toString(info.getUserType(), "");
        MmpReceiptSpmTracker tracker = new MmpReceiptSpmTracker(this);
        tracker.trackReceiptExpose(merchantType, userType);
        MmpDetailReceiptViewModel viewModel = new ViewModelProvider(this).get(MmpDetailReceiptViewModel.class);
        // Must run before queryMmpReceiptDetail at the end of onCreate, since that query uses
        // these ids.
        viewModel.setIntentData(Objects.toString(info.getMerchantId(), ""), Objects.toString(info.getUserId(), ""),
                Objects.toString(info.getMerchantMoneyPacketId(), ""));

        MmpDetailReceiptAdapter adapter = new MmpDetailReceiptAdapter();
        FundMmpDetailReceiptHeaderBinding header = FundMmpDetailReceiptHeaderBinding.inflate(getLayoutInflater());
        header.ftvReceiptTitle.setText(i18n.getMmpDetailReceiptHeader());
        adapter.addHeaderView(header.getRoot());
        binding.rvReceipt.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReceipt.setAdapter(adapter);
        // Loading shows the overlay and stops there. Every other state hides the overlay first, so
        // a Success or Fail always ends it. On Fail, the state decides whether the dialog is full
        // screen, and the dialog's retry runs the same query again.
        viewModel.getMmpDetailReceiptResultLiveData().observe(this, state -> {
            if (state instanceof MmpDetailReceiptState.Loading) {
                showLoading();
                return;
            }
            hideLoading();
            if (state instanceof MmpDetailReceiptState.Success) {
                adapter.setList(((MmpDetailReceiptState.Success) state).getInfo());
            } else if (state instanceof MmpDetailReceiptState.Fail) {
                MmpDetailReceiptState.Fail fail = (MmpDetailReceiptState.Fail) state;
                showError(fail.getErrorCode(), fail.getFullScreenError(), () -> viewModel.queryMmpReceiptDetail());
            }
        });

        // Tracks the click, then opens the email dialog with the same five values, nulls already
        // turned into empty strings; the dialog, not this page, sends the email.
        binding.btSendEmail.setOnClickListener(v -> {
            tracker.trackReceiptSendEmail();
            MmpDetailEmailDialog.Companion.newInstance(new MmpEmailDialogFragmentData(userType, merchantType,
                            Objects.toString(info.getMerchantId(), ""), Objects.toString(info.getUserId(), ""),
                            Objects.toString(info.getMerchantMoneyPacketId(), "")))
                    .show(getSupportFragmentManager(), MmpDetailEmailDialog.class.getSimpleName());
        });
        // Registered with this activity as lifecycle owner, so results are delivered only while it
        // is started. ShowLoading shows the overlay and returns. Any other event hides the
        // overlay; a sent email then shows a toast, and a failed one shows the error dialog, whose
        // retry does nothing.
        getSupportFragmentManager().setFragmentResultListener(MmpDetailEmailDialogKt.REQUEST_MMP_RECEIPT_EMAIL_KEY, this, (key, result) -> {
            Object event = result.get(MmpDetailEmailDialogKt.REQUEST_MMP_RECEIPT_EMAIL_EVENT);
            if (event instanceof MmpDetailEmailResult.ShowLoading) {
                showLoading();
                return;
            }
            hideLoading();
            if (event instanceof MmpDetailEmailResult.EmailSentSuccess) {
                TngToast.makeText(this, i18n.getMmpDetailReceiptEmailSent()).show(2000);
            } else if (event instanceof MmpDetailEmailResult.EmailSendFail) {
                showError(((MmpDetailEmailResult.EmailSendFail) event).getErrorCode(), false, () -> { });
            }
        });
        // The first query, made once the observer, adapter and ids are all in place.
        viewModel.queryMmpReceiptDetail();
    }

    /**
     * Adapts a Java Runnable to the Kotlin function the dialog factory takes, which must return
     * Unit; the second callback just returns Unit and does nothing.
     */
    private void showError(String errorCode, boolean fullScreen, Runnable retry) {
        new MmpFundingErrorDialogFactory().showErrorDialog(errorCode, this, fullScreen, () -> {
            retry.run();
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, true);
    }
}
