/*
 * Binds the transfer_list_normal layout, whose root is a RefreshSlideLayout, to five typed child
 * fields. The inflate overloads create the tree and hand it to bind. bind checks the five ids in
 * order and throws a NullPointerException naming the first one missing. The binding is constructed
 * only after every check passes.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.RefreshSlideLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.funding.R;

public final class TransferListNormalBinding implements ViewBinding {
  @NonNull
  private final RefreshSlideLayout rootView;

  @NonNull
  public final CdpWrapView cdpwrapTransferMobile;

  @NonNull
  public final SmartRefreshLayout refreshWrapper;

  /**
   * Kept as the ViewStub found at bind time. Once the stub is inflated it removes itself from the
   * hierarchy, so this field keeps pointing at the detached stub rather than at the inflated
   * content.
   */
  @NonNull
  public final ViewStub transferContactStub;

  /**
   * Typed as plain View, so bind accepts any view type under these ids, and callers must cast or
   * look deeper to use specific widgets.
   */
  @NonNull
  public final View transferInputcontact;

  @NonNull
  public final View transferSearchnameFail;

  private TransferListNormalBinding(@NonNull RefreshSlideLayout rootView,
      @NonNull CdpWrapView cdpwrapTransferMobile, @NonNull SmartRefreshLayout refreshWrapper,
      @NonNull ViewStub transferContactStub, @NonNull View transferInputcontact,
      @NonNull View transferSearchnameFail) {
    this.rootView = rootView;
    this.cdpwrapTransferMobile = cdpwrapTransferMobile;
    this.refreshWrapper = refreshWrapper;
    this.transferContactStub = transferContactStub;
    this.transferInputcontact = transferInputcontact;
    this.transferSearchnameFail = transferSearchnameFail;
  }

  @Override
  @NonNull
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferListNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferListNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment, when requested, is done by addView.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.transfer_list_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferListNormalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to the missing resource, so the code after this block
    // runs only on failure.
    missingId: {
      id = R.id.cdpwrap_transfer_mobile;
      CdpWrapView cdpwrapTransferMobile = ViewBindings.findChildViewById(rootView, id);
      if (cdpwrapTransferMobile == null) {
        break missingId;
      }

      id = R.id.refresh_wrapper;
      SmartRefreshLayout refreshWrapper = ViewBindings.findChildViewById(rootView, id);
      if (refreshWrapper == null) {
        break missingId;
      }

      id = R.id.transfer_contact_stub;
      ViewStub transferContactStub = ViewBindings.findChildViewById(rootView, id);
      if (transferContactStub == null) {
        break missingId;
      }

      id = R.id.transfer_inputcontact;
      View transferInputcontact = ViewBindings.findChildViewById(rootView, id);
      if (transferInputcontact == null) {
        break missingId;
      }

      id = R.id.transfer_searchname_fail;
      View transferSearchnameFail = ViewBindings.findChildViewById(rootView, id);
      if (transferSearchnameFail == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RefreshSlideLayout; any other root
      // throws ClassCastException here.
      return new TransferListNormalBinding((RefreshSlideLayout) rootView, cdpwrapTransferMobile,
          refreshWrapper, transferContactStub, transferInputcontact, transferSearchnameFail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
