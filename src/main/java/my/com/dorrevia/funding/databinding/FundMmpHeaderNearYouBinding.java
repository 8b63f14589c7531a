/*
 * Binds the near-you header layout, which holds a title text and three included sub-layouts: an
 * empty-list panel and two skeleton placeholders. bind looks each child up by id in a fixed order
 * and wraps each included view through that binding's own bind. Only then does it build the
 * holder. The first missing id ends the block and is reported by resource name in the thrown
 * exception.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundMmpHeaderNearYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the empty-list include; its views are reached as
   * emptyListView.ftvMmpEmptyTitle and so on.
   */
  @NonNull
  public final FundMmpHuntEmptyListBinding emptyListView;

  @NonNull
  public final FontTextView ftvMmpNearYou;

  @NonNull
  public final FundMmpNearYouLazyLoadingBinding mmpSkeleton;

  @NonNull
  public final FundMmpNearYouNewLazyLoadingBinding mmpSkeletonNew;

  private FundMmpHeaderNearYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull FundMmpHuntEmptyListBinding emptyListView, @NonNull FontTextView ftvMmpNearYou,
      @NonNull FundMmpNearYouLazyLoadingBinding mmpSkeleton,
      @NonNull FundMmpNearYouNewLazyLoadingBinding mmpSkeletonNew) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.ftvMmpNearYou = ftvMmpNearYou;
    this.mmpSkeleton = mmpSkeleton;
    this.mmpSkeletonNew = mmpSkeletonNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHeaderNearYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHeaderNearYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new view rather than the parent, and bind needs
    // that view as its root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fund_mmp_header_near_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHeaderNearYouBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.empty_list_view;
      View emptyListView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. A missing title or body inside the
      // empty-list view therefore throws from there, naming that inner id, even if later ids here
      // are also missing.
      FundMmpHuntEmptyListBinding binding_emptyListView = FundMmpHuntEmptyListBinding.bind(emptyListView);

      id = R.id.ftv_mmp_near_you;
      FontTextView ftvMmpNearYou = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpNearYou == null) {
        break missingId;
      }

      id = R.id.mmp_skeleton;
      View mmpSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (mmpSkeleton == null) {
        break missingId;
      }
      FundMmpNearYouLazyLoadingBinding binding_mmpSkeleton = FundMmpNearYouLazyLoadingBinding.bind(mmpSkeleton);

      id = R.id.mmp_skeleton_new;
      View mmpSkeletonNew = ViewBindings.findChildViewById(rootView, id);
      if (mmpSkeletonNew == null) {
        break missingId;
      }
      FundMmpNearYouNewLazyLoadingBinding binding_mmpSkeletonNew = FundMmpNearYouNewLazyLoadingBinding.bind(mmpSkeletonNew);

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new FundMmpHeaderNearYouBinding((ConstraintLayout) rootView, binding_emptyListView,
          ftvMmpNearYou, binding_mmpSkeleton, binding_mmpSkeletonNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
