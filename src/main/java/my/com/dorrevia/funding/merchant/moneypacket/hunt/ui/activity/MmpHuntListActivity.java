package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Merchant money-packet hunt list, opened by MmpNavigator.navigateToMmpHunt.
 */
@AndroidEntryPoint
public class MmpHuntListActivity extends Hilt_MmpHuntListActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MmpHuntListActivity.class);
    }
}
