package my.com.dorrevia.transportation.card.ui.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardBalanceBinding;

/**
 * Card balance page, opened by CardNavigator.navigateToBalance with the card's manufacturing number
 * and name.
 */
@AndroidEntryPoint
public class CardBalanceActivity extends Hilt_CardBalanceActivity {

    static final String EXTRA_CARD_MFG_NUMBER = "cardMfgNumber";
    static final String EXTRA_CARD_NAME = "cardName";

    @Inject
    ICardNavigator cardNavigator;

    TransportationActivityCardBalanceBinding binding;

    public static Intent getStartIntent(Context context, String cardMfgNumber, String cardName) {
        Intent intent = new Intent(context, CardBalanceActivity.class);
        intent.putExtra(EXTRA_CARD_MFG_NUMBER, cardMfgNumber);
        intent.putExtra(EXTRA_CARD_NAME, cardName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardBalanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
