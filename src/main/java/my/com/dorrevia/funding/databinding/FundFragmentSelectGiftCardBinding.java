/*
 * Binds the fund_fragment_select_gift_card layout, whose root is a ScrollView, to six typed
 * fields. Both inflate paths end in bind. bind requires five child views by id and takes the
 * sixth, scrollView, from the root itself. The first missing id ends in a NullPointerException
 * that names it.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.funding.R;

public final class FundFragmentSelectGiftCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBig;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the private root, so scrollView and getRoot() can be used in place of each
   * other.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TNGDInput tngdInput;

  @NonNull
  public final FontTextView tvPickCard;

  private FundFragmentSelectGiftCardBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBig,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TNGDInput tngdInput, @NonNull FontTextView tvPickCard) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBig = ivBig;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tngdInput = tngdInput;
    this.tvPickCard = tvPickCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentSelectGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentSelectGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches by hand, so bind gets the ScrollView root.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fund_fragment_select_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentSelectGiftCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBig == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the scroll view.
      ScrollView scrollView = (ScrollView) rootView;

      // The root cast above has already run, so a root that is not a ScrollView throws
      // ClassCastException before this lookup and never reaches the missing-view error.
      id = R.id.tngd_input;
      TNGDInput tngdInput = ViewBindings.findChildViewById(rootView, id);
      if (tngdInput == null) {
        break missingId;
      }

      id = R.id.tv_pick_card;
      FontTextView tvPickCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPickCard == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as the public scrollView
      // field.
      return new FundFragmentSelectGiftCardBinding((ScrollView) rootView, clRoot, ivBig, recyclerView,
          scrollView, tngdInput, tvPickCard);
    }
    // Reached only through break missingId; id still holds the lookup that returned null, such as
    // tv_pick_card when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
