/*
 * Builds the hub from a view binding and wires each row to a tracker call and a destination.
 * AddMoneyHomeViewModel feeds it asynchronously: the DuitNow id through getDuitnowAccountId, and
 * both the partner list and the recent cards through one recent-card event stream. The
 * international row and the recent-card view start hidden and appear only when their events
 * arrive. internationalOptions, set by the partner event, is what the international row passes on.
 * Every amount page this hub opens gets the auto-populate amount copied from the hub's own intent
 * when that extra is present.
 */
package my.com.dorrevia.funding.reload.homeentry;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.common.component.HummingbirdKt;
import my.com.dorrevia.funding.databinding.ActivityAddMoneyHomeBinding;
import my.com.dorrevia.funding.model.BankCardExtensionKt;
import my.com.dorrevia.funding.model.PartnerModel;
import my.com.dorrevia.funding.reload.IReloadNavigator;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity;
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.RecentCardListResult;

/**
 * Add-money (reload) home screen; ReloadNavigator and ReloadMicroApp start it, with the
 * "extra_intent_flag" and optional "extra_intent_auto_populate_amount" extras. Its reload-PIN option
 * opens the soft-PIN page; its international option, shown once AddMoneyHomeViewModel has the CDP
 * partner list, opens the international options with that list. The debit-card and credit-card rows
 * open the amount page (SelectAmountActivity) for that card type, with the amount the hub was asked
 * to fill in, as does the card last reloaded with (shown once the recent cards load), picked on the
 * reload page; the DuitNow row loads the user's DuitNow account id (AddMoneyHomeViewModel
 * loadAccountIdPullUp), which it shows and copies, to transfer to from a bank.
 */
@AndroidEntryPoint
public class AddMoneyHomeActivity extends Hilt_AddMoneyHomeActivity {

    ActivityAddMoneyHomeBinding binding;

    AddMoneyHomeViewModel viewModel;

    private final AddMoneyHomeTracker tracker = new AddMoneyHomeTracker(this);

    /**
     * Null until an InternationalListEvent arrives; the international row stays hidden until then.
     */
    private ArrayList<PartnerModel> internationalOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoneyHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title bar's left button simply finishes the hub.
        binding.addMoneyTitleView.setOnLeftClick(v -> finish());
        viewModel = new ViewModelProvider(this).get(AddMoneyHomeViewModel.class);
        // Looked up once and captured by the click listeners for the reload-PIN and international
        // rows.
        IReloadNavigator navigator = HummingbirdKt.provide(IReloadNavigator.class);
        AddMoneyHomeI18n i18n = new AddMoneyHomeI18n();
        binding.addMoneyTitleView.setTitleVisible(i18n.addMoneyTitle());
        binding.tvOtherMethods.setText(i18n.otherMethods());
        binding.tvReloadPin.setText(i18n.reloadPin());
        binding.tvInternationalOptions.setText(i18n.getInternationalOptionsLabel());
        binding.tvDebitCardReload.setText(i18n.getDebitCardItemTitle());
        binding.tvCreditCardReload.setText(i18n.getCreditCardItemTitle());

