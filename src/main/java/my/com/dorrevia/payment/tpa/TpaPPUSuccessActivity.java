package my.com.dorrevia.payment.tpa;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Success page of a TPA payment made with PPU, opened by TpaNavigator.navigateToTpaPPUSuccess with
 * the payment result under "Success_Parcelize", the key the payment success pages read.
 */
@AndroidEntryPoint
public class TpaPPUSuccessActivity extends Hilt_TpaPPUSuccessActivity {
}
