/*
 * Developer screen that lists the DeveloperEnum entries in a RecyclerView and opens a dialog when
 * one is tapped. One dialog takes a path or URL and opens it in the web container. The other shows
 * the app version and an MD5 utdid, with a button that copies the utdid. Each dialog lives in a
 * field and is built only while that field is null. The field is cleared by the dialog's dismiss
 * listener, so a tap while a dialog is open does nothing.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.lib.common.utils.TngPackageUtils;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.DeveloperCenterAdapter;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

/**
 * H5 Debug activity
 */

public class H5DebugActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private DeveloperCenterAdapter adapter;
    private TNGDialog toolDialog;
    private TNGDialog urlDialog;

    /**
     * The order of values() sets both the list order and the positions the click handler maps back
     * to entries.
     */
    public enum DeveloperEnum {
        APP_CONTAINER("app_container"),
        USER_UTDID("userUtdid");

        private String description;

        DeveloperEnum(String description) {
            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }
    }

    /**
     * A null activity is ignored and nothing is started.
     */
    public static void startDebugActivity(Activity activity) {

        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, H5DebugActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_h5_debug;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recycler);
        CommonTitleView commonTitleView = findViewById(R.id.commonTitleView);
        commonTitleView.setTitleVisible("Developer Center");
        commonTitleView.setOnLeftClick(new CommonTitleView.LeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // The same list goes to the adapter and to the click handler, so a clicked position
        // indexes the right entry.
        List<DeveloperEnum> developerEnumList = Arrays.asList(DeveloperEnum.values());
        adapter = new DeveloperCenterAdapter(this, developerEnumList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DeveloperEnum developerEnum = developerEnumList.get(position);
                switch (developerEnum) {
                    case APP_CONTAINER:
                        showUrlDialog();
                        break;
                    case USER_UTDID:
                        showToolDialog();
                        break;
                }
            }
        });
    }

    private void showUrlDialog() {
        // This guard stops a second copy of the dialog from opening while one is showing.
        if (urlDialog == null) {
            urlDialog = new TNGDialog.Builder(H5DebugActivity.this)
                    .customView(R.layout.dialog_input_web_url, false)
                    .autoDismiss(false)
                    .dismissListener(dialog -> urlDialog = null)
                    .build();
            final CustomEditText text = urlDialog.findViewById(R.id.enter_path);
            text.initData("Enter path or url",
                    "Enter path or url", getString(R.string.registerphonelength), "");
            urlDialog.findViewById(R.id.input_quote_ok).setOnClickListener((v -> {
                String myUrl = text.getEditText().getText().toString();
                if (!TextUtils.isEmpty(myUrl)) {
                    // Input starting with "http", which also covers "https", is used as is.
                    // Anything else is appended to a fixed base URL; for example,
                    // "page/index.html" becomes that base plus "page/index.html".
                    myUrl = myUrl.startsWith("http") ? myUrl : "https://cdn.app.example/" + myUrl;
                } else {
                    // Empty input sends a null URL to the container.
                    myUrl = null;
                }
                // Opens the web container with the chosen URL; the dialog stays open afterwards.
                WebViewMicroApp.Companion.splicingContainerParameters(this,
                        myUrl, "", null, null, null);
            }));
            urlDialog.findViewById(R.id.input_quote_cancel).setOnClickListener((v -> urlDialog.dismiss()));
            urlDialog.show();
        }
    }

    private void showToolDialog() {
        if (toolDialog == null) {
            toolDialog = new TNGDialog.Builder(H5DebugActivity.this)
                    .customView(R.layout.dialog_tool_view, false)
                    .autoDismiss(false)
                    .dismissListener(dialog -> toolDialog = null)
                    .build();
            TextView toolVersion = toolDialog.findViewById(R.id.dialog_tool_version);
            FontTextView utdidTextView = toolDialog.findViewById(R.id.dialog_tool_utdid);
            TextView copyReference = toolDialog.findViewById(R.id.dialog_tool_copy_reference);
            toolVersion.setText(TngPackageUtils.getVersionName(this));
            utdidTextView.setText(AMCSConfigCenterUtilsKt.getMD5Utdid());
            // Copies the utdid text to the clipboard, then closes the dialog.
            copyReference.setOnClickListener(v -> {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText(
                                "Copy Reference", utdidTextView.getText()));
                if (toolDialog != null) {
                    toolDialog.dismiss();
                    // The dismiss listener also clears this field; clearing it here as well leaves
                    // it null after the copy.
                    toolDialog = null;
                }
            });
            toolDialog.show();
        }
    }
}
