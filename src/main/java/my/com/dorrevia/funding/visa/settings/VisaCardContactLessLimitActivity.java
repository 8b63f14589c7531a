/*
 * The slider's progress counts interval steps from the minimum, not amounts. currentLimit turns
 * the step back into an amount, both for the label and for the save request. The presenter's
 * answer either opens the success page or handles the failure.
 */
package my.com.dorrevia.funding.visa.settings;

import android.os.Bundle;
import android.widget.SeekBar;

import java.io.Serializable;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.databinding.FundActivityCardContactlessLimitBinding;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo;

/**
 * Sets the card's contactless payment limit with a slider running from the card's minimum to its
 * maximum in steps of its interval; the VisaCardContactLessInfo comes in the "visaCardLessLimit"
 * extra. Saving ends in the limit success or failure page.
 */
@AndroidEntryPoint
public class VisaCardContactLessLimitActivity extends Hilt_VisaCardContactLessLimitActivity
        implements VisaCardContactLessLimitPresenter.View {

    @Inject
    VisaCardContactLessLimitPresenter cardContactLessLimitPresenter;

    @Inject
    VisaCardDashBordFlowI18nProvider dashBordFlowProvider;

    @Inject
    VisaCardNavigator navigator;

    private FundActivityCardContactlessLimitBinding binding;

    /**
     * Never null after onCreate, because a missing or wrong-typed extra gives an empty info.
     */
    private VisaCardContactLessInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivityCardContactlessLimitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        providePresenter(cardContactLessLimitPresenter);
        Serializable extra = getIntent().getSerializableExtra("visaCardLessLimit");
        info = extra instanceof VisaCardContactLessInfo ? (VisaCardContactLessInfo) extra : new VisaCardContactLessInfo();
        new VisaCardSecurityTracker(this).contactlessLimitExpose();
        binding.ctvTitleLayout.setTitleVisibleDefault(dashBordFlowProvider.contactlessTitle());
        binding.ctvTitleLayout.setOnLeftClick(v -> finish());
        dashBordFlowProvider.contactless(binding.ftvLimitTitle, binding.ftvLimitTips, binding.ftvLimitSave);
        binding.ftvLimitMinNumber.setText(String.valueOf(info.getContactLessMin()));
        binding.ftvLimitMaxNumber.setText(String.valueOf(info.getContactLessMax()));
        // An interval of zero or less is treated as 1, so the divisions below cannot divide by
        // zero.
        int interval = Math.max(1, info.getContactLessInterval());
        // Example: with min 0, max 500 and interval 50, the slider has 10 steps.
        binding.sbLimit.setMax((info.getContactLessMax() - info.getContactLessMin()) / interval);
        // Integer division rounds an off-grid limit down to a step; with the numbers above, a
        // stored 260 becomes step 5 and shows as 250.
        binding.sbLimit.setProgress((info.getContactLessLimit() - info.getContactLessMin()) / interval);
        binding.ftvLimitProgress.setText(String.valueOf(currentLimit()));
        binding.sbLimit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic and user changes alike, so the label always matches the
                // slider.
                binding.ftvLimitProgress.setText(String.valueOf(currentLimit()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.ftvLimitSave.setOnClickListener(
                v -> cardContactLessLimitPresenter.updateLimit(info.getCardId(), currentLimit()));
    }

    /**
     * Computes min plus step times interval, capped at max; with min 0 and interval 50, step 5
     * gives 250.
     */
    private int currentLimit() {
        int interval = Math.max(1, info.getContactLessInterval());
        return Math.min(info.getContactLessMax(), info.getContactLessMin() + binding.sbLimit.getProgress() * interval);
    }

    @Override
    public void onUpdateLimitSuccess(String limit) {
        navigator.navigateToCardSuccessLimitSuccess(this, limit);
        finish();
    }

    @Override
    public void onUpdateLimitFailed(String code, String message) {
        // Code 1002 shows the limit dialog and keeps the user on this screen; any other failure
        // opens the limit failure page and closes it.
        if ("1002".equals(code)) {
            showLimitDialog(false, null, null);
            return;
        }
        navigator.navigateToCardFailedByLimit(this);
        finish();
    }
}
