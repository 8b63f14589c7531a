package my.com.dorrevia.funding.moneypacket.create.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Pair;
import my.com.dorrevia.common.util.ClipboardUtilKt;
import my.com.dorrevia.common.util.ShareUtils;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.databinding.FundActivitySendMoneyPacketDetailBinding;
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketDetailActivityArgs;
import my.com.dorrevia.funding.moneypacket.create.data.args.ShareDialogArgs;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel;

/**
 * Detail of a money packet the user sent: hosts SendMoneyPacketDetailFragment and AnimateDialog in
 * its nav host, hands them its start arguments through the shared view model, and does their link,
 * share and QR actions.
 */
@AndroidEntryPoint
public class SendMoneyPacketDetailActivity extends Hilt_SendMoneyPacketDetailActivity {

    static final String EXTRA_ARGS = "KEY_SEND_MONEY_PACKET_DETAIL";

    private static final String LINK_LABEL = "money_packet_link";

    FundActivitySendMoneyPacketDetailBinding binding;

    public static void startSendMoneyPacketDetailActivity(Activity activity, SendMoneyPacketDetailActivityArgs args) {
        activity.startActivity(new Intent(activity, SendMoneyPacketDetailActivity.class).putExtra(EXTRA_ARGS, args));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FundActivitySendMoneyPacketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SendMoneyPacketDetailActivityViewModel viewModel = new ViewModelProvider(this).get(SendMoneyPacketDetailActivityViewModel.class);
        viewModel.getArgs().setValue(getIntent().getParcelableExtra(EXTRA_ARGS));
    }

    /** Copies the packet's short link. */
    public void copyLink(String url) {
        ClipboardUtilKt.copyToClipboard(this, LINK_LABEL, url);
    }

    /** Shares the packet's short link as text; nothing to share without one. */
    public void share(String url) {
        if (url == null) {
            return;
        }
        ShareUtils.INSTANCE.shareText(this, url, "");
    }

    /** Opens the QR share dialog of the packet in the given nav host. */
    public void showQrFragment(NavController navController, String encryptedUrl) {
        if (navController == null || encryptedUrl == null) {
            return;
        }
        navController.navigate(R.id.dialog_share,
                BundleKt.bundleOf(new Pair<>(ShareDialogKt.KEY_SHARE_DIALOG, new ShareDialogArgs(encryptedUrl))));
    }
}
