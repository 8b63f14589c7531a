/*
 * Wraps the receive-DuitNow layout as a ViewBinding: it inflates the layout or takes an existing
 * root, then looks up each required child by id and keeps them as typed final fields. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so a binding exists
 * only once all 21 child views are found. The first id that cannot be found stops the lookups and
 * is named in a NullPointerException. Once built, the binding holds fixed references and does no
 * further lookups.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundFragmentReceiveDuitnowBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers get the root typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FontTextView btnCopy;

  @NonNull
  public final TButton btnShare;

  /**
   * A ComposeView hosts Jetpack Compose content inside this View hierarchy; bind only finds it and
   * sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so groupCollapse
   * and groupExpand can each show or hide a set of views with one call.
   */
  @NonNull
  public final Group groupCollapse;

  @NonNull
  public final Group groupExpand;

  /**
   * Guidelines draw nothing; they are position anchors for constraints, held here so their
   * positions can be read or changed from code.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDuitnowAccountNumber;

  @NonNull
  public final ImageView imgDuitnowExpanded;

  /**
   * Declared as a plain View rather than ImageView, so only View methods are reachable through
   * this field, whatever the layout element is.
   */
  @NonNull
  public final View imgReceiveDuitnowIndicator;

  @NonNull
  public final ImageView imgReceiveDuitnowqr;

  @NonNull
  public final ConstraintLayout lytDuitnowAcctNumber;

  @NonNull
  public final ConstraintLayout lytDuitnowTips;

  @NonNull
  public final FontTextView txtDuitnowAccountNumber;

  @NonNull
  public final FontTextView txtReceiveDuitnowDescriptionExpand;

  @NonNull
  public final FontTextView txtReceiveDuitnowTitleCollapse;

  @NonNull
  public final FontTextView txtReceiveDuitnowTitleExpand;

  @NonNull
  public final View viewDimBackground;

  @NonNull
  public final View viewExpandHotspot;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null;
   * the constructor stores each reference and nothing more.
   */
  private FundFragmentReceiveDuitnowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FontTextView btnCopy, @NonNull TButton btnShare, @NonNull ComposeView composeView,
      @NonNull Group groupCollapse, @NonNull Group groupExpand, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView imgCopy,
      @NonNull ImageView imgDuitnowAccountNumber, @NonNull ImageView imgDuitnowExpanded,
      @NonNull View imgReceiveDuitnowIndicator, @NonNull ImageView imgReceiveDuitnowqr,
      @NonNull ConstraintLayout lytDuitnowAcctNumber, @NonNull ConstraintLayout lytDuitnowTips,
      @NonNull FontTextView txtDuitnowAccountNumber,
      @NonNull FontTextView txtReceiveDuitnowDescriptionExpand,
      @NonNull FontTextView txtReceiveDuitnowTitleCollapse,
      @NonNull FontTextView txtReceiveDuitnowTitleExpand, @NonNull View viewDimBackground,
      @NonNull View viewExpandHotspot) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.composeView = composeView;
    this.groupCollapse = groupCollapse;
    this.groupExpand = groupExpand;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgCopy = imgCopy;
    this.imgDuitnowAccountNumber = imgDuitnowAccountNumber;
    this.imgDuitnowExpanded = imgDuitnowExpanded;
    this.imgReceiveDuitnowIndicator = imgReceiveDuitnowIndicator;
    this.imgReceiveDuitnowqr = imgReceiveDuitnowqr;
    this.lytDuitnowAcctNumber = lytDuitnowAcctNumber;
    this.lytDuitnowTips = lytDuitnowTips;
    this.txtDuitnowAccountNumber = txtDuitnowAccountNumber;
    this.txtReceiveDuitnowDescriptionExpand = txtReceiveDuitnowDescriptionExpand;
    this.txtReceiveDuitnowTitleCollapse = txtReceiveDuitnowTitleCollapse;
    this.txtReceiveDuitnowTitleExpand = txtReceiveDuitnowTitleExpand;
    this.viewDimBackground = viewDimBackground;
    this.viewExpandHotspot = viewExpandHotspot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that bind received, cast to CoordinatorLayout once in bind.
    return rootView;
  }

  @NonNull
  public static FundFragmentReceiveDuitnowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent, and it stays detached
    // until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentReceiveDuitnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so it can supply
    // LayoutParams for the root, and any attaching happens through addView below.
    View root = inflater.inflate(R.layout.fund_fragment_receive_duitnow, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was attached, because its lookups search only
    // views beneath the root.
    return bind(root);
  }

  @NonNull
  public static FundFragmentReceiveDuitnowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every break leaves this block with id holding the lookup that failed; only when all lookups
    // succeed is the return reached, so the lines after the block run only on failure.
    missingId: {
      id = R.id.btn_copy;
      // findChildViewById searches the descendants of rootView, not rootView itself. Order matters
      // for the message: if both btn_copy and view_expand_hotspot are absent, btn_copy is reported
      // because the checks stop at the first null.
      FontTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.group_collapse;
      Group groupCollapse = ViewBindings.findChildViewById(rootView, id);
      if (groupCollapse == null) {
        break missingId;
      }

      id = R.id.group_expand;
      Group groupExpand = ViewBindings.findChildViewById(rootView, id);
      if (groupExpand == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.img_copy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.img_duitnow_account_number;
      ImageView imgDuitnowAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgDuitnowAccountNumber == null) {
        break missingId;
      }

      id = R.id.img_duitnow_expanded;
      ImageView imgDuitnowExpanded = ViewBindings.findChildViewById(rootView, id);
      if (imgDuitnowExpanded == null) {
        break missingId;
      }

      id = R.id.img_receive_duitnow_indicator;
      View imgReceiveDuitnowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgReceiveDuitnowIndicator == null) {
        break missingId;
      }

      id = R.id.img_receive_duitnowqr;
      ImageView imgReceiveDuitnowqr = ViewBindings.findChildViewById(rootView, id);
      if (imgReceiveDuitnowqr == null) {
        break missingId;
      }

      id = R.id.lyt_duitnow_acct_number;
      ConstraintLayout lytDuitnowAcctNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytDuitnowAcctNumber == null) {
        break missingId;
      }

      id = R.id.lyt_duitnow_tips;
      ConstraintLayout lytDuitnowTips = ViewBindings.findChildViewById(rootView, id);
      if (lytDuitnowTips == null) {
        break missingId;
      }

      id = R.id.txt_duitnow_account_number;
      FontTextView txtDuitnowAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDuitnowAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_receive_duitnow_description_expand;
      FontTextView txtReceiveDuitnowDescriptionExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveDuitnowDescriptionExpand == null) {
        break missingId;
      }

      id = R.id.txt_receive_duitnow_title_collapse;
      FontTextView txtReceiveDuitnowTitleCollapse = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveDuitnowTitleCollapse == null) {
        break missingId;
      }

      id = R.id.txt_receive_duitnow_title_expand;
      FontTextView txtReceiveDuitnowTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveDuitnowTitleExpand == null) {
        break missingId;
      }

      id = R.id.view_dim_background;
      View viewDimBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDimBackground == null) {
        break missingId;
      }

      id = R.id.view_expand_hotspot;
      View viewExpandHotspot = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandHotspot == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; a root of another type throws
      // ClassCastException here, even after every child was found.
      return new FundFragmentReceiveDuitnowBinding((CoordinatorLayout) rootView, btnCopy, btnShare,
          composeView, groupCollapse, groupExpand, guidelineBottom, guidelineEnd, guidelineStart,
          imgCopy, imgDuitnowAccountNumber, imgDuitnowExpanded, imgReceiveDuitnowIndicator,
          imgReceiveDuitnowqr, lytDuitnowAcctNumber, lytDuitnowTips, txtDuitnowAccountNumber,
          txtReceiveDuitnowDescriptionExpand, txtReceiveDuitnowTitleCollapse,
          txtReceiveDuitnowTitleExpand, viewDimBackground, viewExpandHotspot);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry, so
    // the message shows which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and both inflate overloads declare no throws clause; the whole binding
    // fails instead of returning with any field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
