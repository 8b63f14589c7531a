/*
 * Turns a footer layout with a title and two content texts into typed references. inflate builds
 * the tree from the layout resource and hands it to bind. bind finds the three FontTextViews by ID
 * and wraps them with the root in an immutable holder. If any of them is missing, bind throws
 * NullPointerException naming that ID.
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

public final class FundItemDuitnowRecipientFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tvContent1;

  @NonNull
  public final FontTextView tvContent2;

  @NonNull
  public final FontTextView tvTitle;

  private FundItemDuitnowRecipientFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tvContent1, @NonNull FontTextView tvContent2,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemDuitnowRecipientFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemDuitnowRecipientFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attaching is never done by the inflater
    // here; the manual add below throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.fund_item_duitnow_recipient_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemDuitnowRecipientFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The two content texts are checked before the title, so tv_content1 is the one named if
      // several are absent.
      id = R.id.tv_content1;
      FontTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      FontTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root type passes the lookups and then throws
      // ClassCastException on this cast.
      return new FundItemDuitnowRecipientFooterBinding((ConstraintLayout) rootView, tvContent1,
          tvContent2, tvTitle);
    }
    // id was set just before the failing search, so this names the missing child by its full
    // resource name, ending in id/tv_title if only the title was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
