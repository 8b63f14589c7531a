/*
 * Binds a large card variant that adds a progress area to the card's background, logo, corner
 * mark, description and title: a ConstraintLayout, a FrameLayout container, an extra icon, a
 * CircularProgressView and default, quota label and quota value texts. inflate adds the layout's
 * views straight under the supplied parent and binds that parent, so the parent becomes the
 * binding's root. bind resolves all thirteen children by id in a fixed order and returns an
 * instance only when every one is present; otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;
import my.com.dorrevia.home.control.view.CircularProgressView;

public final class ViewBig3ItemBudi95Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clProgressData;

  @NonNull
  public final FrameLayout flProgressContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFuelIcon;

  @NonNull
  public final ImageView ivLogo;

  /**
   * findChildViewById returns its result unchecked, so a view with this id of another class makes
   * the assignment in bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final Space spaceCornerMark;

  @NonNull
  public final FontTextView tvCornerMark;

  @NonNull
  public final FontTextView tvDefaultText;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvQuotaLabel;

  @NonNull
  public final FontTextView tvQuotaValue;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Only stores references; every check happens in bind, the sole caller of this private
   * constructor, so each field is non-null once an instance exists.
   */
  private ViewBig3ItemBudi95Binding(@NonNull View rootView,
      @NonNull ConstraintLayout clProgressData, @NonNull FrameLayout flProgressContainer,
      @NonNull ImageView ivBg, @NonNull ImageView ivFuelIcon, @NonNull ImageView ivLogo,
      @NonNull CircularProgressView progressCircular, @NonNull Space spaceCornerMark,
      @NonNull FontTextView tvCornerMark, @NonNull FontTextView tvDefaultText,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvQuotaLabel,
      @NonNull FontTextView tvQuotaValue, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.clProgressData = clProgressData;
    this.flProgressContainer = flProgressContainer;
    this.ivBg = ivBg;
    this.ivFuelIcon = ivFuelIcon;
    this.ivLogo = ivLogo;
    this.progressCircular = progressCircular;
    this.spaceCornerMark = spaceCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvDefaultText = tvDefaultText;
    this.tvDesc = tvDesc;
    this.tvQuotaLabel = tvQuotaLabel;
    this.tvQuotaValue = tvQuotaValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBig3ItemBudi95Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with a NullPointerException whose message is parent,
    // because the views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to that parent, so the following
    // bind searches the parent's subtree and returns the parent as root.
    inflater.inflate(R.layout.view_big3_item_budi95, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBig3ItemBudi95Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_progress_data;
      // Lookups search every descendant of rootView, so a view nested inside another bound view,
      // at any depth, is still found by its own id.
      ConstraintLayout clProgressData = ViewBindings.findChildViewById(rootView, id);
      if (clProgressData == null) {
        break missingId;
      }

      id = R.id.fl_progress_container;
      FrameLayout flProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProgressContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_fuel_icon;
      ImageView ivFuelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFuelIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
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

      id = R.id.tv_default_text;
      FontTextView tvDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_quota_label;
      FontTextView tvQuotaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaLabel == null) {
        break missingId;
      }

      id = R.id.tv_quota_value;
      FontTextView tvQuotaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded, so the constructor never receives a
      // null view.
      return new ViewBig3ItemBudi95Binding(rootView, clProgressData, flProgressContainer, ivBg,
          ivFuelIcon, ivLogo, progressCircular, spaceCornerMark, tvCornerMark, tvDefaultText, tvDesc,
          tvQuotaLabel, tvQuotaValue, tvTitle);
    }
    // id names the first failed lookup, e.g. if the progress view and the title are both missing,
    // id stops at R.id.progress_circular and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
