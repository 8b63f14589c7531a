/*
 * Binds the fund_view_gift_card_detail layout, which is inflated directly into a caller-supplied
 * parent instead of under a root of its own, so the binding's root is that parent. inflate adds
 * the layout's content to the parent and then runs bind on the parent. bind looks up each of the
 * nine required views by id in declaration order and throws naming the first missing one;
 * otherwise it builds the binding holding all of them.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundViewGiftCardDetailBinding implements ViewBinding {
  /**
   * This is whatever view bind received, which after inflate is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final ImageView ivGiftLogo;

  @NonNull
  public final LinearLayout llBottomCard;

  @NonNull
  public final FontTextView tvDate;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvGiftAmount;

  @NonNull
  public final FontTextView tvGiftName;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final ImageView viewDivider;

  private FundViewGiftCardDetailBinding(@NonNull View rootView, @NonNull ImageView ivCardImage,
      @NonNull ImageView ivGiftLogo, @NonNull LinearLayout llBottomCard, @NonNull FontTextView tvDate,
      @NonNull FontTextView tvFrom, @NonNull FontTextView tvGiftAmount,
      @NonNull FontTextView tvGiftName, @NonNull FontTextView tvMessage,
      @NonNull ImageView viewDivider) {
    this.rootView = rootView;
    this.ivCardImage = ivCardImage;
    this.ivGiftLogo = ivGiftLogo;
    this.llBottomCard = llBottomCard;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftName = tvGiftName;
    this.tvMessage = tvMessage;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached variant exists: the two-argument LayoutInflater.inflate with a non-null parent
   * attaches the content to it, and bind then treats that parent as the root.
   */
  @NonNull
  public static FundViewGiftCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not used; the new children are found later through the parent.
    inflater.inflate(R.layout.fund_view_gift_card_detail, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View without a cast, so lookups run across the whole tree passed
   * in, including any other children the parent already held.
   */
  @NonNull
  public static FundViewGiftCardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_card_image;
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_logo;
      ImageView ivGiftLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_card;
      LinearLayout llBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCard == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      FontTextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      FontTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_divider;
      ImageView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view.
      return new FundViewGiftCardDetailBinding(rootView, ivCardImage, ivGiftLogo, llBottomCard,
          tvDate, tvFrom, tvGiftAmount, tvGiftName, tvMessage, viewDivider);
    }
    // Turns the int id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
