/*
 * Binds the bottom text-and-button layout, exposing a CommentBottomButton, a ChatBotEntryView and
 * two FontTextViews under a ConstraintLayout root. inflate creates the view tree and delegates to
 * bind. bind resolves each child by id in the order cbb_botton, chatbot_entry,
 * ftv_bottom_click_text, ftv_bottom_msg. It then either returns a finished binding or throws
 * naming the first missing id. The fields are final, so a binding stays tied to the one tree it
 * was built from.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.view.chatbot.ChatBotEntryView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

public final class UserLayoutBottomTextButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton cbbBotton;

  @NonNull
  public final ChatBotEntryView chatbotEntry;

  @NonNull
  public final FontTextView ftvBottomClickText;

  @NonNull
  public final FontTextView ftvBottomMsg;

  private UserLayoutBottomTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton cbbBotton, @NonNull ChatBotEntryView chatbotEntry,
      @NonNull FontTextView ftvBottomClickText, @NonNull FontTextView ftvBottomMsg) {
    this.rootView = rootView;
    this.cbbBotton = cbbBotton;
    this.chatbotEntry = chatbotEntry;
    this.ftvBottomClickText = ftvBottomClickText;
    this.ftvBottomMsg = ftvBottomMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutBottomTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the new root rather than the
   * parent. Passing true for attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static UserLayoutBottomTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_bottom_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutBottomTextButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.cbb_botton;
      // findChildViewById searches beneath rootView and returns the first match. If an id appears
      // more than once under the root, the first match found is the one bound.
      CommentBottomButton cbbBotton = ViewBindings.findChildViewById(rootView, id);
      if (cbbBotton == null) {
        break missingId;
      }

      id = R.id.chatbot_entry;
      ChatBotEntryView chatbotEntry = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntry == null) {
        break missingId;
      }

      id = R.id.ftv_bottom_click_text;
      FontTextView ftvBottomClickText = ViewBindings.findChildViewById(rootView, id);
      if (ftvBottomClickText == null) {
        break missingId;
      }

      // Checked last, so this id is reported only after the other three views have been found.
      id = R.id.ftv_bottom_msg;
      FontTextView ftvBottomMsg = ViewBindings.findChildViewById(rootView, id);
      if (ftvBottomMsg == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not the missing-view error.
      return new UserLayoutBottomTextButtonBinding((ConstraintLayout) rootView, cbbBotton,
          chatbotEntry, ftvBottomClickText, ftvBottomMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
