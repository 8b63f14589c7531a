package my.com.dorrevia.transportation.rfid.ui.tag.link;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.transportation.databinding.TransportationActivityRfidTagLinkBinding;

/**
 * RFID tag link page, opened by RfidNavigator.navigateToTagLink with the tag id and token id from
 * outside the app (deep link); the tag number field starts with the given tag id. The component
 * injects no field into it.
 */
@AndroidEntryPoint
public class RfidTagLinkActivity extends Hilt_RfidTagLinkActivity {

    static final String EXTRA_RFID_TAG_ID = "rfidTagId";
    static final String EXTRA_TOKEN_ID = "tokenId";

    TransportationActivityRfidTagLinkBinding binding;

    RfidTagLinkViewModel viewModel;

    public static Intent getStartIntentExternal(Context context, String rfidTagId, String tokenId) {
        Intent intent = new Intent(context, RfidTagLinkActivity.class);
        intent.putExtra(EXTRA_RFID_TAG_ID, rfidTagId);
        intent.putExtra(EXTRA_TOKEN_ID, tokenId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityRfidTagLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(RfidTagLinkViewModel.class);
        binding.commonTitleView.setOnLeftClick(leftBtn -> finish());
        binding.inputRfidTagNumber.setInputText(getIntent().getStringExtra(EXTRA_RFID_TAG_ID), false);
    }
}
