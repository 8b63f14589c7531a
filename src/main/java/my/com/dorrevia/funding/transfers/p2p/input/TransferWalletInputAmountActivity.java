package my.com.dorrevia.funding.transfers.p2p.input;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint;
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs;

/**
 * Amount input of a wallet-to-wallet transfer, opened by P2pTransferWalletEntryPoint.
 */
@AndroidEntryPoint
public class TransferWalletInputAmountActivity extends Hilt_TransferWalletInputAmountActivity {

    /** The key the transfer pages after this one read the entry arguments under. */
    static final String EXTRA_ARGS = "extra_args";

    @Inject
    P2pGiftingEntryPoint p2pGiftingEntryPoint;

    public static void start(Context context, P2pTransferWalletEntryPointArgs args) {
        Intent intent = new Intent(context, TransferWalletInputAmountActivity.class);
        intent.putExtra(EXTRA_ARGS, args);
        context.startActivity(intent);
    }
}
