/*
 * Holds direct references to the views of the payment_layout_mmp_unsealed layout, so callers reach
 * them without repeated lookups. An instance comes from inflate, which inflates the layout and
 * hands the new root to bind, or from bind called on a root inflated elsewhere. The private
 * constructor is reached only through bind. bind requires all eight child IDs to be present under
 * a ConstraintLayout root and throws otherwise, so a returned binding never holds a null view
 * field.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.payment.R;

public final class PaymentLayoutMmpUnsealedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnViewDetails;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvBestWish;

  @NonNull
  public final FontTextView tvCcy;

  @NonNull
  public final FontTextView tvClose;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvSenderName;

  private PaymentLayoutMmpUnsealedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnViewDetails, @NonNull ImageView ivPacketBg,
      @NonNull FontTextView tvAmount, @NonNull FontTextView tvBestWish, @NonNull FontTextView tvCcy,
      @NonNull FontTextView tvClose, @NonNull FontTextView tvFrom,
      @NonNull FontTextView tvSenderName) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.ivPacketBg = ivPacketBg;
    this.tvAmount = tvAmount;
    this.tvBestWish = tvBestWish;
    this.tvCcy = tvCcy;
    this.tvClose = tvClose;
    this.tvFrom = tvFrom;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayoutMmpUnsealedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLayoutMmpUnsealedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while still returning the root itself. Inflating with attach set to true would
    // return parent instead, and bind would then cast and search the wrong view, so attaching is
    // done afterwards with addView.
    View root = inflater.inflate(R.layout.payment_layout_mmp_unsealed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLayoutMmpUnsealedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found. For example, if btn_view_details and iv_packet_bg are found but tv_amount is not, the
    // checks stop there and the message names tv_amount.
    missingId: {
      id = R.id.btn_view_details;
      CommentBottomButton btnViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.iv_packet_bg;
      ImageView ivPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketBg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_best_wish;
      FontTextView tvBestWish = ViewBindings.findChildViewById(rootView, id);
      if (tvBestWish == null) {
        break missingId;
      }

      id = R.id.tv_ccy;
      FontTextView tvCcy = ViewBindings.findChildViewById(rootView, id);
      if (tvCcy == null) {
        break missingId;
      }

      id = R.id.tv_close;
      FontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      FontTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PaymentLayoutMmpUnsealedBinding((ConstraintLayout) rootView, btnViewDetails,
          ivPacketBg, tvAmount, tvBestWish, tvCcy, tvClose, tvFrom, tvSenderName);
    }
    // getResourceName turns the numeric ID into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
