/*
 * Binds the fund_item_my_gift_receive layout. inflate loads the layout and hands its root to bind,
 * which looks up seven required children by id, three ImageViews then four FontTextViews. It
 * stores them, with the ConstraintLayout root, in final fields. Callers fill those fields and
 * place getRoot in a list or container. The lookups run in the same order as the fields, and the
 * first one that finds nothing ends binding with a NullPointerException naming that id, so the
 * layout has to keep every id and view class listed here.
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

public final class FundItemMyGiftReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvGiftAmount;

  @NonNull
  public final FontTextView tvGiftName;

  @NonNull
  public final FontTextView tvUserName;

  private FundItemMyGiftReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDate, @NonNull ImageView ivImg, @NonNull ImageView ivRight,
      @NonNull FontTextView tvDate, @NonNull FontTextView tvGiftAmount,
      @NonNull FontTextView tvGiftName, @NonNull FontTextView tvUserName) {
    this.rootView = rootView;
    this.ivDate = ivDate;
    this.ivImg = ivImg;
    this.ivRight = ivRight;
    this.tvDate = tvDate;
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
  public static FundItemMyGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and attach false: the root is
    // neither attached nor given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemMyGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, since attach is false there. The
    // flag checked below decides whether addView runs.
    View root = inflater.inflate(R.layout.fund_item_my_gift_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemMyGiftReceiveBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.iv_date;
      ImageView ivDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      return new FundItemMyGiftReceiveBinding((ConstraintLayout) rootView, ivDate, ivImg, ivRight,
          tvDate, tvGiftAmount, tvGiftName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing id; any absent children after it are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
