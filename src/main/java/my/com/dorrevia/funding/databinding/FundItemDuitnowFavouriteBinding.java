/*
 * Gives typed access to a favourite entry row made of a Group, four ImageViews and four
 * FontTextViews. inflate builds the tree from its layout resource and passes it to bind. bind
 * finds each of the nine children by ID and builds the immutable holder only when all are found.
 * Callers show or hide the unavailable state through the Group and fill the texts through the
 * public fields. getRoot returns the ConstraintLayout that holds them all.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundItemDuitnowFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references; which views those
   * are comes from the layout resource, not from this class.
   */
  @NonNull
  public final Group groupUnavailable;

  @NonNull
  public final FontTextView itemBankCode;

  @NonNull
  public final FontTextView itemName;

  @NonNull
  public final FontTextView itemNumber;

  @NonNull
  public final ImageView ivItemDuitnow;

  @NonNull
  public final ImageView ivItemPencil;

  @NonNull
  public final ImageView ivItemRemove;

  @NonNull
  public final ImageView ivUnavailableIcon;

  @NonNull
  public final FontTextView textServiceUnavailable;

  private FundItemDuitnowFavouriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupUnavailable, @NonNull FontTextView itemBankCode,
      @NonNull FontTextView itemName, @NonNull FontTextView itemNumber,
      @NonNull ImageView ivItemDuitnow, @NonNull ImageView ivItemPencil,
      @NonNull ImageView ivItemRemove, @NonNull ImageView ivUnavailableIcon,
      @NonNull FontTextView textServiceUnavailable) {
    this.rootView = rootView;
    this.groupUnavailable = groupUnavailable;
    this.itemBankCode = itemBankCode;
    this.itemName = itemName;
    this.itemNumber = itemNumber;
    this.ivItemDuitnow = ivItemDuitnow;
    this.ivItemPencil = ivItemPencil;
    this.ivItemRemove = ivItemRemove;
    this.ivUnavailableIcon = ivUnavailableIcon;
    this.textServiceUnavailable = textServiceUnavailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemDuitnowFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach, so the caller adds the root and supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemDuitnowFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and the parent is passed only for layout params; attaching
    // happens on the next lines, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fund_item_duitnow_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemDuitnowFavouriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The Group is looked up first, so if it and any later child are missing, group_unavailable
      // is the ID reported.
      id = R.id.group_unavailable;
      Group groupUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (groupUnavailable == null) {
        break missingId;
      }

      id = R.id.item_bank_code;
      FontTextView itemBankCode = ViewBindings.findChildViewById(rootView, id);
      if (itemBankCode == null) {
        break missingId;
      }

      id = R.id.item_name;
      FontTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_number;
      FontTextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.iv_item_duitnow;
      ImageView ivItemDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDuitnow == null) {
        break missingId;
      }

      id = R.id.iv_item_pencil;
      ImageView ivItemPencil = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPencil == null) {
        break missingId;
      }

      id = R.id.iv_item_remove;
      ImageView ivItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRemove == null) {
        break missingId;
      }

      id = R.id.iv_unavailable_icon;
      ImageView ivUnavailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnavailableIcon == null) {
        break missingId;
      }

      // Last of nine lookups; reaching the constructor needs every one of them non-null.
      id = R.id.text_service_unavailable;
      FontTextView textServiceUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textServiceUnavailable == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups pass.
      return new FundItemDuitnowFavouriteBinding((ConstraintLayout) rootView, groupUnavailable,
          itemBankCode, itemName, itemNumber, ivItemDuitnow, ivItemPencil, ivItemRemove,
          ivUnavailableIcon, textServiceUnavailable);
    }
    // id holds whichever ID failed, since each step sets it before searching; getResourceName
    // gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
