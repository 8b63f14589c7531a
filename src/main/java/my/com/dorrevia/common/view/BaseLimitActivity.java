/*
 * Shows a fixed rate-limit error screen whose title, body and button texts are set through
 * multilingual keys with bundled strings as defaults. A caller can put a custom title in the
 * "title" extra. Both the title bar's left action and the button go through clickClose, which by
 * default finishes the activity and which subclasses can override.
 */
package my.com.dorrevia.common.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig;
import my.com.dorrevia.common.internal._ActivityKt;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public class BaseLimitActivity extends BaseActivity {

    /**
     * Intent extra key for the title. A missing or empty value leaves the title view unchanged.
     */
    protected static final String MODULE_TITLE = "title";

    @Override
    @NonNull
    protected EdgeToEdgeConfig getDefaultEdgeConfig() {
        // White status bar edge config, requested with false as its flag.
        return _ActivityKt.getWhiteStatusBarEdgeConfig(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_acvtivity_limit_error);
        initViews();
    }

    protected void initViews() {
        // Looked up by id without a null check, so the layout must contain commontitleview.
        CommonTitleView mTitleView = (CommonTitleView) this.findViewById(R.id.commontitleview);

        TNGLanguageStoreManager.Companion.setStrInMultilingual("error_screen.rate_limit.title", getString(my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_title), this.findViewById(R.id.heavy_traffic_title_tv));
        TNGLanguageStoreManager.Companion.setStrInMultilingual("error_screen.rate_limit.body", getString(my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_body), this.findViewById(R.id.heavy_traffic_content_tv));
        TNGLanguageStoreManager.Companion.setStrInMultilingual("error_screen.rate_limit.cta", getString(my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_cta), this.findViewById(R.id.btn_limit));

        if (getIntent() != null) {
            String title = getIntent().getStringExtra(MODULE_TITLE);
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setTitleVisibleDefault(title);
            }
        }

        // Both exits share clickClose, so one override changes both.
        mTitleView.setOnLeftClick(view -> clickClose());
        this.findViewById(R.id.btn_limit).setOnClickListener(view -> clickClose());
    }

    protected void clickClose() {
        this.finish();
    }
}
