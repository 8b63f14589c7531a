/*
 * Gives typed access to the fund_activity_receive_money_packet layout, whose FrameLayout root also
 * serves as flContainer, plus a background image. bind only needs to look up iv_bg, because the
 * container field is the root itself and is never searched for.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.funding.R;

public final class FundActivityReceiveMoneyPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so views added to it go directly into the layout's
   * root.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBg;

  private FundActivityReceiveMoneyPacketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReceiveMoneyPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReceiveMoneyPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_receive_money_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReceiveMoneyPacketBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container view.
    FrameLayout flContainer = (FrameLayout) rootView;

    // By this point the root has already been cast to FrameLayout. A different root type fails
    // with ClassCastException before any child is looked up.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      return new FundActivityReceiveMoneyPacketBinding((FrameLayout) rootView, flContainer, ivBg);
    }
    // Only iv_bg is ever looked up, so this message always names iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
