package my.com.dorrevia.funding.reload.homeentry;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Add-money (reload) home screen; ReloadNavigator and ReloadMicroApp start it, with the
 * "extra_intent_flag" and optional "extra_intent_auto_populate_amount" extras.
 */
@AndroidEntryPoint
public class AddMoneyHomeActivity extends Hilt_AddMoneyHomeActivity {
}
