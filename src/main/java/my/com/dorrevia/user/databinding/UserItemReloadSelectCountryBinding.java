/*
 * Binds the user_item_reload_select_country layout, whose root is a RelativeLayout rather than a
 * ConstraintLayout. inflate builds the tree and bind finds an indicator image, a plain View named
 * line and two FontTextViews, storing them in final fields. Callers keep the holder and reach each
 * view through it.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserItemReloadSelectCountryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so both getRoot and the cast in bind require that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedIndicator;

  /**
   * Declared as plain View, so any view class in the layout with id line is accepted here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FontTextView tvCountryName;

  @NonNull
  public final FontTextView tvLetter;

  private UserItemReloadSelectCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedIndicator, @NonNull View line,
      @NonNull FontTextView tvCountryName, @NonNull FontTextView tvLetter) {
    this.rootView = rootView;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.line = line;
    this.tvCountryName = tvCountryName;
    this.tvLetter = tvLetter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemReloadSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemReloadSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. attachToRoot false keeps inflate returning this layout's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.user_item_reload_select_country, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemReloadSelectCountryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order is indicator, line, country name, letter. For example, if line and tv_letter are both
    // absent, the break at the second check leaves id as R.id.line and the letter is never
    // searched.
    missingId: {
      id = R.id.iv_selected_indicator;
      ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      FontTextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      FontTextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      return new UserItemReloadSelectCountryBinding((RelativeLayout) rootView, ivSelectedIndicator,
          line, tvCountryName, tvLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
