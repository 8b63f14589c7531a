/*
 * Binds the receive-screen layout, rooted at a FrameLayout, to twelve required parts. Three of
 * them (fundDuitNowShareLayout, layoutShare and linearlayoutMerchant) are wrapped in their own
 * binding classes. bind resolves the parts one at a time in a fixed order, calling each nested
 * binding's bind as soon as its root is found. It builds the instance only after every step
 * passes. Both inflate overloads end in bind, and a missing id stops everything with
 * NullPointerException naming that id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.funding.R;

public final class FundFragmentReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CdpWrapView cdpwrapTransferReceive;

  @NonNull
  public final ImageView collectQrcode;

  /**
   * A ComposeView lets Jetpack Compose content sit inside this view-based layout. Its content is
   * set by callers, not by this binding.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * This field and layoutShare and linearlayoutMerchant hold nested bindings for included layouts.
   * Their inner views are reached through these objects, not through fields of this class.
   */
  @NonNull
  public final FundDuitnowP2pLayoutBinding fundDuitNowShareLayout;

  @NonNull
  public final LinearLayout fundP2PLayout;

  @NonNull
  public final LinearLayout fundP2PShare;

  @NonNull
  public final ImageView ivBizTrader;

  @NonNull
  public final FundLayoutQrShareBinding layoutShare;

  @NonNull
  public final FundLayoutMerchantReceiveBinding linearlayoutMerchant;

  @NonNull
  public final FontTextView recevieQrtext;

  @NonNull
  public final TButton textViewDownload;

  @NonNull
  public final FontTextView textViewNameReceive;

  private FundFragmentReceiveBinding(@NonNull FrameLayout rootView,
      @NonNull CdpWrapView cdpwrapTransferReceive, @NonNull ImageView collectQrcode,
      @NonNull ComposeView composeView,
      @NonNull FundDuitnowP2pLayoutBinding fundDuitNowShareLayout,
      @NonNull LinearLayout fundP2PLayout, @NonNull LinearLayout fundP2PShare,
      @NonNull ImageView ivBizTrader, @NonNull FundLayoutQrShareBinding layoutShare,
      @NonNull FundLayoutMerchantReceiveBinding linearlayoutMerchant,
      @NonNull FontTextView recevieQrtext, @NonNull TButton textViewDownload,
      @NonNull FontTextView textViewNameReceive) {
    this.rootView = rootView;
    this.cdpwrapTransferReceive = cdpwrapTransferReceive;
    this.collectQrcode = collectQrcode;
    this.composeView = composeView;
    this.fundDuitNowShareLayout = fundDuitNowShareLayout;
    this.fundP2PLayout = fundP2PLayout;
    this.fundP2PShare = fundP2PShare;
    this.ivBizTrader = ivBizTrader;
    this.layoutShare = layoutShare;
    this.linearlayoutMerchant = linearlayoutMerchant;
    this.recevieQrtext = recevieQrtext;
    this.textViewDownload = textViewDownload;
    this.textViewNameReceive = textViewNameReceive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out leaves the failing id in place for the
    // message below. Lookups after the first failure never run.
    missingId: {
      id = R.id.cdpwrap_transfer_receive;
      CdpWrapView cdpwrapTransferReceive = ViewBindings.findChildViewById(rootView, id);
      if (cdpwrapTransferReceive == null) {
        break missingId;
      }

      id = R.id.collect_qrcode;
      ImageView collectQrcode = ViewBindings.findChildViewById(rootView, id);
      if (collectQrcode == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fundDuitNowShareLayout;
      // Looked up as a plain View because only the included layout's root is needed. The typed
      // wrapper comes from the nested bind on the next step.
      View fundDuitNowShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitNowShareLayout == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. It comes after
      // cdpwrap_transfer_receive, collect_qrcode and compose_view have been found, and before
      // fundP2PLayout is checked. So if it throws, that failure is reported ahead of later missing
      // ids.
      FundDuitnowP2pLayoutBinding binding_fundDuitNowShareLayout = FundDuitnowP2pLayoutBinding.bind(fundDuitNowShareLayout);

      id = R.id.fundP2PLayout;
      LinearLayout fundP2PLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundP2PLayout == null) {
        break missingId;
      }

      id = R.id.fundP2PShare;
      LinearLayout fundP2PShare = ViewBindings.findChildViewById(rootView, id);
      if (fundP2PShare == null) {
        break missingId;
      }

      id = R.id.iv_biz_trader;
      ImageView ivBizTrader = ViewBindings.findChildViewById(rootView, id);
      if (ivBizTrader == null) {
        break missingId;
      }

      id = R.id.layout_share;
      View layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }
      // Same pattern as above: the root of the included share layout is found first and then
      // wrapped by its own binding.
      FundLayoutQrShareBinding binding_layoutShare = FundLayoutQrShareBinding.bind(layoutShare);

      id = R.id.linearlayout_merchant;
      View linearlayoutMerchant = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutMerchant == null) {
        break missingId;
      }
      // The third nested binding, built from the view under linearlayout_merchant, so that field's
      // type is a binding class rather than the LinearLayout its name suggests.
      FundLayoutMerchantReceiveBinding binding_linearlayoutMerchant = FundLayoutMerchantReceiveBinding.bind(linearlayoutMerchant);

      id = R.id.recevie_qrtext;
      FontTextView recevieQrtext = ViewBindings.findChildViewById(rootView, id);
      if (recevieQrtext == null) {
        break missingId;
      }

      id = R.id.textView_download;
      TButton textViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownload == null) {
        break missingId;
      }

      id = R.id.textView_name_receive;
      FontTextView textViewNameReceive = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameReceive == null) {
        break missingId;
      }

      // Reached only when every lookup and all three nested binds succeeded. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new FundFragmentReceiveBinding((FrameLayout) rootView, cdpwrapTransferReceive,
          collectQrcode, composeView, binding_fundDuitNowShareLayout, fundP2PLayout, fundP2PShare,
          ivBizTrader, binding_layoutShare, binding_linearlayoutMerchant, recevieQrtext,
          textViewDownload, textViewNameReceive);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FundFragmentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. When attachToParent is true, addView does that, and a
    // null parent then throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.fund_fragment_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
