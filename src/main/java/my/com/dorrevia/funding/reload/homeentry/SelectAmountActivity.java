package my.com.dorrevia.funding.reload.homeentry;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Reload amount selection screen, injected by the DI component.
 */
@AndroidEntryPoint
public class SelectAmountActivity extends Hilt_SelectAmountActivity {
}
