/*
 * Drives the first delivery form of a card order. It requests the customer's details, fills the
 * form from them and sends every field change to the view model. The view model answers per field
 * with an input state, which the form shows as a compulsory or invalid message. The loaded details
 * are kept in saved, whose country and state lists are later copied into the check-out. Review
 * validates all fields, then requests a quote keyed by country plus state, and only a successful
 * quote moves on. A failure of either request shows a screen only for rate limits.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.core.widget.TextViewKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import com.torlador.uikitsdk.view.TNGDInput;
import com.torlador.uikitsdk.view.input.TngInputRound;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import kotlin.Unit;
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState;
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper;
import my.com.dorrevia.ewallet.library.utils.InputState;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut;
import my.com.dorrevia.transportation.card.ui.order.common.GetCustomerDetailState;
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateError;
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditI18n;
import my.com.dorrevia.transportation.common.TransportationAmcsCenter;
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile;
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData;
import my.com.dorrevia.transportation.common.data.model.ProductInfo;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderDeliveryInformationBinding;

/**
 * Card order delivery information page. CardNavigator.navigateToOrderDeliveryInformation puts the
 * product under EXTRA_CARD_PRODUCT_INFORMATION, which the view model reads from its saved state.
 * The form starts with the user's saved details; each field is checked as it is typed, the review
 * button is on once all are valid (and an address type is chosen), and reviewing prices the order
 * for the address and goes on to the check-out with the product and the quantity priced, the
 * delivery profile and the details as entered.
 */
@AndroidEntryPoint
public class CardOrderDeliveryInformationActivity extends Hilt_CardOrderDeliveryInformationActivity {

    /**
     * Hilt injects this during super.onCreate, and it is used only once a quote has succeeded.
     */
    @Inject
    ICardNavigator cardNavigator;

    TransportationActivityCardOrderDeliveryInformationBinding binding;

    CardOrderDeliveryInformationViewModel viewModel;

    /**
     * Set in onCreate before bind and the observers, which read labels and error texts from it.
     */
    private CardOrderDeliveryInfoEditI18n i18n;

    /** Each field's label, which its error message names. */
    private final Map<InputField, String> labels = new EnumMap<>(InputField.class);

    /** The saved details the form was filled from, with the countries and states to pick from. */
    private DeliveryInformation saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderDeliveryInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderDeliveryInformationViewModel.class);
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
        // The fields are bound before any text is filled in, so the saved details that fill writes
        // later pass through the same watchers and get checked.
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
        // The view model decides when review is allowed, including the address type rule; the
        // activity only reflects it.
        FlowLiveDataConversions.asLiveData(viewModel.isReviewOrderButtonEnabled())
                .observe(this, enabled -> binding.btnReviewOrder.setEnabled(enabled));
        // Loading shows the spinner and returns. Any other state hides it, then fills the form on
        // success or shows the error on failure.
        viewModel.getGetCustomerDetailState().observe(this, state -> {
            if (state instanceof GetCustomerDetailState.Loading) {
                showLoading();
                return;
            }
            hideLoading();
            if (state instanceof GetCustomerDetailState.Success) {
                fill(((GetCustomerDetailState.Success) state).getDeliveryInformation());
            } else if (state instanceof GetCustomerDetailState.Failure) {
                showError(((GetCustomerDetailState.Failure) state).getErrorState());
            }
        });
        viewModel.getQuoteCalculateState().observe(this, state -> {
            if (state instanceof QuoteCalculateState.Loading) {
                showLoading();
                return;
            }
            hideLoading();
            // The quantity passed on is the one the quote priced, read from the fees result, and
            // it becomes the check-out's opening quantity. This page is not finished, so going
            // back from the check-out returns here.
            if (state instanceof QuoteCalculateState.Success) {
                ProductInfo productInfo = new ProductInfo();
                productInfo.setProduct(viewModel.getProduct());
                productInfo.setQuantity(((QuoteCalculateState.Success) state).getQuoteCalculate().getOrderFeesResult().getQuantity());
                CardOrderDeliveryProfile profile = viewModel.provideDeliveryProfile();
                cardNavigator.navigateToOrderCheckOut(this,
                        new CardOrderCheckOut(productInfo, profile, entered(profile)));
            } else if (state instanceof QuoteCalculateState.Failure) {
                // The cast matches the failure's error type, whose error state chooses the screen.
                showError(((QuoteCalculateState.Failure<QuoteCalculateError>) state).getError().getErrorState());
            }
        });
        // validateAllFields runs first so any field errors show. The mapper key joins the
        // profile's country and state with no separator: country "X" and state "Y" give "XY".
        binding.btnReviewOrder.setOnClickListener(v -> {
            viewModel.validateAllFields();
            CardOrderDeliveryProfile profile = viewModel.provideDeliveryProfile();
            viewModel.rpcQuoteCalculate(Collections.singletonMap("mapperKey", profile.getCountry() + profile.getState()));
        });
        // The pair holds the input state and the field. input returns null for STATE and any other
        // unmapped field, so those states change no text box. Empty gives the compulsory message
        // and any other non-valid state gives the invalid one.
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
        // Requested last, once the watchers and observers are in place, so the filled text is
        // checked as it arrives.
        viewModel.rpcGetCustomerDetail();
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
     * box shows the name looked up in the view model's country list.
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

    /** The details as entered (the state by its name), which the check-out's Edit starts from. */
    private DeliveryInformation entered(CardOrderDeliveryProfile profile) {
        return new DeliveryInformation(profile.getFullName(), profile.getMobileNo(), profile.getMobileCountryCode(),
                profile.getEmail(), profile.getAddress1(), profile.getAddress2(), profile.getPostcode(), profile.getCity(),
                binding.dropdownState.getText().toString(),
                viewModel.getCountryName(profile.getMobileCountryCode(), saved.getCountries()), saved.getCountries(),
                saved.getStates(), saved.getCountryStates(), profile.getAddressType());
    }

    private void fill(DeliveryInformation information) {
        saved = information;
        // The country list is set before the country code, because setMobileCountryCode looks the
        // country name up in this list.
        viewModel.setCountryList(information.getCountries());
        // The code is set before the text fields, so country() already returns it when their
        // watchers check the mobile number and postcode.
        setMobileCountryCode(information.getCountryCode());
        binding.inputReceiverName.setInputText(information.getName(), false);
        binding.inputMobileNumber.setInputText(information.getMobileNo(), false);
        binding.inputEmailAddress.setInputText(information.getEmail(), false);
        binding.inputAddressLine1.setInputText(information.getAddress1(), false);
        binding.inputAddressLine2.setInputText(information.getAddress2(), false);
        binding.inputCity.setInputText(information.getCity(), false);
        binding.inputPostcode.setInputText(information.getPostcode(), false);
        // An empty saved state is skipped, so the dropdown keeps its hint and no STATE value is
        // sent.
        if (!information.getState().isEmpty()) {
            setState(information.getState());
        }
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

    /**
     * Only rate limits get a screen; any other error state shows nothing.
     */
    private void showError(GeneralErrorState errorState) {
        if (errorState instanceof GeneralErrorState.RateLimit) {
            UiKitErrorScreenWrapper.INSTANCE.showRateLimitScreen(getSupportFragmentManager(), true, true);
        }
    }
}
