/*
 * Holds typed references to the views of the layout_visacard_travel_banner layout: an arrow image,
 * a title, three tag text views and a coach mark text view. Both inflate overloads create the view
 * tree and delegate to bind. bind looks up all six children by their camel-case ids and stores
 * them with the ConstraintLayout root in an immutable holder. If any id is absent, bind throws a
 * NullPointerException that names it.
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

public final class LayoutVisacardTravelBannerBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view below is final and non-null, set once from the lookups in bind.
   */
  @NonNull
  public final ImageView travelBannerArrow;

  @NonNull
  public final FontTextView travelBannerTagOne;

  @NonNull
  public final FontTextView travelBannerTagThree;

  @NonNull
  public final FontTextView travelBannerTagTwo;

  @NonNull
  public final FontTextView travelBannerTitle;

  @NonNull
  public final FontTextView travelCoachMark;

  /**
   * The arguments follow the lookup order, with TagThree before TagTwo, so they must be passed in
   * the same order as the field assignments below.
   */
  private LayoutVisacardTravelBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView travelBannerArrow, @NonNull FontTextView travelBannerTagOne,
      @NonNull FontTextView travelBannerTagThree, @NonNull FontTextView travelBannerTagTwo,
      @NonNull FontTextView travelBannerTitle, @NonNull FontTextView travelCoachMark) {
    this.rootView = rootView;
    this.travelBannerArrow = travelBannerArrow;
    this.travelBannerTagOne = travelBannerTagOne;
    this.travelBannerTagThree = travelBannerTagThree;
    this.travelBannerTagTwo = travelBannerTagTwo;
    this.travelBannerTitle = travelBannerTitle;
    this.travelCoachMark = travelCoachMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisacardTravelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attaching, so the inflated root has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisacardTravelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below rather than to the inflater; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_visacard_travel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVisacardTravelBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order and each sets id before searching, so the first absent id is the
    // one reported; with travelBannerTagThree and travelBannerTagTwo both missing, only
    // travelBannerTagThree is reported.
    missingId: {
      id = R.id.travelBannerArrow;
      ImageView travelBannerArrow = ViewBindings.findChildViewById(rootView, id);
      if (travelBannerArrow == null) {
        break missingId;
      }

      id = R.id.travelBannerTagOne;
      FontTextView travelBannerTagOne = ViewBindings.findChildViewById(rootView, id);
      if (travelBannerTagOne == null) {
        break missingId;
      }

      // Tag three is checked before tag two, following the field order rather than the numbering.
      id = R.id.travelBannerTagThree;
      FontTextView travelBannerTagThree = ViewBindings.findChildViewById(rootView, id);
      if (travelBannerTagThree == null) {
        break missingId;
      }

      id = R.id.travelBannerTagTwo;
      FontTextView travelBannerTagTwo = ViewBindings.findChildViewById(rootView, id);
      if (travelBannerTagTwo == null) {
        break missingId;
      }

      id = R.id.travelBannerTitle;
      FontTextView travelBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (travelBannerTitle == null) {
        break missingId;
      }

      // The coach mark is checked last, so it is reported only when all five earlier children
      // exist.
      id = R.id.travelCoachMark;
      FontTextView travelCoachMark = ViewBindings.findChildViewById(rootView, id);
      if (travelCoachMark == null) {
        break missingId;
      }

      return new LayoutVisacardTravelBannerBinding((ConstraintLayout) rootView, travelBannerArrow,
          travelBannerTagOne, travelBannerTagThree, travelBannerTagTwo, travelBannerTitle,
          travelCoachMark);
    }
    // Reached only through a break; the int id becomes its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
