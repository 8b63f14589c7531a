/*
 * Binds the user_item_multilang_select layout, which holds a flag image, a select image, a
 * ProgressBar and two FontTextViews under a ConstraintLayout. inflate creates the tree from that
 * layout and passes it to bind, which resolves all five children by id in a fixed order before
 * building the holder. Callers then reach each view through its final field.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemMultilangSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Unlike the other views here, this one is a ProgressBar. The layout element with id pb_loading
   * must be one, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FontTextView tvCountryIso;

  @NonNull
  public final FontTextView tvText;

  private UserItemMultilangSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountryFlag, @NonNull ImageView ivSelect, @NonNull ProgressBar pbLoading,
      @NonNull FontTextView tvCountryIso, @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivSelect = ivSelect;
    this.pbLoading = pbLoading;
    this.tvCountryIso = tvCountryIso;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemMultilangSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMultilangSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_multilang_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMultilangSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Five lookups share one id variable. For example, with both images present but pb_loading
    // missing, the third check breaks with id = R.id.pb_loading and the two text views are never
    // searched.
    missingId: {
      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_country_iso;
      FontTextView tvCountryIso = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryIso == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new UserItemMultilangSelectBinding((ConstraintLayout) rootView, ivCountryFlag, ivSelect,
          pbLoading, tvCountryIso, tvText);
    }
    // Resolves the last attempted id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
