/*
 * Wraps the fund_empty_view_send_gift_list layout, a FrameLayout root holding a
 * CommentBottomButton and an ImageTipsView, in one object. inflate builds the tree and defers to
 * bind, which requires both children and throws a NullPointerException naming the first missing
 * id.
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

import com.torlador.uikitsdk.view.ImageTipsView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundEmptyViewSendGiftListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentBottomButton btnSendGift;

  @NonNull
  public final ImageTipsView imageTipsView;

  private FundEmptyViewSendGiftListBinding(@NonNull FrameLayout rootView,
      @NonNull CommentBottomButton btnSendGift, @NonNull ImageTipsView imageTipsView) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.imageTipsView = imageTipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundEmptyViewSendGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundEmptyViewSendGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get its layout params. Attaching happens here, so the
    // binding wraps the layout's root rather than parent.
    View root = inflater.inflate(R.layout.fund_empty_view_send_gift_list, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_send_gift is looked up before image_tips_view, so when both are absent the error names
   * btn_send_gift.
   */
  @NonNull
  public static FundEmptyViewSendGiftListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_send_gift;
      CommentBottomButton btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }

      id = R.id.image_tips_view;
      ImageTipsView imageTipsView = ViewBindings.findChildViewById(rootView, id);
      if (imageTipsView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; the lookups above inspect only its children, so they do
      // not check the root's type.
      return new FundEmptyViewSendGiftListBinding((FrameLayout) rootView, btnSendGift,
          imageTipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