        binding.clReloadPin.setOnClickListener(v -> {
            tracker.onReloadPinClicked();
            navigator.navigateToSoftPin(this);
        });
        // Hidden until the partner list arrives in the event observer.
        binding.clInternationalOptions.setVisibility(View.GONE);
        binding.clInternationalOptions.setOnClickListener(v -> {
            tracker.onReloadInternationalClicked();
            navigator.navigateToInternationOptions(this, internationalOptions);
        });
        binding.clDebitCardReload.setOnClickListener(v -> {
            tracker.trackDebitCardEvent();
            openSelectAmount("DEBIT_CARD");
        });
        binding.clCreditCardReload.setOnClickListener(v -> {
            tracker.trackCreditCardEvent();
            openSelectAmount("CREDIT_CARD");
        });
        binding.tvDuitnowIdText.setText(new AddMoneyHomeI18n().duitnowIdTitle());
        binding.clDuitnowDrawer.setOnClickListener(v -> {
            tracker.trackDuitnowEvent();
            viewModel.loadAccountIdPullUp();
        });
        // The id lives only in the TextView; the copy button reads it back from there.
        viewModel.getDuitnowAccountId().observe(this, id -> binding.tvDuitnowId.setText(id));
        binding.imgCopy.setOnClickListener(v -> {
            CharSequence id = binding.tvDuitnowId.getText();
            // Before an id has loaded the text is empty, so nothing is copied.
            if (id != null && id.length() > 0) {
                getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("DuitNow ID", id));
            }
        });
        // Hidden until a recent-card load returns at least one card.
        binding.clRcCardView.setVisibility(View.GONE);
        viewModel.getRecentCardEvent().observe(this, event -> {
            if (event instanceof AddMoneyHomeViewModel.RecentCardEvent.InternationalListEvent) {
                internationalOptions = ((AddMoneyHomeViewModel.RecentCardEvent.InternationalListEvent) event).getOptionList();
                binding.clInternationalOptions.setVisibility(View.VISIBLE);
            } else if (event instanceof AddMoneyHomeViewModel.RecentCardEvent.LoadSuccessEvent) {
                List<RecentCardListResult.RecentAssetCard> cards =
                        ((AddMoneyHomeViewModel.RecentCardEvent.LoadSuccessEvent) event).getRecentCardResult().getRecentCardList();
                // Only the first card is shown; a null or empty list leaves the view hidden.
                if (cards != null && !cards.isEmpty()) {
                    showRecentCard(cards.get(0));
                }
            }
        });
        // Both requests run on every onCreate, including after recreation, with the observers
        // already attached.
        viewModel.getInternationList(this);
        viewModel.requestRecentCard();
    }

    /** The card the user last reloaded with, which opens the amount page for its type with it picked. */
    private void showRecentCard(RecentCardListResult.RecentAssetCard card) {
        AddMoneyHomeI18n i18n = new AddMoneyHomeI18n();
        binding.tvRcLastUsed.setText(i18n.lastUsedCard());
        binding.tvRcFastConvenient.setText(i18n.fastConvenient());
        // A null brand is passed on as an empty string.
        binding.tvRcCreditCard.setText(BankCardExtensionKt.getRecentByCardBrand(card.getPayBrand() == null ? "" : card.getPayBrand(), card.getMaskedCardNo()));
        binding.clRcCardView.setVisibility(View.VISIBLE);
        // Any asset type other than "CREDIT_CARD", including null, is treated as a debit card.
        boolean credit = "CREDIT_CARD".equals(card.getAssetType());
        binding.clRcCreditCard.setOnClickListener(v -> {
            if (credit) {
                tracker.trackCreditCardEvent();
            } else {
                tracker.trackDebitCardEvent();
            }
            // The card travels with the intent; SelectAmountActivity copies it on to the reload
            // page.
            startActivity(selectAmountIntent(credit ? "CREDIT_CARD" : "DEBIT_CARD")
                    .putExtra(ReloadListActivity.EXTRA_RECENT_CARD, card));
        });
    }

    private void openSelectAmount(String intentType) {
        startActivity(selectAmountIntent(intentType));
    }

    private Intent selectAmountIntent(String intentType) {
        Intent intent = new Intent(this, SelectAmountActivity.class)
                .putExtra(ReloadListActivity.EXTRA_INTENT_TYPE, intentType);
        // Forwards the amount only when the hub received one; for example, a hub started with 50
        // gives the amount page 50. Without the extra, the amount page falls back to its own
        // default of 0.
        if (getIntent().hasExtra(IReloadNavigator.EXTRA_INTENT_AUTO_POPULATE_AMOUNT)) {
            intent.putExtra(IReloadNavigator.EXTRA_INTENT_AUTO_POPULATE_AMOUNT,
                    getIntent().getIntExtra(IReloadNavigator.EXTRA_INTENT_AUTO_POPULATE_AMOUNT, 0));
        }
        return intent;
    }
}
