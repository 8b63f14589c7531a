/*
 * Binds the common_layout_date_picker_view layout into typed fields, using a caller-supplied
 * parent as the root. The one inflate overload requires a non-null parent and inflates the layout
 * straight into it. It then binds the parent itself, so getRoot returns that parent rather than a
 * view created by the layout. bind can also be used on a container that already holds these views.
 * It resolves ten children by id and builds the object only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first id that was not found.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public final class CommonLayoutDatePickerViewBinding implements ViewBinding {
  /**
   * Plain View because the root is whatever container the caller passed in, and it is never cast
   * to a more specific type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommentBottomButton btnSubmit;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final DropDown dropdownEndDate;

  @NonNull
  public final DropDown dropdownStartDate;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final FontTextView tvCurrentRange;

  @NonNull
  public final FontTextView tvHint;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewTopBg;

  /**
   * Private, so instances come only from bind, after all ten lookups have returned non-null views.
   */
  private CommonLayoutDatePickerViewBinding(@NonNull View rootView,
      @NonNull CommentBottomButton btnSubmit, @NonNull ConstraintLayout clExpand,
      @NonNull DropDown dropdownEndDate, @NonNull DropDown dropdownStartDate,
      @NonNull ImageView ivExpand, @NonNull FontTextView tvCurrentRange,
      @NonNull FontTextView tvHint, @NonNull View viewDivider, @NonNull View viewMask,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clExpand = clExpand;
    this.dropdownEndDate = dropdownEndDate;
    this.dropdownStartDate = dropdownStartDate;
    this.ivExpand = ivExpand;
    this.tvCurrentRange = tvCurrentRange;
    this.tvHint = tvHint;
    this.viewDivider = viewDivider;
    this.viewMask = viewMask;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutDatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs up the annotation. A null parent fails here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views as children of
    // parent. Its return value is ignored because binding works on parent directly.
    inflater.inflate(R.layout.common_layout_date_picker_view, parent);
    // The lookups search parent's children in order. A view with one of these ids that was added
    // to parent earlier would therefore be found before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static CommonLayoutDatePickerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // The generic lookup is cast to CommentBottomButton at this assignment. A view with this id
      // but of another type throws ClassCastException instead of reaching the missing-id path.
      CommentBottomButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_expand;
      ConstraintLayout clExpand = ViewBindings.findChildViewById(rootView, id);
      if (clExpand == null) {
        break missingId;
      }

      id = R.id.dropdown_end_date;
      DropDown dropdownEndDate = ViewBindings.findChildViewById(rootView, id);
      if (dropdownEndDate == null) {
        break missingId;
      }

      id = R.id.dropdown_start_date;
      DropDown dropdownStartDate = ViewBindings.findChildViewById(rootView, id);
      if (dropdownStartDate == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_current_range;
      FontTextView tvCurrentRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRange == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      FontTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The three plain View fields accept any view type, so for these ids only presence is
      // checked.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // No cast is applied to the root, so any container that holds all ten ids can be bound.
      return new CommonLayoutDatePickerViewBinding(rootView, btnSubmit, clExpand, dropdownEndDate,
          dropdownStartDate, ivExpand, tvCurrentRange, tvHint, viewDivider, viewMask, viewTopBg);
    }
    // Reached only through a break. For example, if every lookup up to tv_hint succeeds but
    // view_divider is absent, id holds view_divider and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
