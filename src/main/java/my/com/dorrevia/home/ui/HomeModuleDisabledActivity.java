/*
 * Reports an error either as a full screen with an optional title and message or, when
 * standardized error popups are enabled, as a dialog. openErrorActivity chooses between the two
 * and passes both strings as intent extras. onCreate inflates the layout, and initViews reads the
 * extras back, keeping the layout defaults for any extra that is empty or missing.
 */
package my.com.dorrevia.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.util.StandardizeDialogHelper;
import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.home.R;

/**
 * @desc 提示弹框
 */
public class HomeModuleDisabledActivity extends BaseActivity {
    /**
     * Extra keys shared by openErrorActivity and initViews. Changing one side alone makes the
     * screen show its layout defaults.
     */
    static final String MODULE_TITLE = "title";
    static final String MESSAGE = "message";

    private void initViews() {
        CommonTitleView commonTitleView = findViewById(R.id.commontitleview);
        FontTextView textView = findViewById(R.id.tv_error_description);
        if (this.getIntent() != null) {
            String titleMessage = getIntent().getStringExtra(MODULE_TITLE);
            if (!TextUtils.isEmpty(titleMessage)) {
                commonTitleView.setTitleVisibleDefault(titleMessage);
            }
            String message = getIntent().getStringExtra(MESSAGE);
            if (!TextUtils.isEmpty(message)){
                textView.setText(message);
            }
        }
        // The left title button closes the screen whether or not any extras were present.
        commonTitleView.setOnLeftClick(v -> finish());
    }

    public static void openErrorActivity(Context context, String errorMessage, String title) {
        // The dialog path needs a FragmentActivity. With any other context, such as an application
        // context, the screen is started even when the popup flag is on. The title is not passed
        // to the dialog, only the message.
        if (my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt.isErrorPopupStandardize() && context instanceof FragmentActivity) {
            StandardizeDialogHelper.INSTANCE.showGenericContingencyDialog(errorMessage, (FragmentActivity) context);
        } else {
            Intent intent = new Intent(context, HomeModuleDisabledActivity.class);
            intent.putExtra(MESSAGE, errorMessage);
            intent.putExtra(MODULE_TITLE, title);
            //非Activity，需要newTask
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acvtivity_home_module_error);
        initViews();
    }
}
