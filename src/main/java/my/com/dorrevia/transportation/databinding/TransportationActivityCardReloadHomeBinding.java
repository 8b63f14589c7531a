/*
 * Wraps the card reload home layout so each of its views is a typed final field, using the same
 * inflate-then-bind path. Both inflate overloads end in bind, which looks up each required id in a
 * fixed order and throws a NullPointerException naming the first one missing. The history
 * container is an included layout exposed as a nested binding, and vsDenom is kept as an
 * uninflated ViewStub for the caller to expand.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardReloadHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnReloadNow;

  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * Nested binding for the included layout whose root has id container_history, not the raw
   * container view.
   */
  @NonNull
  public final TransportationItemCardBalanceBinding containerHistory;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final FontTextView tvCardInfo;

  /**
   * Holds the stub itself. Once ViewStub.inflate runs, the stub leaves the hierarchy and is
   * replaced by the inflated view, so this reference no longer points at visible content.
   */
  @NonNull
  public final ViewStub vsDenom;

  private TransportationActivityCardReloadHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnReloadNow, @NonNull CommonTitleView commonTitleView,
      @NonNull TransportationItemCardBalanceBinding containerHistory,
      @NonNull NestedScrollView content, @NonNull ConstraintLayout footer,
      @NonNull FontTextView tvCardInfo, @NonNull ViewStub vsDenom) {
    this.rootView = rootView;
    this.btnReloadNow = btnReloadNow;
    this.commonTitleView = commonTitleView;
    this.containerHistory = containerHistory;
    this.content = content;
    this.footer = footer;
    this.tvCardInfo = tvCardInfo;
    this.vsDenom = vsDenom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardReloadHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardReloadHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than parent.
    // attachToParent true requires a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.transportation_activity_card_reload_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardReloadHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // Any null lookup breaks out of this block to the throw after it, so the reported id is the
    // first one missing in this order.
    missingId: {
      id = R.id.btn_reload_now;
      TButton btnReloadNow = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadNow == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.container_history;
      View containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }
      // The container is wrapped in its nested binding at once, before the remaining lookups run.
      TransportationItemCardBalanceBinding containerHistoryBinding = TransportationItemCardBalanceBinding.bind(containerHistory);

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tv_card_info;
      FontTextView tvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfo == null) {
        break missingId;
      }

      id = R.id.vs_denom;
      // The lookup expects the stub itself. Binding a root in which the stub was already inflated
      // can therefore fail here.
      ViewStub vsDenom = ViewBindings.findChildViewById(rootView, id);
      if (vsDenom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Arguments follow the
      // constructor's parameter order.
      return new TransportationActivityCardReloadHomeBinding((ConstraintLayout) rootView,
          btnReloadNow, commonTitleView, containerHistoryBinding, content, footer, tvCardInfo,
          vsDenom);
    }
    // Resolves the id saved by the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
