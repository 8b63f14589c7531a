/*
 * Holds typed references to the views of the transportation_activity_rfid_fuel_coming layout: a
 * root ConstraintLayout, a nested toolbar binding, a NestedScrollView, a logo, two title text
 * views, and four groups each made of an icon, a RelativeLayout and two FontTextViews. inflate
 * builds the layout from the resource and passes its root to bind. bind is the only caller of the
 * private constructor. It looks up each view by ID and either returns a complete binding or throws
 * with the name of the first ID it could not find, so every public field is non-null once an
 * instance exists.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

/**
 * This is used to access the variable views within
 * a layout XML file
 *
 */
public final class TransportationActivityRfidFuelComingBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.tv_coming_soon_title; field and constructor order differ from bind's lookup
   * order, which follows the alphabetical order of the ID names.
   */
  @NonNull
  public final FontTextView comingSoonTitle;

  @NonNull
  public final ImageView ivComingSoonLogo;

  @NonNull
  public final ImageView ivWelcomeSubtitleIcon1;

  @NonNull
  public final ImageView ivWelcomeSubtitleIcon2;

  @NonNull
  public final ImageView ivWelcomeSubtitleIcon3;

  @NonNull
  public final ImageView ivWelcomeSubtitleIcon4;

  @NonNull
  public final RelativeLayout llWelcomeSubtitle1;

  @NonNull
  public final RelativeLayout llWelcomeSubtitle2;

  @NonNull
  public final RelativeLayout llWelcomeSubtitle3;

  @NonNull
  public final RelativeLayout llWelcomeSubtitle4;

  /**
   * Bound from R.id.content, not from an ID named sv.
   */
  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle1;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle1Content;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle2;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle2Content;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle3;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle3Content;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle4;

  @NonNull
  public final FontTextView tvFuelWelcomeSubtitle4Content;

  @NonNull
  public final FontTextView tvFuelWelcomeTitle;

  /**
   * A nested binding rather than a view, built by passing the view found at R.id.common_title_view
   * to TransportationItemRfidFuelComingSoonTitleViewBinding.bind.
   */
  @NonNull
  public final TransportationItemRfidFuelComingSoonTitleViewBinding viewToolbar;

  private TransportationActivityRfidFuelComingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView comingSoonTitle, @NonNull ImageView ivComingSoonLogo,
      @NonNull ImageView ivWelcomeSubtitleIcon1, @NonNull ImageView ivWelcomeSubtitleIcon2,
      @NonNull ImageView ivWelcomeSubtitleIcon3, @NonNull ImageView ivWelcomeSubtitleIcon4,
      @NonNull RelativeLayout llWelcomeSubtitle1, @NonNull RelativeLayout llWelcomeSubtitle2,
      @NonNull RelativeLayout llWelcomeSubtitle3, @NonNull RelativeLayout llWelcomeSubtitle4,
      @NonNull NestedScrollView sv, @NonNull FontTextView tvFuelWelcomeSubtitle1,
      @NonNull FontTextView tvFuelWelcomeSubtitle1Content,
      @NonNull FontTextView tvFuelWelcomeSubtitle2,
      @NonNull FontTextView tvFuelWelcomeSubtitle2Content,
      @NonNull FontTextView tvFuelWelcomeSubtitle3,
      @NonNull FontTextView tvFuelWelcomeSubtitle3Content,
      @NonNull FontTextView tvFuelWelcomeSubtitle4,
      @NonNull FontTextView tvFuelWelcomeSubtitle4Content,
      @NonNull FontTextView tvFuelWelcomeTitle,
      @NonNull TransportationItemRfidFuelComingSoonTitleViewBinding viewToolbar) {
    this.rootView = rootView;
    this.comingSoonTitle = comingSoonTitle;
    this.ivComingSoonLogo = ivComingSoonLogo;
    this.ivWelcomeSubtitleIcon1 = ivWelcomeSubtitleIcon1;
    this.ivWelcomeSubtitleIcon2 = ivWelcomeSubtitleIcon2;
    this.ivWelcomeSubtitleIcon3 = ivWelcomeSubtitleIcon3;
    this.ivWelcomeSubtitleIcon4 = ivWelcomeSubtitleIcon4;
    this.llWelcomeSubtitle1 = llWelcomeSubtitle1;
    this.llWelcomeSubtitle2 = llWelcomeSubtitle2;
    this.llWelcomeSubtitle3 = llWelcomeSubtitle3;
    this.llWelcomeSubtitle4 = llWelcomeSubtitle4;
    this.sv = sv;
    this.tvFuelWelcomeSubtitle1 = tvFuelWelcomeSubtitle1;
    this.tvFuelWelcomeSubtitle1Content = tvFuelWelcomeSubtitle1Content;
    this.tvFuelWelcomeSubtitle2 = tvFuelWelcomeSubtitle2;
    this.tvFuelWelcomeSubtitle2Content = tvFuelWelcomeSubtitle2Content;
    this.tvFuelWelcomeSubtitle3 = tvFuelWelcomeSubtitle3;
    this.tvFuelWelcomeSubtitle3Content = tvFuelWelcomeSubtitle3Content;
    this.tvFuelWelcomeSubtitle4 = tvFuelWelcomeSubtitle4;
    this.tvFuelWelcomeSubtitle4Content = tvFuelWelcomeSubtitle4Content;
    this.tvFuelWelcomeTitle = tvFuelWelcomeTitle;
    this.viewToolbar = viewToolbar;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidFuelComingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the layout_* attributes on the layout's root element are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidFuelComingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a given parent is still used to
    // build layout params; the view is then added by hand below.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel_coming, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // If the layout lacks any required ID, bind throws, so inflate throws too.
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidFuelComingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Labelled block: success returns from inside it, and every break jumps to the error path
    // below, with id still holding the ID that was being looked up.
    missingId: {
      // The toolbar is looked up first; if R.id.common_title_view is missing, the message names it
      // and no other lookup runs.
      id = R.id.common_title_view;
      View viewToolbar = rootView.findViewById(id);
      if (viewToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining views are
      // checked.
      TransportationItemRfidFuelComingSoonTitleViewBinding binding_viewToolbar = TransportationItemRfidFuelComingSoonTitleViewBinding.bind(viewToolbar);

      id = R.id.content;
      // Each cast assumes the view under that ID has the declared class; a mismatch throws
      // ClassCastException instead of the missing-view message.
      NestedScrollView sv = (NestedScrollView) rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.iv_coming_soon_logo;
      ImageView ivComingSoonLogo = (ImageView) rootView.findViewById(id);
      if (ivComingSoonLogo == null) {
        break missingId;
      }

      id = R.id.iv_welcome_subtitle_icon1;
      ImageView ivWelcomeSubtitleIcon1 = (ImageView) rootView.findViewById(id);
      if (ivWelcomeSubtitleIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_welcome_subtitle_icon2;
      ImageView ivWelcomeSubtitleIcon2 = (ImageView) rootView.findViewById(id);
      if (ivWelcomeSubtitleIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_welcome_subtitle_icon3;
      ImageView ivWelcomeSubtitleIcon3 = (ImageView) rootView.findViewById(id);
      if (ivWelcomeSubtitleIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_welcome_subtitle_icon4;
      ImageView ivWelcomeSubtitleIcon4 = (ImageView) rootView.findViewById(id);
      if (ivWelcomeSubtitleIcon4 == null) {
        break missingId;
      }

      id = R.id.ll_welcome_subtitle1;
      RelativeLayout llWelcomeSubtitle1 = (RelativeLayout) rootView.findViewById(id);
      if (llWelcomeSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ll_welcome_subtitle2;
      RelativeLayout llWelcomeSubtitle2 = (RelativeLayout) rootView.findViewById(id);
      if (llWelcomeSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ll_welcome_subtitle3;
      RelativeLayout llWelcomeSubtitle3 = (RelativeLayout) rootView.findViewById(id);
      if (llWelcomeSubtitle3 == null) {
        break missingId;
      }

      id = R.id.ll_welcome_subtitle4;
      RelativeLayout llWelcomeSubtitle4 = (RelativeLayout) rootView.findViewById(id);
      if (llWelcomeSubtitle4 == null) {
        break missingId;
      }

      id = R.id.tv_coming_soon_title;
      FontTextView comingSoonTitle = (FontTextView) rootView.findViewById(id);
      if (comingSoonTitle == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle1;
      FontTextView tvFuelWelcomeSubtitle1 = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle1_content;
      FontTextView tvFuelWelcomeSubtitle1Content = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle1Content == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle2;
      FontTextView tvFuelWelcomeSubtitle2 = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle2_content;
      FontTextView tvFuelWelcomeSubtitle2Content = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle2Content == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle3;
      FontTextView tvFuelWelcomeSubtitle3 = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle3_content;
      FontTextView tvFuelWelcomeSubtitle3Content = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle3Content == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle4;
      FontTextView tvFuelWelcomeSubtitle4 = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle4 == null) {
        break missingId;
      }

      id = R.id.tv_fuel_welcome_subtitle4_content;
      FontTextView tvFuelWelcomeSubtitle4Content = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeSubtitle4Content == null) {
        break missingId;
      }

      // Last of the 21 lookups; reaching the return below means every one of them found its view.
      id = R.id.tv_fuel_welcome_title;
      FontTextView tvFuelWelcomeTitle = (FontTextView) rootView.findViewById(id);
      if (tvFuelWelcomeTitle == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order; the root is cast here, only after
      // every child has been found.
      return new TransportationActivityRfidFuelComingBinding((ConstraintLayout) rootView,
          comingSoonTitle, ivComingSoonLogo, ivWelcomeSubtitleIcon1, ivWelcomeSubtitleIcon2,
          ivWelcomeSubtitleIcon3, ivWelcomeSubtitleIcon4, llWelcomeSubtitle1, llWelcomeSubtitle2,
          llWelcomeSubtitle3, llWelcomeSubtitle4, sv, tvFuelWelcomeSubtitle1,
          tvFuelWelcomeSubtitle1Content, tvFuelWelcomeSubtitle2, tvFuelWelcomeSubtitle2Content,
          tvFuelWelcomeSubtitle3, tvFuelWelcomeSubtitle3Content, tvFuelWelcomeSubtitle4,
          tvFuelWelcomeSubtitle4Content, tvFuelWelcomeTitle, binding_viewToolbar);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so the message
    // reads as the ID's name, ending in :id/content when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
