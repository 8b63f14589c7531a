/*
 * Binds the home_categorise_service_menu_drawer layout: a ConstraintLayout root with a
 * FontTextView category title and a RecyclerView for the nested menu. inflate creates the tree
 * unattached, adds it to parent only on request, and passes the root to bind. bind finds the title
 * and then the list by ID. It either returns the binding or throws a NullPointerException whose
 * message carries the resource name of the first ID it could not find.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class HomeCategoriseServiceMenuDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView homeCategoryTitleTv;

  @NonNull
  public final RecyclerView rvNestedServiceMenu;

  private HomeCategoriseServiceMenuDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView homeCategoryTitleTv, @NonNull RecyclerView rvNestedServiceMenu) {
    this.rootView = rootView;
    this.homeCategoryTitleTv = homeCategoryTitleTv;
    this.rvNestedServiceMenu = rvNestedServiceMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoriseServiceMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static HomeCategoriseServiceMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.home_categorise_service_menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoriseServiceMenuDrawerBinding bind(@NonNull View rootView) {
    int id;
    // If home_category_title_tv is missing, the break skips the list lookup, and the message names
    // the title ID only.
    missingId: {
      id = R.id.home_category_title_tv;
      FontTextView homeCategoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_nested_service_menu;
      RecyclerView rvNestedServiceMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvNestedServiceMenu == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new HomeCategoriseServiceMenuDrawerBinding((ConstraintLayout) rootView,
          homeCategoryTitleTv, rvNestedServiceMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
