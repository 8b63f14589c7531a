/*
 * Provides typed access to the views of the view_gn_tpa_menu layout under its ConstraintLayout
 * root: two ImageViews, four FontTextViews, two plain Views and one nested ConstraintLayout.
 * inflate creates the tree and calls bind, and bind also works on a root inflated elsewhere. bind
 * checks nine IDs in a fixed order and stops at the first one not found. A returned instance
 * therefore has no null fields, and a failure reports exactly one missing ID.
 */
package my.com.dorrevia.payment.databinding;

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

import my.com.dorrevia.payment.R;

public final class ViewGnTpaMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acAbout;

  @NonNull
  public final ImageView gnIvClose;

  @NonNull
  public final FontTextView gnRefreshTitle;

  /**
   * Typed only as View, so callers get nothing beyond the base View API for line1 and line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final FontTextView tpaAboutTitle;

  @NonNull
  public final FontTextView tvTpaRefresh;

  /**
   * A nested ConstraintLayout group, found by ID in the same way as the leaf views.
   */
  @NonNull
  public final ConstraintLayout viewTpaAbout;

  /**
   * Typed FontTextView, so the view with this ID must be a FontTextView, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FontTextView viewTpaOnAndOff;

  private ViewGnTpaMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView acAbout,
      @NonNull ImageView gnIvClose, @NonNull FontTextView gnRefreshTitle, @NonNull View line1,
      @NonNull View line2, @NonNull FontTextView tpaAboutTitle, @NonNull FontTextView tvTpaRefresh,
      @NonNull ConstraintLayout viewTpaAbout, @NonNull FontTextView viewTpaOnAndOff) {
    this.rootView = rootView;
    this.acAbout = acAbout;
    this.gnIvClose = gnIvClose;
    this.gnRefreshTitle = gnRefreshTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.tpaAboutTitle = tpaAboutTitle;
    this.tvTpaRefresh = tvTpaRefresh;
    this.viewTpaAbout = viewTpaAbout;
    this.viewTpaOnAndOff = viewTpaOnAndOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGnTpaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGnTpaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the ConstraintLayout root itself; with attach set to true
    // the inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_gn_tpa_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGnTpaMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the nine lookups in declaration order. If, say, line1 and
    // tv_tpa_refresh are both missing, the break after line1 fires first, so id holds R.id.line1
    // and the later lookups never run.
    missingId: {
      id = R.id.ac_about;
      ImageView acAbout = ViewBindings.findChildViewById(rootView, id);
      if (acAbout == null) {
        break missingId;
      }

      id = R.id.gn_iv_close;
      ImageView gnIvClose = ViewBindings.findChildViewById(rootView, id);
      if (gnIvClose == null) {
        break missingId;
      }

      id = R.id.gn_refresh_title;
      FontTextView gnRefreshTitle = ViewBindings.findChildViewById(rootView, id);
      if (gnRefreshTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tpa_about_title;
      FontTextView tpaAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tpaAboutTitle == null) {
        break missingId;
      }

      id = R.id.tv_tpa_refresh;
      FontTextView tvTpaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTpaRefresh == null) {
        break missingId;
      }

      id = R.id.view_tpa_about;
      ConstraintLayout viewTpaAbout = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaAbout == null) {
        break missingId;
      }

      id = R.id.view_tpa_on_and_off;
      FontTextView viewTpaOnAndOff = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaOnAndOff == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewGnTpaMenuBinding((ConstraintLayout) rootView, acAbout, gnIvClose,
          gnRefreshTitle, line1, line2, tpaAboutTitle, tvTpaRefresh, viewTpaAbout,
          viewTpaOnAndOff);
    }
    // getResourceName yields a package:id/name string, so the message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
