/*
 * Binds the home_bottom_service_menu layout: a ConstraintLayout root holding a FrameLayout
 * container, a FontTextView title, a back ImageView and a RecyclerView. inflate builds the tree
 * unattached and passes its root to bind. bind finds four child views by ID in a fixed order, and
 * takes rlHomeBottomService as the root itself. getRoot and rlHomeBottomService therefore return
 * the same ConstraintLayout. The first missing ID stops the lookups and is named in a thrown
 * NullPointerException.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class HomeBottomServiceMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FontTextView ftvServiceMenuTitle;

  @NonNull
  public final ImageView ivServiceMenuBack;

  @NonNull
  public final ConstraintLayout rlHomeBottomService;

  @NonNull
  public final RecyclerView rvServiceMenu;

  private HomeBottomServiceMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FontTextView ftvServiceMenuTitle,
      @NonNull ImageView ivServiceMenuBack, @NonNull ConstraintLayout rlHomeBottomService,
      @NonNull RecyclerView rvServiceMenu) {
    this.rootView = rootView;
    this.container = container;
    this.ftvServiceMenuTitle = ftvServiceMenuTitle;
    this.ivServiceMenuBack = ivServiceMenuBack;
    this.rlHomeBottomService = rlHomeBottomService;
    this.rvServiceMenu = rvServiceMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomServiceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomServiceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_bottom_service_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomServiceMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, ftv_service_menu_title, iv_service_menu_back, then
    // rv_service_menu. Only the first missing ID is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ftv_service_menu_title;
      FontTextView ftvServiceMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvServiceMenuTitle == null) {
        break missingId;
      }

      id = R.id.iv_service_menu_back;
      ImageView ivServiceMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceMenuBack == null) {
        break missingId;
      }

      // The root is assigned here without changing id and without a null check, since rootView is
      // non-null. If the root is not a ConstraintLayout, this cast throws ClassCastException
      // before rv_service_menu is searched.
      ConstraintLayout rlHomeBottomService = (ConstraintLayout) rootView;

      id = R.id.rv_service_menu;
      RecyclerView rvServiceMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceMenu == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. rootView is passed twice, once as the binding
      // root and once as rlHomeBottomService.
      return new HomeBottomServiceMenuBinding((ConstraintLayout) rootView, container,
          ftvServiceMenuTitle, ivServiceMenuBack, rlHomeBottomService, rvServiceMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
