/*
 * Resolves the free-reward item layout into a holder for its expiry, title and subtitle text and
 * its image. Both inflate overloads finish in bind, which checks the four ids in the order expiry,
 * image, subtitle, title and throws on the first that is missing, naming that id. Only when all
 * are found does the private constructor store them, so every public field is non-null.
 */
package my.com.dorrevia.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.promotion.R;

public final class SubLayoutRewardsFreeItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is the view to add to a container when inflate
   * was called without attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView rewardsExpiry;

  @NonNull
  public final ImageView rewardsImage;

  @NonNull
  public final FontTextView rewardsSubtitle;

  @NonNull
  public final FontTextView rewardsTitle;

  private SubLayoutRewardsFreeItemBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView rewardsExpiry, @NonNull ImageView rewardsImage,
      @NonNull FontTextView rewardsSubtitle, @NonNull FontTextView rewardsTitle) {
    this.rootView = rootView;
    this.rewardsExpiry = rewardsExpiry;
    this.rewardsImage = rewardsImage;
    this.rewardsSubtitle = rewardsSubtitle;
    this.rewardsTitle = rewardsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubLayoutRewardsFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubLayoutRewardsFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent without attaching, so it still gets parent-based layout
    // params while the call returns the root, not the parent.
    View root = inflater.inflate(R.layout.sub_layout_rewards_free_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubLayoutRewardsFreeItemBinding bind(@NonNull View rootView) {
    // Each lookup has its own null check so the exception names exactly which id was missing; for
    // example, a layout lacking only rewards_image passes this check and fails at the next one.
    FontTextView rewardsExpiry = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.rewards_expiry);
    if (rewardsExpiry == null) {
      int missingId = R.id.rewards_expiry;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    ImageView rewardsImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rewards_image);
    if (rewardsImage == null) {
      int missingId = R.id.rewards_image;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    FontTextView rewardsSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.rewards_subtitle);
    if (rewardsSubtitle == null) {
      int missingId = R.id.rewards_subtitle;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    FontTextView rewardsTitle = (FontTextView) ViewBindings.findChildViewById(rootView, R.id.rewards_title);
    if (rewardsTitle == null) {
      int missingId = R.id.rewards_title;
      String missingId_ = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Casting rootView here means bind requires the layout's top view to be a LinearLayout.
    return new SubLayoutRewardsFreeItemBinding((LinearLayout) rootView, rewardsExpiry, rewardsImage,
        rewardsSubtitle, rewardsTitle);
  }
}
