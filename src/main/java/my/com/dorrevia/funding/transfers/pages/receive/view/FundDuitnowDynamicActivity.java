package my.com.dorrevia.funding.transfers.pages.receive.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.util.BitmapUtils;
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;
import my.com.dorrevia.funding.Event;
import my.com.dorrevia.funding.databinding.FundDuitnowDynamicActivityBinding;
import my.com.dorrevia.funding.transfer.ITransferNavigator;
import my.com.dorrevia.funding.transfers.i18n.FundDuitnowDynamicI18n;

/**
 * DuitNow dynamic QR page, opened by TransferNavigator.navigateToDynamicDetailActivity with the
 * receive page's amount, the user's name and the code (seed) made for that amount. It draws
 * DuitnowDynamicQrViewModel's code and counts down its validity; an expired code offers a new one
 * (DynamicQrExpiredDialog), a code the gateway could not make offers a retry
 * (DuitNowGenerateQRFailedDialog), and "modify amount" asks for another amount.
 */
@AndroidEntryPoint
public class FundDuitnowDynamicActivity extends Hilt_FundDuitnowDynamicActivity {

    /** How long one code is shown before it counts as expired; no file gives the gateway's own. */
    private static final long QR_VALID_MILLIS = 60_000L;

    private static final int QR_SIZE_DP = 220;

    @Inject
    FundDuitnowDynamicI18n i18n;

    FundDuitnowDynamicActivityBinding binding;

    private DuitnowDynamicQrViewModel viewModel;
    private FundDuitnowDynamicTracker tracker;
    private CountDownTimer countDownTimer;
    private String amount;
    private boolean expiredDialogPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundDuitnowDynamicActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tracker = new FundDuitnowDynamicTracker(this);
        getPageTrackerObserver().add(tracker);
        amount = getIntent().getStringExtra("amount");

        binding.fundDuitnowDynamicTitle.setTitleVisibleDefault(i18n.getTitle());
        binding.fundDuitnowDynamicTitle.setOnLeftClick(v -> {
            tracker.onClickBack();
            finish();
        });
        binding.fundDuitNowQrTitle.setText(i18n.getHint());
        binding.fundCountDownTimeUnit.setText(i18n.getSecond());
        binding.fundReceiveName.setText(getIntent().getStringExtra("name"));
        binding.fundDutiReceiveAmountCTa.setText(i18n.getModifyAccount());
        binding.fundDutiReceiveAmountCTa.setOnClickListener(v -> onModifyAmountClick());
        binding.fundDuitNowQrDownload.setText(i18n.getCancel());
        binding.fundDuitNowQrDownload.setOnClickListener(v -> {
            tracker.onClickCancel();
            finish();
        });
        showAmount();

        getSupportFragmentManager().setFragmentResultListener(DynamicQrExpiredDialog.REQUEST_KEY, this,
                (key, result) -> onDialogEvent(result));
        getSupportFragmentManager().setFragmentResultListener(DuitNowGenerateQRFailedDialog.REQUEST_KEY, this,
                (key, result) -> onDialogEvent(result));

        viewModel = new ViewModelProvider(this).get(DuitnowDynamicQrViewModel.class);
        viewModel.getSeed().observe(this, this::showQr);
        viewModel.getErrorEvent().observe(this, this::onQrError);
        viewModel.isLoading().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // The receive page made the first code already; a new one is asked for only without it.
        viewModel.loadQrImage(amount, getIntent().getStringExtra("seed"));
        CleverTapTracker.TransferPage.INSTANCE.duitnowDynamicQRPageExposure();
    }

    private void showAmount() {
        binding.fundDuitnowReceiveAmount.setText("RM " + amount);
    }

    private void showQr(String seed) {
        int size = TngDensityUtil.dp2px(QR_SIZE_DP);
        // As the receive page draws its DuitNow code: the seed as it is, red, with no logo.
        Bitmap bitmap = BitmapUtils.INSTANCE.createLogoWithQrCodeImageBitmap(size, size, seed, null, null, Color.RED);
        binding.fundDuitnowQr.setImageBitmap(bitmap);
        startCountDown();
    }

    private void startCountDown() {
        stopCountDown();
        expiredDialogPending = false;
        countDownTimer = new CountDownTimer(QR_VALID_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.fundCountDownTime.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                binding.fundCountDownTime.setText("0");
                if (getSupportFragmentManager().isStateSaved()) {
                    expiredDialogPending = true;
                    return;
                }
                showExpiredDialog();
            }
        }.start();
    }

    private void showExpiredDialog() {
        // The amount sheet answers under the same key and may have taken this listener's place.
        getSupportFragmentManager().setFragmentResultListener(DynamicQrExpiredDialog.REQUEST_KEY,
                this, (key, result) -> onDialogEvent(result));
        new DynamicQrExpiredDialog().show(getSupportFragmentManager(), "DynamicQrExpiredDialog");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (expiredDialogPending) {
            expiredDialogPending = false;
            showExpiredDialog();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void onQrError(Event<String> event) {
        if (event.getContentIfNotHandled() == null) {
            return;
        }
        new DuitNowGenerateQRFailedDialog().show(getSupportFragmentManager(), "DuitNowGenerateQRFailedDialog");
    }

    /** Both dialogs answer RETRY (a new code for the same amount) or CLOSE_POPUP (leave the page). */
    private void onDialogEvent(Bundle result) {
        GeneralNetworkPopupEvent event = (GeneralNetworkPopupEvent) result.getSerializable("EVENT");
        if (event == GeneralNetworkPopupEvent.RETRY) {
            viewModel.loadQrImage(amount, null);
        } else if (event == GeneralNetworkPopupEvent.CLOSE_POPUP) {
            finish();
        }
    }

    private void onModifyAmountClick() {
        tracker.onClickNewAmount();
        CleverTapTracker.TransferPage.INSTANCE.duitnowDynamicQRPageClickEnterAmount();
        Hummingbird.INSTANCE.provide(ITransferNavigator.class).showInputMoneyBottomSheet(getSupportFragmentManager(), this, newAmount -> {
            if (!TextUtils.isEmpty(newAmount)) {
                amount = newAmount;
                showAmount();
                viewModel.loadQrImage(amount, null);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    protected void onDestroy() {
        stopCountDown();
        super.onDestroy();
    }
}
