/*
 * Binds the item_cbh_services_section_view layout, rooted in a LinearLayout, to six typed
 * children. These are a title row, a title text, a "more" text, a shimmer placeholder, a
 * RecyclerView and a divider. inflate builds the tree and calls bind. bind resolves every child by
 * id beneath the root in a fixed order, returning a binding only when all six are found. The first
 * missing id is reported by resource name in a NullPointerException.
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

public final class ItemCbhServicesSectionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView cbhMoreTv;

  @NonNull
  public final ShimmerFrameLayout cbhServicesPh;

  @NonNull
  public final RecyclerView cbhServicesRv;

  @NonNull
  public final LinearLayout cbhServicesTitleLl;

  @NonNull
  public final FontTextView cbhTitleTv;

  @NonNull
  public final View divider;

  private ItemCbhServicesSectionViewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView cbhMoreTv, @NonNull ShimmerFrameLayout cbhServicesPh,
      @NonNull RecyclerView cbhServicesRv, @NonNull LinearLayout cbhServicesTitleLl,
      @NonNull FontTextView cbhTitleTv, @NonNull View divider) {
    this.rootView = rootView;
    this.cbhMoreTv = cbhMoreTv;
    this.cbhServicesPh = cbhServicesPh;
    this.cbhServicesRv = cbhServicesRv;
    this.cbhServicesTitleLl = cbhServicesTitleLl;
    this.cbhTitleTv = cbhTitleTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhServicesSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout params until attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhServicesSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's params. The
    // optional addView then attaches it once, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cbh_services_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhServicesSectionViewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // Six lookups run in field order. If cbh_services_rv and divider are both absent, the message
    // names cbh_services_rv, because the block exits at the first miss and id is never reassigned.
    missingId: {
      id = R.id.cbh_more_tv;
      FontTextView cbhMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (cbhMoreTv == null) {
        break missingId;
      }

      id = R.id.cbh_services_ph;
      ShimmerFrameLayout cbhServicesPh = ViewBindings.findChildViewById(rootView, id);
      if (cbhServicesPh == null) {
        break missingId;
      }

      id = R.id.cbh_services_rv;
      // The assignment fixes the generic type. A view with this id that is not a RecyclerView
      // throws ClassCastException instead of counting as missing.
      RecyclerView cbhServicesRv = ViewBindings.findChildViewById(rootView, id);
      if (cbhServicesRv == null) {
        break missingId;
      }

      id = R.id.cbh_services_title_ll;
      LinearLayout cbhServicesTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (cbhServicesTitleLl == null) {
        break missingId;
      }

      id = R.id.cbh_title_tv;
      FontTextView cbhTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cbhTitleTv == null) {
        break missingId;
      }

      id = R.id.divider;
      // The search is scoped to this root, so sharing the divider id constant with other layouts
      // does not pick up their views.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only reached once all lookups succeed. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ItemCbhServicesSectionViewBinding((LinearLayout) rootView, cbhMoreTv,
          cbhServicesPh, cbhServicesRv, cbhServicesTitleLl, cbhTitleTv, divider);
    }
    // Reached only through a break. If the id has no resource name, getResourceName throws
    // Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
