package my.com.dorrevia.transportation.rfid.ui.tag.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.common.util.UiKitErrorScreenWrapper;
import my.com.dorrevia.ewallet.event.LiveDataEventBus;
import my.com.dorrevia.transportation.R;
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidTagLinkBinding;
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo;
import my.com.dorrevia.transportation.rfid.ui.tag.link.normal.NormalTracker;
import my.com.dorrevia.user.rpc.RiskInitVerifyState;

/**
 * RFID tag link page, opened by RfidNavigator.navigateToTagLink with the tag id and token id from
 * outside the app (deep link), or by the register-vehicle form with the vehicle it registered; the
 * tag number field starts with the given tag id. With its terms ticked, "activate" has the view model
 * check the typed tag number (a refused one is marked on the field), pass the risk check and activate
 * the tag for the vehicle it was given; an activated tag has the RFID list refresh and leads to the
 * link status page, a failed activation removes the registered vehicle again. The component injects
 * no field into it.
 */
@AndroidEntryPoint
public class RfidTagLinkActivity extends Hilt_RfidTagLinkActivity {

    static final String EXTRA_RFID_TAG_ID = "rfidTagId";
    static final String EXTRA_TOKEN_ID = "tokenId";
    static final String EXTRA_VEHICLE_REG_NO = "vehicleRegNo";

    TransportationActivityRfidTagLinkBinding binding;

    RfidTagLinkViewModel viewModel;

    private final RfidTagLinkTracker tracker = new NormalTracker(this);

    /** The tag number checked, then activated. */
    private String rfidTagId;

    public static Intent getStartIntentExternal(Context context, String rfidTagId, String tokenId) {
        Intent intent = new Intent(context, RfidTagLinkActivity.class);
        intent.putExtra(EXTRA_RFID_TAG_ID, rfidTagId);
        intent.putExtra(EXTRA_TOKEN_ID, tokenId);
        return intent;
    }

    public static Intent getStartIntent(Context context, String vehicleRegNo) {
        return new Intent(context, RfidTagLinkActivity.class).putExtra(EXTRA_VEHICLE_REG_NO, vehicleRegNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityRfidTagLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getPageTrackerObserver().add(tracker);
        viewModel = new ViewModelProvider(this).get(RfidTagLinkViewModel.class);
        binding.commonTitleView.setOnLeftClick(leftBtn -> {
            tracker.onClickBtnBack();
            finish();
        });
        binding.inputRfidTagNumber.setLabel(getString(R.string.transportation_rfid_tag_number), false);
        binding.inputRfidTagNumber.setInputText(getIntent().getStringExtra(EXTRA_RFID_TAG_ID), false);
        binding.tvFindTagNumber.setText(R.string.transportation_rfid_find_tag_number);
        binding.checkTnc.setText(R.string.transportation_rfid_agree_tnc);
        binding.checkTnc.setOnCheckedChangeListener((box, checked) -> {
            tracker.onClickBtnCheckBox();
            binding.btnActivate.setEnabled(checked);
        });
        binding.btnActivate.setText(R.string.transportation_rfid_activate_now);
        binding.btnActivate.setEnabled(false);
        binding.btnActivate.setOnClickListener(v -> onClickActivate());
        viewModel.getValidateTagState().observe(this, this::onValidateTagState);
        viewModel.getRiskInitVerifyState().observe(this, this::onRiskInitVerifyState);
        viewModel.getActivateTagState().observe(this, this::onActivateTagState);
    }

    private void onClickActivate() {
        tracker.onClickBtnActivateNow();
        rfidTagId = binding.inputRfidTagNumber.getInputText().trim();
        if (rfidTagId.isEmpty()) {
            showTagError(getString(R.string.transportation_rfid_tag_link_error_rfid_tag_number_is_empty));
            return;
        }
        binding.inputRfidTagNumber.hideError();
        viewModel.validateTag(rfidTagId);
    }

    private void showTagError(String message) {
        binding.inputRfidTagNumber.setMessage(message);
        binding.inputRfidTagNumber.showError();
    }

    /** A number the gateway takes goes on to the risk check; a refused one is marked on the field. */
    void onValidateTagState(ActivateTagState state) {
        if (state == ActivateTagState.Loading.INSTANCE) {
            showLoading();
        } else if (state == ActivateTagState.Success.INSTANCE) {
            viewModel.rpcRiskInitVerify();
        } else if (state instanceof ActivateTagState.Failure) {
            hideLoading();
            onFailure(((ActivateTagState.Failure) state).getErrorState(), true);
        }
    }

    void onRiskInitVerifyState(RiskInitVerifyState state) {
        if (state instanceof RiskInitVerifyState.Success) {
            String vehicleRegNo = getIntent().getStringExtra(EXTRA_VEHICLE_REG_NO);
            viewModel.activateTag(rfidTagId, vehicleRegNo == null ? "" : vehicleRegNo);
        } else if (state instanceof RiskInitVerifyState.Failure) {
            hideLoading();
            showToast(((RiskInitVerifyState.Failure) state).getMsg());
        } else if (state == RiskInitVerifyState.Exception.INSTANCE) {
            hideLoading();
            UiKitErrorScreenWrapper.INSTANCE.showGenericScreen(getSupportFragmentManager(), true, true);
        }
    }

    /** An activated tag: the RFID list reloads its tags, and the link status page follows. */
    void onActivateTagState(ActivateTagState state) {
        if (state == ActivateTagState.Loading.INSTANCE) {
            showLoading();
        } else if (state == ActivateTagState.Success.INSTANCE) {
            hideLoading();
            LiveDataEventBus.Companion.getInstance()
                    .getLiveData(LiveDataEventBus.KEY_TRANSPORTATION, String.class, null)
                    .setValue(LiveDataEventBus.ACTION_REFRESH);
            startActivity(RfidTagLinkStatusActivity.getStartIntent(this));
            finish();
        } else if (state instanceof ActivateTagState.Failure) {
            hideLoading();
            String vehicleRegNo = getIntent().getStringExtra(EXTRA_VEHICLE_REG_NO);
            if (vehicleRegNo != null) {
                viewModel.updateVehicle(new VehicleInfo(vehicleRegNo));
            }
            onFailure(((ActivateTagState.Failure) state).getErrorState(), false);
        }
    }

    private void onFailure(ActivateTagFailureState failure, boolean onTagNumber) {
        if (failure instanceof ActivateTagFailureState.Error) {
            String message = ((ActivateTagFailureState.Error) failure).getMsg();
            if (onTagNumber) {
                showTagError(message);
            } else {
                showToast(message);
            }
        } else {
            UiKitErrorScreenWrapper.INSTANCE.showRateLimitScreen(getSupportFragmentManager(), true, true);
        }
    }
}
