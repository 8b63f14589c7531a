/*
 * Shows an error page with an optional title and message, and closes when the title bar's left
 * button is tapped. openErrorActivity stores the two strings under the MODULE_TITLE and MESSAGE
 * extras. initViews reads them back and applies only non-empty values, so the layout's own text
 * stays in place for anything missing.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.funding.R;

public class HomeModuleDisabledActivity extends BaseActivity {

    private CommonTitleView titleView;
    private FontTextView errorDescriptionView;

    /**
     * Intent extra keys shared by openErrorActivity and initViews. They are package-private, so
     * other classes in this package can read or build the same extras.
     */
    static final String MODULE_TITLE = "title";
    static final String MESSAGE = "message";

    /**
     * The arguments come as message then title, which is the reverse of how the page shows them.
     */
    public static void openErrorActivity(Context context, String message, String title) {
        Intent intent = new Intent(context, HomeModuleDisabledActivity.class);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(MODULE_TITLE, title);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        errorDescriptionView = (FontTextView) findViewById(my.com.dorrevia.ewallet.R.id.tv_error_description);

        if (getIntent() != null) {
            String title = getIntent().getStringExtra(MODULE_TITLE);
            // An empty or absent extra is skipped, so launching with a title of "" keeps the
            // default title from the layout.
            if (!TextUtils.isEmpty(title)) {
                titleView.setTitleVisibleDefault(title);
            }
            String message = getIntent().getStringExtra(MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                errorDescriptionView.setText(message);
            }
        }

        // The title bar's left button finishes this activity, which returns the user to the screen
        // below it.
        titleView.setOnLeftClick(v -> finish());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return my.com.dorrevia.ewallet.R.layout.acvtivity_home_module_error;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
