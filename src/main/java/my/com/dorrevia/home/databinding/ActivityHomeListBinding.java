/*
 * Binds the home screen layout, activity_home_list, to typed fields for its bottom bar, CDP
 * layout, fragment container, home LinearLayout and protection layout. inflate creates the tree
 * and hands the root to bind. bind checks the five children in a fixed order and either returns a
 * complete binding or throws for the first one it cannot find.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.insets.ProtectionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.plus.android.cdp.ui.CdpLayout;

import my.com.dorrevia.home.R;
import my.com.dorrevia.home.bottombar.BottomNavigationView;

public final class ActivityHomeListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BottomNavigationView bottomBar;

    @NonNull
    public final CdpLayout cdpLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout homeLl;

    @NonNull
    public final ProtectionLayout protectionLayout;

    /**
     * Reached only from bind after every lookup succeeded; getRoot returns the FrameLayout given
     * here.
     */
    private ActivityHomeListBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView bottomBar,
                                    @NonNull CdpLayout cdpLayout, @NonNull FrameLayout fragmentContainer,
                                    @NonNull LinearLayout homeLl, @NonNull ProtectionLayout protectionLayout) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cdpLayout = cdpLayout;
        this.fragmentContainer = fragmentContainer;
        this.homeLl = homeLl;
        this.protectionLayout = protectionLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToParent is applied by hand. With true and a null parent, addView throws
        // NullPointerException; with false, the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_home_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block serves as an early exit: a null lookup breaks out with id set to that
        // view's ID and skips the constructor.
        missingId: {
            id = R.id.bottom_bar;
            BottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.cdp_layout;
            CdpLayout cdpLayout = ViewBindings.findChildViewById(rootView, id);
            if (cdpLayout == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.home_ll;
            LinearLayout homeLl = ViewBindings.findChildViewById(rootView, id);
            if (homeLl == null) {
                break missingId;
            }

            id = R.id.protection_layout;
            // This is the last lookup, so a missing protection layout is reported only when the
            // four views before it are all present.
            ProtectionLayout protectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (protectionLayout == null) {
                break missingId;
            }

            return new ActivityHomeListBinding((FrameLayout) rootView, bottomBar, cdpLayout, fragmentContainer,
                    homeLl, protectionLayout);
        }
        // getResourceName turns the numeric ID into its package:type/entry name; the home_ll ID,
        // for example, becomes a name ending in id/home_ll, which keeps the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
