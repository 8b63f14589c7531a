/*
 * Keeps typed references to the views of the sealed packet layout: an open-now button, a packet
 * background image, and from, greetings and sender name texts. The inflate overloads create the
 * layout from its resource and hand the root to bind. bind looks up the five children in a fixed
 * order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class PaymentLayoutMmpSealedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CommentBottomButton comes from a shared UI module, so the layout must declare that class under
   * btn_open_now for the implicit cast in bind to succeed.
   */
  @NonNull
  public final CommentBottomButton btnOpenNow;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvGreetings;

  @NonNull
  public final FontTextView tvSenderName;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private PaymentLayoutMmpSealedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnOpenNow, @NonNull ImageView ivPacketBg,
      @NonNull FontTextView tvFrom, @NonNull FontTextView tvGreetings,
      @NonNull FontTextView tvSenderName) {
    this.rootView = rootView;
    this.btnOpenNow = btnOpenNow;
    this.ivPacketBg = ivPacketBg;
    this.tvFrom = tvFrom;
    this.tvGreetings = tvGreetings;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLayoutMmpSealedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLayoutMmpSealedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attaching happens through addView.
    View root = inflater.inflate(R.layout.payment_layout_mmp_sealed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLayoutMmpSealedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.btn_open_now;
      // A view with this id but a different class fails the implicit cast with ClassCastException,
      // bypassing the missing-view message.
      CommentBottomButton btnOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNow == null) {
        break missingId;
      }

      id = R.id.iv_packet_bg;
      ImageView ivPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketBg == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_greetings;
      FontTextView tvGreetings = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetings == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      FontTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type is reported only when all
      // five children exist.
      return new PaymentLayoutMmpSealedBinding((ConstraintLayout) rootView, btnOpenNow, ivPacketBg,
          tvFrom, tvGreetings, tvSenderName);
    }
    // If tv_greetings were missing, id would still hold that id here, and tv_sender_name would go
    // unchecked on this call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
