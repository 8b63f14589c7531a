/*
 * Binds the common_item_string layout to final fields: a ConstraintLayout root holding an
 * ImageView, a plain View and two FontTextViews. Both inflate overloads end in bind. bind checks
 * the four ids in order and either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

/**
 * Uses the same four ids and field types as CommonItemStringWithStatusBinding, which adds
 * tv_status. Any view that class binds successfully would also pass these four lookups.
 */
public final class CommonItemStringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectedIndicator;

  @NonNull
  public final View line;

  @NonNull
  public final FontTextView tvLetter;

  @NonNull
  public final FontTextView tvName;

  private CommonItemStringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectedIndicator, @NonNull View line, @NonNull FontTextView tvLetter,
      @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.line = line;
    this.tvLetter = tvLetter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemStringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent, the root's layout attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since this method adds the root itself rather
    // than the inflater.
    View root = inflater.inflate(R.layout.common_item_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemStringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.iv_selected_indicator;
      ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      FontTextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CommonItemStringBinding((ConstraintLayout) rootView, ivSelectedIndicator, line,
          tvLetter, tvName);
    }
    // For example, if tv_name is absent while the other three exist, id was last set to
    // R.id.tv_name and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
