/*
 * Wraps the fund_footer_send_money_packet layout, a FrameLayout root with one CommentBottomButton
 * child. bind reuses the root as frameLayoutFooter and looks up only tv_cancel, so the binding
 * exposes the root twice: through getRoot and through that field.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundFooterSendMoneyPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutFooter;

  @NonNull
  public final CommentBottomButton tvCancel;

  /**
   * When built by bind, frameLayoutFooter and rootView are the same object.
   */
  private FundFooterSendMoneyPacketBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutFooter, @NonNull CommentBottomButton tvCancel) {
    this.rootView = rootView;
    this.frameLayoutFooter = frameLayoutFooter;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFooterSendMoneyPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFooterSendMoneyPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root. Attaching
    // explicitly afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_footer_send_money_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a FrameLayout throws
   * ClassCastException even when tv_cancel is present.
   */
  @NonNull
  public static FundFooterSendMoneyPacketBinding bind(@NonNull View rootView) {
    // The root view itself is the footer frame.
    FrameLayout frameLayoutFooter = (FrameLayout) rootView;

    // Only one lookup follows, so a missing-view error from this method can only name tv_cancel.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      CommentBottomButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new FundFooterSendMoneyPacketBinding((FrameLayout) rootView, frameLayoutFooter,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
