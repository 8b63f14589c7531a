/*
 * Binds the credit card note layout, exposing only its title text beside the ConstraintLayout
 * root. Both inflate overloads delegate to bind, which looks up the single required child. It
 * throws if that child is absent and builds the binding otherwise.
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

public final class FundPaydirectCreditcardNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView txtTitle;

  private FundPaydirectCreditcardNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundPaydirectCreditcardNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundPaydirectCreditcardNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // it, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_paydirect_creditcard_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundPaydirectCreditcardNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // With one child, the labeled block has a single exit: a missing txt_title sends control to
    // the error path with id equal to R.id.txt_title.
    missingId: {
      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FundPaydirectCreditcardNoteBinding((ConstraintLayout) rootView, txtTitle);
    }
    // The resource name gives the message a readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
