/*
 * Shows a failed scan-to-pay result. start packs a SmeViewModelFailedBean into the intent under
 * "pay_failure_result", and initContent reads it back by the same key and shows it. It may also
 * append a prompt to set or reset PPU, with Set and Reload actions. The left and right buttons
 * either open the reload wallet screen or close it, chosen by their label, and resume, pause and
 * destroy each report the third result page to SmeEvenTackMonitor.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPayFailureActivity;
import my.com.dorrevia.ewallet.ui.ppu.monitor.PPUEventTracker;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelFailedBean;
import my.com.dorrevia.ewallet.ui.scanqr.moitor.SmeEvenTackMonitor;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;

public class ScanTransferFailureResultActivity extends CommonPayFailureActivity {
    // 结果数据
    private SmeViewModelFailedBean failedBean;

    public static void start(Context context, SmeViewModelFailedBean viewModelResult) {
        LogUtils.info("支付失败，对应的传入对应的数据" + viewModelResult.toString());
        Intent intent = new Intent(context, ScanTransferFailureResultActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key must match the one read in loadResultFromIntent.
        intent.putExtra("pay_failure_result", viewModelResult);
        context.startActivity(intent);
    }

    @Override
    protected void initContent() {
        loadResultFromIntent();

    }

    private void loadResultFromIntent() {
        // Any exception here is swallowed, including a ClassCastException if the extra is not a
        // SmeViewModelFailedBean, and the screen is then left without result content.
        try {
            failedBean = (SmeViewModelFailedBean) getIntent()
                    .getSerializableExtra("pay_failure_result");
            if (failedBean == null) {
                return;
            }
            showResult(failedBean);
            // isSetPPu wins when both flags are true; when neither is true, no prompt is added.
            if (failedBean.isSetPPu()) {
                addPpuSetupPrompt(true);
            } else if (failedBean.isResetPPu()) {
                addPpuSetupPrompt(false);
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    private void addPpuSetupPrompt(final boolean isInSetMode) {
        // The view is inflated with no parent and then appended to extraContentLayout, so each
        // call adds one more prompt view.
        View ppuSetupView = LayoutInflater.from(this).inflate(R.layout.item_fail_setppu, null);
        LinearLayout llFailSetPpu = ppuSetupView.findViewById(R.id.ll_fail_setppu);
        FontTextView fontTextViewFailSetPpu = ppuSetupView.findViewById(R.id.tv_fail_setppu);
        LinearLayout llFailReload = ppuSetupView.findViewById(R.id.ll_fail_reload);
        String text = isInSetMode ? ReadResourceStringUtil.readString(R.string.ppu_setppu_guidance)
                : ReadResourceStringUtil.readString(R.string.ppu_Resetppu_guidance);
        fontTextViewFailSetPpu.setText(text);
        extraContentLayout.addView(ppuSetupView);
        // Both full-page exposure events are reported once for each prompt added, in set and reset
        // mode alike.
        PPUEventTracker.SMEResultPage.FullPage.exposeSmePageTwo(this);
        PPUEventTracker.SMEResultPage.FullPage.exposeSmePageThree(this);
        llFailSetPpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same "set-ppu" page is opened whether the prompt was shown in set or reset
                // mode.
                PPUEnterHelper.openBindCardPage(ScanTransferFailureResultActivity.this, "set-ppu", "TPAPayResult");
                PPUEventTracker.SMEResultPage.SetUpBtn.exposeSmeSetUpTwo(ScanTransferFailureResultActivity.this);
            }
        });
        llFailReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScanTransferFailureResultActivity.this, NewReloadWalletActivity.class);
                startActivity(intent);
                PPUEventTracker.SMEResultPage.SetUpBtn.exposeSmeSetUpThree(ScanTransferFailureResultActivity.this);
            }
        });
    }

    @Override
    protected void handleButtonClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_left:
            case R.id.btn_right:
                // Both buttons are cast to TextView and told apart by their label. Only the exact
                // text "Reload Now" opens the reload screen, so changing that label's string
                // changes this behaviour; any other label closes the page.
                String text = ((TextView) view).getText().toString();
                if (TextUtils.equals(text, "Reload Now")) {
                    startActivity(new Intent(this, NewReloadWalletActivity.class));
                } else {
                    finish();
                }
                break;
            default:
        }

    }

    /**
     * 埋点
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmeEvenTackMonitor.SmePaymentResult.startThirdPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmeEvenTackMonitor.SmePaymentResult.endThirdPage(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmeEvenTackMonitor.SmePaymentResult.destroyThirdPage(this);

    }
}
