/*
 * Wraps a tree inflated from transportation_dialog_card_ev2_bottom_sheet as a ConstraintLayout
 * root plus twenty-one typed child views, so callers reach each view through a final field instead
 * of repeated lookups. Both inflate overloads build the tree from that layout resource and pass it
 * to bind. bind finds every child by id, stops at the first one that is absent, and otherwise
 * calls the private constructor. Nothing is cached or shared between instances: each call to
 * inflate or bind yields a new binding over whatever tree it was given.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationDialogCardEv2BottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDialog;

  /**
   * The four guidelines are checked by bind like every other child, so the layout must still
   * declare each of them even though they only position other views.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivTick2;

  @NonNull
  public final LinearLayout llOrderContent;

  @NonNull
  public final LinearLayout llSubtitle1;

  @NonNull
  public final LinearLayout llSubtitle2;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContentWithCheckmark;

  @NonNull
  public final FontTextView tvDialogContent;

  @NonNull
  public final FontTextView tvDialogMaybeLater;

  @NonNull
  public final FontTextView tvDialogOrderTitle;

  @NonNull
  public final FontTextView tvDialogSubtitle1;

  @NonNull
  public final FontTextView tvDialogSubtitle2;

  @NonNull
  public final FontTextView tvDialogTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor does no checking and just stores the references.
   */
  private TransportationDialogCardEv2BottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDialog, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivDialogIcon, @NonNull ImageView ivTick,
      @NonNull ImageView ivTick2, @NonNull LinearLayout llOrderContent,
      @NonNull LinearLayout llSubtitle1, @NonNull LinearLayout llSubtitle2,
      @NonNull LinearLayout llTitleContent, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlContentWithCheckmark, @NonNull FontTextView tvDialogContent,
      @NonNull FontTextView tvDialogMaybeLater, @NonNull FontTextView tvDialogOrderTitle,
      @NonNull FontTextView tvDialogSubtitle1, @NonNull FontTextView tvDialogSubtitle2,
      @NonNull FontTextView tvDialogTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnDialog = btnDialog;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivDialogIcon = ivDialogIcon;
    this.ivTick = ivTick;
    this.ivTick2 = ivTick2;
    this.llOrderContent = llOrderContent;
    this.llSubtitle1 = llSubtitle1;
    this.llSubtitle2 = llSubtitle2;
    this.llTitleContent = llTitleContent;
    this.rlContent = rlContent;
    this.rlContentWithCheckmark = rlContentWithCheckmark;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogMaybeLater = tvDialogMaybeLater;
    this.tvDialogOrderTitle = tvDialogOrderTitle;
    this.tvDialogSubtitle1 = tvDialogSubtitle1;
    this.tvDialogSubtitle2 = tvDialogSubtitle2;
    this.tvDialogTitle = tvDialogTitle;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same object that was passed to bind, with the return type narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is inflated without layout params from a container and is not
   * attached anywhere, so the caller must add getRoot to a view group itself for it to appear.
   */
  @NonNull
  public static TransportationDialogCardEv2BottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardEv2BottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Attaching separately below keeps root as the inflated layout
    // rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.transportation_dialog_card_ev2_bottom_sheet, parent, false);
    // The call below is not guarded, so attachToParent true with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is inflated from this class's own layout, so bind's lookups should all succeed
    // unless the layout and this class fall out of step.
    return bind(root);
  }

  /**
   * Either returns a complete binding or throws, so no caller ever sees a binding with a null
   * field. A tree lacking any one of the twenty-one ids below fails as a whole.
   */
  @NonNull
  public static TransportationDialogCardEv2BottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is written before each lookup, so after a break it names exactly the view that failed.
    // For example, with btn_dialog present and guideline_bottom absent, the second check breaks
    // while id holds R.id.guideline_bottom, and none of the later ids are looked up.
    missingId: {
      // The order of these checks decides which id is reported when several are missing: only the
      // first in this sequence reaches the exception message.
      id = R.id.btn_dialog;
      TButton btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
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

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_dialog_icon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.iv_tick_2;
      ImageView ivTick2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTick2 == null) {
        break missingId;
      }

      id = R.id.ll_order_content;
      LinearLayout llOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (llOrderContent == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_1;
      LinearLayout llSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ll_subtitle_2;
      LinearLayout llSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_content_with_checkmark;
      RelativeLayout rlContentWithCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (rlContentWithCheckmark == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      FontTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_maybe_later;
      FontTextView tvDialogMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMaybeLater == null) {
        break missingId;
      }

      id = R.id.tv_dialog_order_title;
      FontTextView tvDialogOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_subtitle_1;
      FontTextView tvDialogSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_subtitle_2;
      FontTextView tvDialogSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      FontTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-one children were
      // found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after every lookup has succeeded, so a tree
      // with all ids but a different root type fails with ClassCastException rather than the
      // missing-view error.
      return new TransportationDialogCardEv2BottomSheetBinding((ConstraintLayout) rootView,
          btnDialog, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, ivDialogIcon,
          ivTick, ivTick2, llOrderContent, llSubtitle1, llSubtitle2, llTitleContent, rlContent,
          rlContentWithCheckmark, tvDialogContent, tvDialogMaybeLater, tvDialogOrderTitle,
          tvDialogSubtitle1, tvDialogSubtitle2, tvDialogTitle, viewLine);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message, and itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception instead of a null return, which keeps bind's
    // NonNull result contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
