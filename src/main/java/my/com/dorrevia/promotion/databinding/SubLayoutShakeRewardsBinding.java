/*
 * Binds a FrameLayout-rooted layout that contains two included item layouts alongside an image, a
 * close image and a title. bind resolves the direct views by id, and for each included item it
 * finds the include's root view and passes it to that item's own bind, so the result nests a
 * SubLayoutRewardsCashItemBinding and a SubLayoutRewardsFreeItemBinding. Lookup order is image,
 * cash item, free item, close image, title; the first failure, here or inside a nested bind, ends
 * binding with an exception.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.promotion.R;

public final class SubLayoutShakeRewardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a nested binding rather than a view; its getRoot is the view found under
   * rewards_cash_item.
   */
  @NonNull
  public final SubLayoutRewardsCashItemBinding rewardsCashItem;

  @NonNull
  public final SubLayoutRewardsFreeItemBinding rewardsFreeItem;

  @NonNull
  public final ImageView shakeClose;

  @NonNull
  public final FontTextView successTitle;

  private SubLayoutShakeRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull SubLayoutRewardsCashItemBinding rewardsCashItem,
      @NonNull SubLayoutRewardsFreeItemBinding rewardsFreeItem, @NonNull ImageView shakeClose,
      @NonNull FontTextView successTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rewardsCashItem = rewardsCashItem;
    this.rewardsFreeItem = rewardsFreeItem;
    this.shakeClose = shakeClose;
    this.successTitle = successTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutShakeRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutShakeRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns this layout's FrameLayout root, which bind
    // then casts.
    View root = inflater.inflate(R.layout.sub_layout_shake_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutShakeRewardsBinding bind(@NonNull View rootView) {
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
    if (imageView == null) {
      int missingId = R.id.imageView;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Kept as a plain View because only the nested bind needs it, and that bind enforces the
    // included root's type.
    View rewardsCashItem = ViewBindings.findChildViewById(rootView, R.id.rewards_cash_item);
    if (rewardsCashItem == null) {
      int missingId = R.id.rewards_cash_item;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Runs before the free item is looked up, so if the cash item's inner title or subtitle is
    // missing, its exception wins even when rewards_free_item is also absent.
    SubLayoutRewardsCashItemBinding bindingRewardsCashItem = SubLayoutRewardsCashItemBinding.bind(rewardsCashItem);
    View rewardsFreeItem = ViewBindings.findChildViewById(rootView, R.id.rewards_free_item);
    if (rewardsFreeItem == null) {
      int missingId = R.id.rewards_free_item;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Same pattern as the cash item: the included root must be a LinearLayout containing
    // rewards_expiry, rewards_image, rewards_subtitle and rewards_title.
    SubLayoutRewardsFreeItemBinding bindingRewardsFreeItem = SubLayoutRewardsFreeItemBinding.bind(rewardsFreeItem);
    ImageView shakeClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.shake_close);
    if (shakeClose == null) {
      int missingId = R.id.shake_close;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    FontTextView successTitle = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.success_title);
    if (successTitle == null) {
      int missingId = R.id.success_title;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // The two nested bindings are stored, not their roots, so callers reach the item views as
    // rewardsCashItem.rewardsCashTitle and the like.
    return new SubLayoutShakeRewardsBinding((FrameLayout) rootView, imageView,
        bindingRewardsCashItem, bindingRewardsFreeItem, shakeClose, successTitle);
  }
}
