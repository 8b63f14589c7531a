/*
 * Runs the edit form opened from the check-out. The form is filled from the delivery information
 * the view model takes from the check-out extra, with no server request. Field handling matches
 * the first delivery page: each text change goes to the view model with the current country, and
 * per-field states come back as messages. Review builds a new check-out from the view model's
 * product info and its provided profile and information, opens it through the navigator reached
 * from the application entry point, and closes this page. No quote is requested here.
 */
package my.com.dorrevia.transportation.card.ui.order.edit;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.core.widget.TextViewKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.torlador.uikitsdk.view.TNGDInput;
import com.torlador.uikitsdk.view.input.TngInputRound;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import my.com.dorrevia.ewallet.library.utils.InputState;
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut;
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.AddressLabelSelect;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField;
import my.com.dorrevia.transportation.common.TransportationAmcsCenter;
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData;

import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderDeliveryInfoEditBinding;

/**
 * Card order delivery information edit page. CardNavigator.navigateToOrderDeliveryInformationEdit
 * puts the check-out under EXTRA_CARD_ORDER_CHECK_OUT, which the view model reads from its saved
 * state; without it the page closes. It starts with the check-out's delivery details, checked once
 * filled; each field is checked as it is typed, the review button is on once all are valid (and an
 * address type is chosen), and reviewing goes back to the check-out with the product and the edited
 * details.
 */
@AndroidEntryPoint
public class CardOrderDeliveryInfoEditActivity extends Hilt_CardOrderDeliveryInfoEditActivity {

    TransportationActivityCardOrderDeliveryInfoEditBinding binding;

    CardOrderDeliveryInfoEditViewModel viewModel;

    private CardOrderDeliveryInfoEditI18n i18n;

