/*
 * Binds the views of the contactless limit screen (a title bar, three number labels, a tips text,
 * a title text, a save button and a SeekBar) to typed fields. inflate builds the view tree from
 * the fund_activity_card_contactless_limit layout, optionally attaches it to a parent, and hands
 * the root to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding or throws with the resource name of the first missing child. Every field is final and
 * set once in the private constructor, so a returned binding never holds a null view.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

/**
 * 接触式限额页面
 */
public final class FundActivityCardContactlessLimitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView ctvTitleLayout;

  @NonNull
  public final FontTextView ftvLimitMaxNumber;

  @NonNull
  public final FontTextView ftvLimitMinNumber;

  @NonNull
  public final FontTextView ftvLimitProgress;

  @NonNull
  public final TButton ftvLimitSave;

  @NonNull
  public final FontTextView ftvLimitTips;

  @NonNull
  public final FontTextView ftvLimitTitle;

  @NonNull
  public final SeekBar sbLimit;

  /**
   * Private so that bind is the only way to create instances, and bind passes a view here only
   * after checking it is non-null.
   */
  private FundActivityCardContactlessLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView ctvTitleLayout, @NonNull FontTextView ftvLimitMaxNumber,
      @NonNull FontTextView ftvLimitMinNumber, @NonNull FontTextView ftvLimitProgress,
      @NonNull TButton ftvLimitSave, @NonNull FontTextView ftvLimitTips,
      @NonNull FontTextView ftvLimitTitle, @NonNull SeekBar sbLimit) {
    this.rootView = rootView;
    this.ctvTitleLayout = ctvTitleLayout;
    this.ftvLimitMaxNumber = ftvLimitMaxNumber;
    this.ftvLimitMinNumber = ftvLimitMinNumber;
    this.ftvLimitProgress = ftvLimitProgress;
    this.ftvLimitSave = ftvLimitSave;
    this.ftvLimitTips = ftvLimitTips;
    this.ftvLimitTitle = ftvLimitTitle;
    this.sbLimit = sbLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityCardContactlessLimitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root, so the
    // root's layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityCardContactlessLimitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view separately, because LayoutInflater
    // returns the parent rather than the new view when it attaches, and bind needs the inflated
    // root. The parent still supplies layout params. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fund_activity_card_contactless_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityCardContactlessLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so at a break it names the view that was not found. For
    // example, if only ftv_limit_progress is absent, the first three lookups succeed and id holds
    // R.id.ftv_limit_progress. When several views are absent, this order decides which one is
    // reported.
    missingId: {
      id = R.id.ctv_title_layout;
      CommonTitleView ctvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctvTitleLayout == null) {
        break missingId;
      }

      id = R.id.ftv_limit_max_number;
      FontTextView ftvLimitMaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitMaxNumber == null) {
        break missingId;
      }

      id = R.id.ftv_limit_min_number;
      FontTextView ftvLimitMinNumber = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitMinNumber == null) {
        break missingId;
      }

      id = R.id.ftv_limit_progress;
      FontTextView ftvLimitProgress = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitProgress == null) {
        break missingId;
      }

      id = R.id.ftv_limit_save;
      TButton ftvLimitSave = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitSave == null) {
        break missingId;
      }

      id = R.id.ftv_limit_tips;
      FontTextView ftvLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitTips == null) {
        break missingId;
      }

      id = R.id.ftv_limit_title;
      FontTextView ftvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvLimitTitle == null) {
        break missingId;
      }

      id = R.id.sb_limit;
      SeekBar sbLimit = ViewBindings.findChildViewById(rootView, id);
      if (sbLimit == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new FundActivityCardContactlessLimitBinding((ConstraintLayout) rootView, ctvTitleLayout,
          ftvLimitMaxNumber, ftvLimitMinNumber, ftvLimitProgress, ftvLimitSave, ftvLimitTips,
          ftvLimitTitle, sbLimit);
    }
    // Reached only through a break; turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
