/*
 * Binds a large card variant with a rewards data area: background and logo images, a corner mark,
 * title, description, a call-to-action text, left and right label and value pairs and a divider.
 * inflate places the layout's views directly under the given parent and binds that parent, so the
 * parent serves as root. bind finds all thirteen children by id in a fixed order and builds the
 * instance only when each exists, throwing a NullPointerException that names the first id not
 * found.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ViewBig3ItemMyRewardsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Space spaceCornerMark;

  @NonNull
  public final FontTextView tvCornerMark;

  @NonNull
  public final FontTextView tvCta;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvLeftLabel;

  @NonNull
  public final FontTextView tvLeftValue;

  @NonNull
  public final FontTextView tvRightLabel;

  @NonNull
  public final FontTextView tvRightValue;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Typed as plain View, so whatever view class carries the view_divider id passes binding without
   * a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the views found by bind without checking them; being private, it is reachable only
   * through bind, which has already rejected nulls.
   */
  private ViewBig3ItemMyRewardsBinding(@NonNull View rootView, @NonNull ConstraintLayout clData,
      @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull Space spaceCornerMark,
      @NonNull FontTextView tvCornerMark, @NonNull FontTextView tvCta,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvLeftLabel,
      @NonNull FontTextView tvLeftValue, @NonNull FontTextView tvRightLabel,
      @NonNull FontTextView tvRightValue, @NonNull FontTextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clData = clData;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.spaceCornerMark = spaceCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvCta = tvCta;
    this.tvDesc = tvDesc;
    this.tvLeftLabel = tvLeftLabel;
    this.tvLeftValue = tvLeftValue;
    this.tvRightLabel = tvRightLabel;
    this.tvRightValue = tvRightValue;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBig3ItemMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, so parent is the view that must then be
    // bound and returned as root.
    inflater.inflate(R.layout.view_big3_item_my_rewards, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBig3ItemMyRewardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_data;
      // First lookup in the chain; every later lookup runs only if the one before it succeeded, so
      // the lookup order decides which id a failure reports.
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.space_corner_mark;
      Space spaceCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (spaceCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_corner_mark;
      FontTextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_cta;
      FontTextView tvCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCta == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_left_label;
      FontTextView tvLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_left_value;
      FontTextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_right_label;
      FontTextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_right_value;
      FontTextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when none of the thirteen lookups returned null.
      return new ViewBig3ItemMyRewardsBinding(rootView, clData, ivBg, ivLogo, spaceCornerMark,
          tvCornerMark, tvCta, tvDesc, tvLeftLabel, tvLeftValue, tvRightLabel, tvRightValue,
          tvTitle, viewDivider);
    }
    // With tv_cta and view_divider both missing, the loop breaks at tv_cta, so the message names
    // R.id.tv_cta's resource name and the divider's absence goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
