/*
 * Maps the activity_wear_list layout onto typed fields: a title view, an image, a RecyclerView, a
 * WearSafetyView and two included sections wrapped in their own bindings. inflate creates the tree
 * and delegates to bind. bind finds each id in turn and binds each included section right after
 * finding its root. It constructs the object only when all six lookups succeed. A missing id
 * throws a NullPointerException with that id's resource name.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.wear.ui.widget.WearSafetyView;

public final class ActivityWearListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included bottom section, not the container view itself.
   */
  @NonNull
  public final LayoutSubWearListBottomBinding clBtnContainer;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ImageView ivSmartWatch;

  /**
   * Both this empty-state include and the RecyclerView are always present in the bound tree;
   * showing one or the other is left to callers.
   */
  @NonNull
  public final PaymentWearEmptyListBinding layoutEmpty;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final WearSafetyView tvWearSafety;

  private ActivityWearListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSubWearListBottomBinding clBtnContainer,
      @NonNull CommonTitleView commonTitleView, @NonNull ImageView ivSmartWatch,
      @NonNull PaymentWearEmptyListBinding layoutEmpty, @NonNull RecyclerView recycler,
      @NonNull WearSafetyView tvWearSafety) {
    this.rootView = rootView;
    this.clBtnContainer = clBtnContainer;
    this.commonTitleView = commonTitleView;
    this.ivSmartWatch = ivSmartWatch;
    this.layoutEmpty = layoutEmpty;
    this.recycler = recycler;
    this.tvWearSafety = tvWearSafety;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_wear_list, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the shared error path below; only full success returns from
    // inside.
    missingId: {
      id = R.id.cl_btn_container;
      View clBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBtnContainer == null) {
        break missingId;
      }
      // Bound immediately, so a view missing inside this include makes its own bind throw before
      // the later lookups run.
      LayoutSubWearListBottomBinding binding_clBtnContainer = LayoutSubWearListBottomBinding.bind(clBtnContainer);

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.iv_smart_watch;
      ImageView ivSmartWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartWatch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // As with the bottom section, a failure inside the empty-state include throws here, before
      // recycler and tv_wear_safety are checked.
      PaymentWearEmptyListBinding binding_layoutEmpty = PaymentWearEmptyListBinding.bind(layoutEmpty);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_wear_safety;
      WearSafetyView tvWearSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvWearSafety == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ActivityWearListBinding((ConstraintLayout) rootView, binding_clBtnContainer,
          commonTitleView, ivSmartWatch, binding_layoutEmpty, recycler, tvWearSafety);
    }
    // For example, if only tv_wear_safety is missing, the five earlier lookups succeed and id ends
    // as R.id.tv_wear_safety, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
