/*
 * Binds the fund_activity_biz_trader_optin_address_input layout, a ConstraintLayout screen with a
 * title, a scroll view, four TNGDInput fields, a state dropdown and an add button. Instances come
 * only from bind, reached directly or through either inflate overload. bind fetches each child
 * under the root and builds the binding only after all eight are found. A missing child ends the
 * labeled block, and its id is resolved to a resource name for the NullPointerException message.
 * The public fields are final, so a binding keeps the same view references for its whole life.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.DropDown;
import com.torlador.uikitsdk.view.TButton;
import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivityBizTraderOptinAddressInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DropDown dropdownState;

    @NonNull
    public final TButton fundBtnAdd;

    @NonNull
    public final ScrollView fundScrollview;

    @NonNull
    public final TNGDInput inputAddress1;

    @NonNull
    public final TNGDInput inputAddress2;

    @NonNull
    public final TNGDInput inputCity;

    @NonNull
    public final TNGDInput inputPostcode;

    @NonNull
    public final CommonTitleView titleView;

    /**
     * Private and called only from bind, after every argument has been found non-null.
     */
    private FundActivityBizTraderOptinAddressInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull DropDown dropdownState, @NonNull TButton fundBtnAdd,
            @NonNull ScrollView fundScrollview, @NonNull TNGDInput inputAddress1,
            @NonNull TNGDInput inputAddress2, @NonNull TNGDInput inputCity,
            @NonNull TNGDInput inputPostcode, @NonNull CommonTitleView titleView) {
        this.rootView = rootView;
        this.dropdownState = dropdownState;
        this.fundBtnAdd = fundBtnAdd;
        this.fundScrollview = fundScrollview;
        this.inputAddress1 = inputAddress1;
        this.inputAddress2 = inputAddress2;
        this.inputCity = inputCity;
        this.inputPostcode = inputPostcode;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundActivityBizTraderOptinAddressInputBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving layout params to whoever adds the
        // root later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundActivityBizTraderOptinAddressInputBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so parent is used only for layout
        // params here. addView attaches the root when asked, which fails if parent is null.
        View root = inflater.inflate(R.layout.fund_activity_biz_trader_optin_address_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundActivityBizTraderOptinAddressInputBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups run in a fixed order, dropdown_state first and titleView last. Each sets
        // id first, so the first absent view ends the block with id naming it, and no later view
        // is searched.
        missingId: {
            id = R.id.dropdown_state;
            DropDown dropdownState = ViewBindings.findChildViewById(rootView, id);
            if (dropdownState == null) {
                break missingId;
            }

            id = R.id.fund_btn_add;
            TButton fundBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (fundBtnAdd == null) {
                break missingId;
            }

            id = R.id.fund_scrollview;
            ScrollView fundScrollview = ViewBindings.findChildViewById(rootView, id);
            if (fundScrollview == null) {
                break missingId;
            }

            id = R.id.input_address1;
            TNGDInput inputAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (inputAddress1 == null) {
                break missingId;
            }

            id = R.id.input_address2;
            TNGDInput inputAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (inputAddress2 == null) {
                break missingId;
            }

            id = R.id.input_city;
            TNGDInput inputCity = ViewBindings.findChildViewById(rootView, id);
            if (inputCity == null) {
                break missingId;
            }

            id = R.id.input_postcode;
            TNGDInput inputPostcode = ViewBindings.findChildViewById(rootView, id);
            if (inputPostcode == null) {
                break missingId;
            }

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FundActivityBizTraderOptinAddressInputBinding((ConstraintLayout) rootView,
                    dropdownState, fundBtnAdd, fundScrollview, inputAddress1, inputAddress2,
                    inputCity, inputPostcode, titleView);
        }
        // For example, if input_city is absent, id is R.id.input_city here and the message ends
        // with my.com.dorrevia.funding:id/input_city.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
