/*
 * Gives typed access to the fund_footer_receive_money_packet_detail layout, whose LinearLayout
 * root contains a CommentBottomButton and a plain TextView. Either inflate overload ends in bind.
 * bind finds btn_continue and then tv_create_desc by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundFooterReceiveMoneyPacketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentBottomButton btnContinue;

  @NonNull
  public final TextView tvCreateDesc;

  /**
   * Reached only through bind after both lookups succeed, so neither field is null in a built
   * binding.
   */
  private FundFooterReceiveMoneyPacketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommentBottomButton btnContinue, @NonNull TextView tvCreateDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvCreateDesc = tvCreateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFooterReceiveMoneyPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFooterReceiveMoneyPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root. Attaching below keeps
    // parent's layout params on it without changing what bind receives.
    View root = inflater.inflate(R.layout.fund_footer_receive_money_packet_detail, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFooterReceiveMoneyPacketDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      CommentBottomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_create_desc;
      // Declared as TextView, so any TextView subclass carrying this id in the layout is accepted.
      TextView tvCreateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FundFooterReceiveMoneyPacketDetailBinding((LinearLayout) rootView, btnContinue,
          tvCreateDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
