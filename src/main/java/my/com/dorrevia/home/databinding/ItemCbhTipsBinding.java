/*
 * Binds the item_cbh_tips layout, rooted in a LinearLayout, to a RecyclerView, a text view and a
 * shimmer placeholder for that text. inflate builds the tree and delegates to bind. bind finds
 * each child by id beneath the root and returns a binding only if all three are present. Otherwise
 * it throws naming the first missing id.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ItemCbhTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cbhTipsRv;

  @NonNull
  public final FontTextView cbhTipsTv;

  @NonNull
  public final ShimmerFrameLayout cbhTipsTvPh;

  private ItemCbhTipsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cbhTipsRv,
      @NonNull FontTextView cbhTipsTv, @NonNull ShimmerFrameLayout cbhTipsTvPh) {
    this.rootView = rootView;
    this.cbhTipsRv = cbhTipsRv;
    this.cbhTipsTv = cbhTipsTv;
    this.cbhTipsTvPh = cbhTipsTvPh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent informs the root's layout params only. Attachment is a separate step that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_cbh_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhTipsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // Lookup order matters for diagnosis. If cbh_tips_tv and cbh_tips_tv_ph are both missing, the
    // message names only cbh_tips_tv.
    missingId: {
      id = R.id.cbh_tips_rv;
      // The generic result is cast to RecyclerView by this assignment. A different view class
      // under this id throws ClassCastException.
      RecyclerView cbhTipsRv = ViewBindings.findChildViewById(rootView, id);
      if (cbhTipsRv == null) {
        break missingId;
      }

      id = R.id.cbh_tips_tv;
      FontTextView cbhTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cbhTipsTv == null) {
        break missingId;
      }

      id = R.id.cbh_tips_tv_ph;
      ShimmerFrameLayout cbhTipsTvPh = ViewBindings.findChildViewById(rootView, id);
      if (cbhTipsTvPh == null) {
        break missingId;
      }

      // Reached only once every lookup succeeds. The root cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemCbhTipsBinding((LinearLayout) rootView, cbhTipsRv, cbhTipsTv, cbhTipsTvPh);
    }
    // getResourceName converts the id into its full resource name. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
