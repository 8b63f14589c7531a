/*
 * Binds the home_consolidated_scan_activity layout, which has five views under a ConstraintLayout
 * root: two ComposeViews, a CommonTitleView, a Space and a ViewPager2. inflate creates the tree
 * and bind resolves every child by id. A binding therefore either holds all five non-null
 * references or is never built. Callers read the public final fields directly, and nothing here
 * changes after construction.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;

public final class HomeConsolidatedScanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomBanner;

  @NonNull
  public final CommonTitleView commoneTitle;

  @NonNull
  public final Space spaceCoachMarkHighlight;

  @NonNull
  public final ComposeView toastCompose;

  @NonNull
  public final ViewPager2 viewpage;

  private HomeConsolidatedScanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomBanner, @NonNull CommonTitleView commoneTitle,
      @NonNull Space spaceCoachMarkHighlight, @NonNull ComposeView toastCompose,
      @NonNull ViewPager2 viewpage) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.commoneTitle = commoneTitle;
    this.spaceCoachMarkHighlight = spaceCoachMarkHighlight;
    this.toastCompose = toastCompose;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeConsolidatedScanActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout params; the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeConsolidatedScanActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root. With true it would
    // return parent, and bind would then search from the wrong view and cast it.
    View root = inflater.inflate(R.layout.home_consolidated_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeConsolidatedScanActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in a fixed order, and each overwrites id before it searches, so leaving the
    // block early leaves id naming the first missing view. Example: if only viewpage is absent,
    // the first four succeed, id ends at R.id.viewpage, and the message names viewpage.
    missingId: {
      id = R.id.bottom_banner;
      ComposeView bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.commone_title;
      CommonTitleView commoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (commoneTitle == null) {
        break missingId;
      }

      id = R.id.space_coach_mark_highlight;
      Space spaceCoachMarkHighlight = ViewBindings.findChildViewById(rootView, id);
      if (spaceCoachMarkHighlight == null) {
        break missingId;
      }

      id = R.id.toast_compose;
      ComposeView toastCompose = ViewBindings.findChildViewById(rootView, id);
      if (toastCompose == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager2 viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type fails with
      // ClassCastException.
      return new HomeConsolidatedScanActivityBinding((ConstraintLayout) rootView, bottomBanner,
          commoneTitle, spaceCoachMarkHighlight, toastCompose, viewpage);
    }
    // Callers that handle a bad layout must expect NullPointerException, which is the type thrown
    // here for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