    /** Each field's label, which its error message names. */
    private final Map<InputField, String> labels = new EnumMap<>(InputField.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderDeliveryInfoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderDeliveryInfoEditViewModel.class);
        // initExtra returns true when the check-out could not be read; returning after finish
        // stops the form from being built without it.
        if (viewModel.initExtra()) {
            finish();
            return;
        }
        binding.commonTitleView.setOnLeftClick(leftBtn -> finish());
        i18n = new CardOrderDeliveryInfoEditI18n();
        getLifecycle().addObserver(i18n);
        binding.commonTitleView.setTitleVisibleDefault(i18n.getTitle());
        binding.tvSelectAddressType.setText(i18n.getLabelSelectAddressType());
        binding.selectionHome.setText(i18n.getLabelHome());
        binding.selectionOffice.setText(i18n.getLabelOffice());
        binding.inputCountry.setLabel(i18n.getLabelCountry(), false);
        binding.dropdownState.setHintText(i18n.getLabelState());
        i18n.setBtnReviewOrder(binding.btnReviewOrder);
        // The fields are bound before the form is filled below, so the filled values pass through
        // the watchers.
        bind(binding.inputReceiverName, InputField.RECEIVER_NAME, i18n.getLabelReceiverName());
        bind(binding.inputMobileNumber, InputField.MOBILE_NUMBER, i18n.getLabelMobileNumber());
        bind(binding.inputEmailAddress, InputField.EMAIL, i18n.getLabelEmailAddress());
        bind(binding.inputAddressLine1, InputField.ADDRESS_1, i18n.getLabelAddressLine1());
        bind(binding.inputAddressLine2, InputField.ADDRESS_2, i18n.getLabelAddressLine2Optional());
        bind(binding.inputCity, InputField.CITY, i18n.getLabelCity());
        bind(binding.inputPostcode, InputField.POSTCODE, i18n.getLabelPostcode());
        binding.selectionHome.setOnClickListener(v -> selectAddressLabel(AddressLabelSelect.HOME));
        binding.selectionOffice.setOnClickListener(v -> selectAddressLabel(AddressLabelSelect.OFFICE));
        binding.dropdownMobileCountryCode.setOnClickListener(v -> pickMobileCountryCode());
        binding.dropdownState.setOnClickListener(v -> pickState());
        FlowLiveDataConversions.asLiveData(viewModel.isReviewOrderButtonEnabled())
                .observe(this, enabled -> binding.btnReviewOrder.setEnabled(enabled));
        // The pair holds the input state and the field. Fields with no text box, such as STATE,
        // are skipped, Empty gives the compulsory message and any other non-valid state gives the
        // invalid one.
        viewModel.getInputFieldState().observe(this, fieldState -> {
            TngInputRound input = input(fieldState.getSecond());
            if (input != null && fieldState.getFirst() instanceof InputState.Valid) {
                input.setMessage(null);
                input.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY);
                input.hideError();
            } else if (input != null) {
                String label = labels.get(fieldState.getSecond());
                input.setMessage(fieldState.getFirst() instanceof InputState.Empty
                        ? i18n.getErrorFieldIsCompulsory(label) : i18n.getErrorFieldIsInvalid(label));
                input.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY);
                input.showError();
            }
        });
        // validateAllFields runs before the profile and information are read for the new
        // check-out.
        binding.btnReviewOrder.setOnClickListener(v -> {
            viewModel.validateAllFields();
            // This class injects no navigator, so it is fetched from the application's entry point
            // at click time.
            EntryPointAccessors.fromApplication(getApplicationContext(), CardNavigatorEntryPoint.class).cardNavigator()
                    .navigateToOrderCheckOut(this, new CardOrderCheckOut(viewModel.getProductInfo(),
                            viewModel.provideDeliveryProfile(), viewModel.provideDeliveryInformation()));
            // This edit page finishes after starting the new check-out, so it leaves the back
            // stack.
            finish();
        });
        // When the check-out holds no delivery information, the form stays empty and unchecked.
        DeliveryInformation information = viewModel.getDeliveryInformation();
        if (information != null) {
            // The code is set first, so country() returns it when the watchers check the mobile
            // number and postcode below.
            setMobileCountryCode(information.getCountryCode());
            binding.inputReceiverName.setInputText(information.getName(), false);
            binding.inputMobileNumber.setInputText(information.getMobileNo(), false);
            binding.inputEmailAddress.setInputText(information.getEmail(), false);
            binding.inputAddressLine1.setInputText(information.getAddress1(), false);
            binding.inputAddressLine2.setInputText(information.getAddress2(), false);
            binding.inputCity.setInputText(information.getCity(), false);
            binding.inputPostcode.setInputText(information.getPostcode(), false);
            // An empty state is skipped, so the dropdown keeps its hint and no STATE value is
            // sent.
            if (!information.getState().isEmpty()) {
                setState(information.getState());
            }
            if (information.getAddressType() != null) {
                // "H" selects Home and any other non-null value selects Office.
                selectAddressLabel("H".equals(information.getAddressType()) ? AddressLabelSelect.HOME : AddressLabelSelect.OFFICE);
            }
            // Validates the prefilled form at once, so errors and the review button reflect the
            // loaded details without any typing.
            viewModel.validateAllFields();
        }
    }

    /**
     * Maps each text field to its box. STATE and any other field get null, which callers skip.
     */
    private TngInputRound input(InputField field) {
        switch (field) {
            case RECEIVER_NAME: return binding.inputReceiverName;
            case MOBILE_NUMBER: return binding.inputMobileNumber;
            case EMAIL: return binding.inputEmailAddress;
            case ADDRESS_1: return binding.inputAddressLine1;
            case ADDRESS_2: return binding.inputAddressLine2;
            case CITY: return binding.inputCity;
            case POSTCODE: return binding.inputPostcode;
            default: return null;
        }
    }

    /** The country the typed number and postcode are checked against (the chosen mobile country code's). */
    private String country() {
        // Read on each call, so a later change of mobile country code affects the checks that
        // follow.
        return viewModel.mapCountryCode(viewModel.getMobileCountryCode().getValue());
    }

    /** Each change of a field's text (typed or filled in) is checked by the view model; its label names it in the field's error. */
    private void bind(TngInputRound input, InputField field, String label) {
        input.setLabel(label, false);
        labels.put(field, label);
        // The country is looked up when the text changes, not when the field is bound.
        TextViewKt.doAfterTextChanged(input.getCenterEditText(), text -> {
            viewModel.emitInputText(String.valueOf(text), field, country());
            return Unit.INSTANCE;
        });
    }

    /**
     * Keeps the two options mutually exclusive on screen before telling the view model.
     */
    private void selectAddressLabel(AddressLabelSelect label) {
        binding.selectionHome.setSelected(label == AddressLabelSelect.HOME);
        binding.selectionOffice.setSelected(label == AddressLabelSelect.OFFICE);
        viewModel.emitAddressLabelSelection(label);
    }

    /**
     * The view model stores the code first; the dropdown then shows it with a "+" and the country
     * box shows the name from the view model's country list.
     */
    private void setMobileCountryCode(String code) {
        viewModel.setMobileCountryCode(code);
        binding.dropdownMobileCountryCode.setText("+" + viewModel.getMobileCountryCode().getValue());
        binding.inputCountry.setInputText(viewModel.getCountryName(code, viewModel.getCountryList()), false);
    }

    /**
     * The state has no text box, so its value is sent as the STATE input here.
     */
    private void setState(String state) {
        binding.dropdownState.setText(state);
        viewModel.emitInputText(state, InputField.STATE, country());
    }

    private void pickMobileCountryCode() {
        // The dialog's labels are built from this same list, so the tapped index picks the
        // matching entry.
        List<CustomerMasterData> codes = TransportationAmcsCenter.INSTANCE.getEv2PurchaseMobileCountryCode();
        new AlertDialog.Builder(this)
                .setTitle(i18n.getCountryCodePopupTitle())
                .setItems(viewModel.getCountryCodeDisplay(codes).toArray(new String[0]),
                        (dialog, which) -> setMobileCountryCode(codes.get(which).getCode()))
                .show();
    }

    private void pickState() {
        // With no states for the chosen code, nothing opens.
        List<CustomerMasterData> states = viewModel.getStateList(viewModel.getMobileCountryCode().getValue());
        if (states == null || states.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(viewModel.getStateNameDisplay(states).toArray(new String[0]),
                        (dialog, which) -> setState(states.get(which).getName()))
                .show();
    }
}
