package my.com.dorrevia.transportation.card.ui.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.data.model.Card;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2ListBinding;
import my.com.dorrevia.transportation.erefund.IERefundNavigator;
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator;

/**
 * Card list page, opened by CardNavigator.navigateToCardList. Its pieces beside it reach into it:
 * the page indicator (IndicatorPageChangeCallback), the card list read by the transaction item
 * click (TransactionItemClickListener), the CDP banner of the binding (CdpAspectRatioLayoutListener)
 * and the consent link (TngPlusConsentSpanListener).
 */
@AndroidEntryPoint
public class Ev2CardListActivity extends Hilt_Ev2CardListActivity {

    /** The TNG+ consent page the consent dialog links to. */
    public static final String URL_TNG_PLUS_CONSENT =
            "https://www.cardissuer.example/terms-conditions/tng-plus-consent";

    @Inject
    ICardNavigator cardNavigator;

    @Inject
    IPayDirectNavigator payDirectNavigator;

    @Inject
    IERefundNavigator eRefundNavigator;

    private TransportationActivityCardEv2ListBinding binding;

    private final ArrayList<Card> cardList = new ArrayList<>();

    public static Intent getStartIntent(Context context, int intentFlag) {
        Intent intent = new Intent(context, Ev2CardListActivity.class);
        intent.addFlags(intentFlag);
        return intent;
    }

    public TransportationActivityCardEv2ListBinding getBinding() {
        return binding;
    }

    public ArrayList<Card> getCardList() {
        return cardList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardEv2ListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /** Marks the indicator dot of the card page shown and clears the others. */
    public void changeIndicator(int position) {
        for (int i = 0; i < binding.llCardListIndicator.getChildCount(); i++) {
            binding.llCardListIndicator.getChildAt(i).setSelected(i == position);
        }
    }

    public void openWebView(String url) {
        WebViewMicroApp.Companion.splicingContainerTitleColorParameters(this, url);
    }
}
