/*
 * Binds a dialog layout rooted in a ConstraintLayout that holds a banner image, a close image,
 * title, content and link text views, a button and four Guidelines. Creation goes from inflate
 * through bind to the private constructor, and bind alone serves trees inflated elsewhere. bind
 * resolves ten children in a fixed order and throws on the first one absent, so a layout that
 * matches only in part never yields a binding.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

/**
 * Immutable once built: every field is final and set once in the private constructor.
 */
public final class FundDialogGoplusTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fundGoplusTutorialBanner;

  @NonNull
  public final TButton fundGoplusTutorialButton;

  @NonNull
  public final ImageView fundGoplusTutorialClose;

  @NonNull
  public final FontTextView fundGoplusTutorialContent;

  @NonNull
  public final FontTextView fundGoplusTutorialLink;

  @NonNull
  public final FontTextView fundGoplusTutorialTitle;

  /**
   * The four Guidelines are treated like any other child. A layout variant that drops one makes
   * bind throw even if no caller reads that field.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Parameter order matches both the lookup order in bind and the argument order of its return
   * call. Swapping two arguments of the same type, such as guidelineStart and guidelineEnd, would
   * still compile but cross the fields.
   */
  private FundDialogGoplusTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fundGoplusTutorialBanner, @NonNull TButton fundGoplusTutorialButton,
      @NonNull ImageView fundGoplusTutorialClose, @NonNull FontTextView fundGoplusTutorialContent,
      @NonNull FontTextView fundGoplusTutorialLink, @NonNull FontTextView fundGoplusTutorialTitle,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.fundGoplusTutorialBanner = fundGoplusTutorialBanner;
    this.fundGoplusTutorialButton = fundGoplusTutorialButton;
    this.fundGoplusTutorialClose = fundGoplusTutorialClose;
    this.fundGoplusTutorialContent = fundGoplusTutorialContent;
    this.fundGoplusTutorialLink = fundGoplusTutorialLink;
    this.fundGoplusTutorialTitle = fundGoplusTutorialTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogGoplusTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's own layout_ attributes from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogGoplusTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params because attachToRoot is false. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fund_dialog_goplus_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogGoplusTutorialBinding bind(@NonNull View rootView) {
    // Across the ten lookups, id always holds the most recent id tried. For example, if
    // guideline_end is missing, the six image, text and button checks and guideline_bottom pass,
    // then id becomes R.id.guideline_end and the break leaves it there. The message names
    // guideline_end, and guideline_start and guideline_top are never checked.
    int id;
    missingId: {
      id = R.id.fund_goplus_tutorial_banner;
      ImageView fundGoplusTutorialBanner = ViewBindings.findChildViewById(rootView, id);
      if (fundGoplusTutorialBanner == null) {
        break missingId;
      }

      id = R.id.fund_goplus_tutorial_button;
      TButton fundGoplusTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (fundGoplusTutorialButton == null) {
        break missingId;
      }

      id = R.id.fund_goplus_tutorial_close;
      ImageView fundGoplusTutorialClose = ViewBindings.findChildViewById(rootView, id);
      if (fundGoplusTutorialClose == null) {
        break missingId;
      }

      id = R.id.fund_goplus_tutorial_content;
      FontTextView fundGoplusTutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (fundGoplusTutorialContent == null) {
        break missingId;
      }

      id = R.id.fund_goplus_tutorial_link;
      FontTextView fundGoplusTutorialLink = ViewBindings.findChildViewById(rootView, id);
      if (fundGoplusTutorialLink == null) {
        break missingId;
      }

      id = R.id.fund_goplus_tutorial_title;
      FontTextView fundGoplusTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (fundGoplusTutorialTitle == null) {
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

      // The root cast runs only after all ten children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new FundDialogGoplusTutorialBinding((ConstraintLayout) rootView, fundGoplusTutorialBanner,
          fundGoplusTutorialButton, fundGoplusTutorialClose, fundGoplusTutorialContent,
          fundGoplusTutorialLink, fundGoplusTutorialTitle, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop);
    }
    // A missing view is raised as NullPointerException instead of returning null, which keeps
    // bind's NonNull result. getResourceName itself throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
