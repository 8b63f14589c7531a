/*
 * Binds the fund_item_my_gift_send layout. inflate loads the layout and hands its root to bind,
 * which finds five required children by id, two ImageViews and three FontTextViews, and keeps them
 * with the ConstraintLayout root in final fields. It holds the same views as the receive row minus
 * the date icon and date text, under the same ids. If any child is missing, bind throws a
 * NullPointerException naming that id, and a child of another class fails its cast.
 */
package my.com.dorrevia.funding.databinding;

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

import my.com.dorrevia.funding.R;

public final class FundItemMyGiftSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvGiftAmount;

  @NonNull
  public final FontTextView tvGiftName;

  @NonNull
  public final FontTextView tvUserName;

  private FundItemMyGiftSendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivRight, @NonNull FontTextView tvGiftAmount,
      @NonNull FontTextView tvGiftName, @NonNull FontTextView tvUserName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivRight = ivRight;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemMyGiftSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemMyGiftSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params for that
    // container without adding it. addView below adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_item_my_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemMyGiftSendBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_img;
      // Each lookup is cast to its field type before the null check, so a wrong class throws
      // ClassCastException and never reaches the missing-id message.
      ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      FontTextView tvGiftAmount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      FontTextView tvGiftName = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      FontTextView tvUserName = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FundItemMyGiftSendBinding((ConstraintLayout) rootView, ivImg, ivRight,
          tvGiftAmount, tvGiftName, tvUserName);
    }
    // getResourceName turns the kept int into a name of the form package:id/iv_right for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
