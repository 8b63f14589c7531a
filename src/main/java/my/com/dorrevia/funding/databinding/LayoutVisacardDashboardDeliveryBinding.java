/*
 * Holds typed references to the views of the layout_visacard_dashboard_delivery layout. The
 * inflate overloads create the view tree and hand its root to bind. bind resolves seven children
 * by id and reuses the root for one more field, then builds an immutable holder. That gives nine
 * public views besides getRoot. Any required id that is absent stops bind with a
 * NullPointerException naming it, and a root that is not a LinearLayout stops it with a
 * ClassCastException.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class LayoutVisacardDashboardDeliveryBinding implements ViewBinding {
  /**
   * The same LinearLayout object as clDeliveryStatusBannerWrapper, so getRoot and that field refer
   * to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view below is non-null and final, set once from the lookups in bind.
   */
  @NonNull
  public final ConstraintLayout clDeliveryProgressWrapper;

  /**
   * Not a child: bind assigns the root here, so changes made through this field, such as
   * visibility, apply to the whole layout.
   */
  @NonNull
  public final LinearLayout clDeliveryStatusBannerWrapper;

  @NonNull
  public final FontTextView ftvCardDeliveredStatus;

  @NonNull
  public final FontTextView ftvCardDeliveredTips;

  @NonNull
  public final FontTextView ftvCardTrackNow;

  @NonNull
  public final ImageView ivNewCardBannerIcon;

  /**
   * Typed as FontTextView even though its name starts with iv; bind looks it up as a FontTextView
   * and keeps that type.
   */
  @NonNull
  public final FontTextView ivNewCardBannerTips;

  @NonNull
  public final ConstraintLayout newCardBanner;

  @NonNull
  public final ProgressBar pbDeliveryProgress;

  /**
   * Private, so instances exist only after bind has checked every required child.
   */
  private LayoutVisacardDashboardDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDeliveryProgressWrapper,
      @NonNull LinearLayout clDeliveryStatusBannerWrapper,
      @NonNull FontTextView ftvCardDeliveredStatus, @NonNull FontTextView ftvCardDeliveredTips,
      @NonNull FontTextView ftvCardTrackNow, @NonNull ImageView ivNewCardBannerIcon,
      @NonNull FontTextView ivNewCardBannerTips, @NonNull ConstraintLayout newCardBanner,
      @NonNull ProgressBar pbDeliveryProgress) {
    this.rootView = rootView;
    this.clDeliveryProgressWrapper = clDeliveryProgressWrapper;
    this.clDeliveryStatusBannerWrapper = clDeliveryStatusBannerWrapper;
    this.ftvCardDeliveredStatus = ftvCardDeliveredStatus;
    this.ftvCardDeliveredTips = ftvCardDeliveredTips;
    this.ftvCardTrackNow = ftvCardTrackNow;
    this.ivNewCardBannerIcon = ivNewCardBannerIcon;
    this.ivNewCardBannerTips = ivNewCardBannerTips;
    this.newCardBanner = newCardBanner;
    this.pbDeliveryProgress = pbDeliveryProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisacardDashboardDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root receives no layout params from
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisacardDashboardDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, and attaching is done by hand afterwards,
    // so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_visacard_dashboard_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the new root, or throws if the layout lacks a required child even
    // though the root may already be attached.
    return bind(root);
  }

  @NonNull
  public static LayoutVisacardDashboardDeliveryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // On each failed check the block exits with id still holding the id that was just tried, which
    // the code after the block reports.
    missingId: {
      id = R.id.cl_delivery_progress_wrapper;
      ConstraintLayout clDeliveryProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryProgressWrapper == null) {
        break missingId;
      }

      // The status banner wrapper is the root view itself.
      LinearLayout clDeliveryStatusBannerWrapper = (LinearLayout) rootView;

      id = R.id.ftv_card_delivered_status;
      FontTextView ftvCardDeliveredStatus = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardDeliveredStatus == null) {
        break missingId;
      }

      id = R.id.ftv_card_delivered_tips;
      FontTextView ftvCardDeliveredTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardDeliveredTips == null) {
        break missingId;
      }

      id = R.id.ftv_card_track_now;
      FontTextView ftvCardTrackNow = ViewBindings.findChildViewById(rootView, id);
      if (ftvCardTrackNow == null) {
        break missingId;
      }

      id = R.id.iv_new_card_banner_icon;
      ImageView ivNewCardBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCardBannerIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_card_banner_tips;
      FontTextView ivNewCardBannerTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCardBannerTips == null) {
        break missingId;
      }

      id = R.id.new_card_banner;
      ConstraintLayout newCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (newCardBanner == null) {
        break missingId;
      }

      // The progress bar is checked last, so it is reported only when every earlier child was
      // found.
      id = R.id.pb_delivery_progress;
      ProgressBar pbDeliveryProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDeliveryProgress == null) {
        break missingId;
      }

      return new LayoutVisacardDashboardDeliveryBinding((LinearLayout) rootView,
          clDeliveryProgressWrapper, clDeliveryStatusBannerWrapper, ftvCardDeliveredStatus,
          ftvCardDeliveredTips, ftvCardTrackNow, ivNewCardBannerIcon, ivNewCardBannerTips,
          newCardBanner, pbDeliveryProgress);
    }
    // Runs only after a break; the int id becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
