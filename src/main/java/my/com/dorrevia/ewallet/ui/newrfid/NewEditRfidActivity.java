/*
 * Lets the user rename one RFID tag. initialize reads the session and login ids from secure
 * storage and the tag id and current name from the launching intent, then builds the layout and
 * fills the name field. Two listeners watch the same field: one on the input layout shows a length
 * error, and the other on the edit text switches the submit button on or off and trims extra
 * characters. Submit sends the ids and the typed name through the presenter. The presenter answers
 * through onModifySuccess, which opens a result screen and closes this one, or onFailure, which
 * shows the error code.
 */
package my.com.dorrevia.ewallet.ui.newrfid;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.RfidmodificationMvp;
import my.com.dorrevia.ewallet.presenter.RfidmodificationPesenter;
import my.com.dorrevia.ewallet.ui.ResultActivity;
import my.com.dorrevia.ewallet.view.WalletTextInputLayout;

import org.json.JSONException;

public class NewEditRfidActivity extends BaseActivity implements RfidmodificationMvp {
    private CommonTitleView titleView;//自定义标题
    private WalletTextInputLayout nameInputLayout;//Rfid卡的名称
    private CommentBottomButten submitButton;//提交
    private String rfidTagId;//RFID卡的ID
    private String sessionId;//sessionid
    private RfidmodificationPesenter presenter;//presenter
    private String loginId;//loginid
    /**
     * Both listeners use this limit of 10: the layout watcher shows its error from 10 characters,
     * and nameWatcher trims once temp is longer than 10.
     */
    private int maxNameLength = 10;//名称里面的最长长度
    private String tagPreferredName;//卡的昵称
    private EditText nameEditText;//昵称
    /**
     * 输入框监听
     */
    TextWatcher nameWatcher = new TextWatcher() {
        // Holds the sequence passed to beforeTextChanged, so that afterTextChanged can check its
        // length against maxNameLength.
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            temp = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String charSequence = editable.toString();
            //昵称为空时提交按钮不可点击
            if(TextUtils.isEmpty(charSequence)){
                submitButton.setCanClick(false);

            }else {
                submitButton.setCanClick(true);

            }

            //监听记录光标的位置
            editStart = nameEditText.getSelectionStart();
            editEnd = nameEditText.getSelectionEnd();
            // When temp is longer than maxNameLength, the character just before the cursor is
            // removed. For example, typing an eleventh character at the end leaves the cursor at
            // 11, so delete(10, 11) drops that character and the cursor returns to 10.
            if(temp.length() > maxNameLength){
                editable.delete(editStart-1, editEnd);
                int tempSelection = editStart - 1;
                // Writing the trimmed editable back through setText notifies this watcher again,
                // this time with the shorter text.
                nameEditText.setText(editable);
                // Restores the cursor to where the deleted character was, which stays within the
                // trimmed text.
                nameEditText.setSelection(tempSelection);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.newactivity_edit_rfid;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initialize() {
        // The session and login ids come from secure storage, while the tag id and its current
        // name come from the extras "rfidTagID" and "tagPreferredName".
        sessionId = TngSecurityStorage.getString(this, "sessionId");//sessionid
        loginId = TngSecurityStorage.getString(this, "loginId");//loginid
        rfidTagId = getIntent().getStringExtra("rfidTagID");//RFID的ID
        tagPreferredName = getIntent().getStringExtra("tagPreferredName");//RFID的昵称
        // requestUpdateTagName uses this field for every update call, because createPresenter
        // hands the base class null.
        presenter = new RfidmodificationPesenter(this);
        initView();//布局
        initData();//数据处理
    }

    /**
     * 界面布局
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        titleView= (CommonTitleView) findViewById(R.id.commontitleview);
        //标题栏的标题样式
        titleView.setTitleViesibledefault(getResources().getString(R.string.rfiddetails));
        //标题栏左键设置返回键
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        //让标题栏可以获取焦点
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        nameInputLayout= (WalletTextInputLayout) findViewById(R.id.wallettextview);
        nameInputLayout.setHintText(getResources().getString(R.string.tagname));
        nameInputLayout.addTextWatcher(new WalletTextInputLayout.WalletTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s.toString())){
                    // The error appears at 10 or more characters and is hidden below that. Empty
                    // text leaves the error's visibility as it was.
                    if(s.toString().length()>=maxNameLength){
                        nameInputLayout.setErrorText(getResources().getString(R.string.UpdateTagNameError)).setErrorColor(R.color.color_FFFF3B30).setErrorVisibility(View.VISIBLE);
                    }else {
                        nameInputLayout.setErrorVisibility(View.INVISIBLE);
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public boolean checkText(String message) {
                return false;
            }
        });
        // nameEditText is the edit text inside nameInputLayout, so both watchers observe the same
        // field.
        nameEditText = nameInputLayout.getEditText();
        submitButton = (CommentBottomButten) findViewById(R.id.submit);

        submitButton.setOnClickListener(this);
    }

    /**
     * 数据处理
     */
    private void initData() {
        // The name is filled in before nameWatcher is attached. The initial text is therefore
        // neither trimmed nor used to set the button, so the button state is set explicitly from
        // tagPreferredName below.
        nameEditText.setText(tagPreferredName);
        if(!TextUtils.isEmpty(tagPreferredName)){
            nameInputLayout.showLabel(getResources().getString(R.string.tagname));
        }
        nameEditText.addTextChangedListener(nameWatcher);
        if(TextUtils.isEmpty(tagPreferredName)){
            submitButton.setCanClick(false);
        }else {
            submitButton.setCanClick(true);
        }


    }


    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * rfid的请求
     */
    public void requestUpdateTagName() {

        // The request carries the field's text as it is at submit time. The presenter posts it to
        // RFID_UPDATE_TAG_NAME and replies through onModifySuccess or onFailure.
        String request = ApiService.buildUpdateRfidTagNameRequest(
                sessionId,
                loginId,
                rfidTagId,
                nameEditText.getText().toString());
        presenter.request(this, ApiUrl.RFID_UPDATE_TAG_NAME,request );
    }
    //点击事件回调
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit:
                // An empty name shows the fill-out toast and sends no request. The button is
                // normally disabled by then, so this check only guards the click itself.
                if(nameEditText.getText().toString().length()==0){
                    showToast(R.string.fillout);
                }else {
                    requestUpdateTagName();
                }
                break;
        }
    }

    /**
     * 卡片名称被修改成后返回成功
     */
    @Override
    public void onModifySuccess() {
        // The result screen shows the updated message under the RFID details title, and finish
        // removes this edit screen from the back stack.
        ResultActivity.start(this ,getResources().getString(R.string.rfiddetails),getResources().getString(R.string.rfiddetailsupdated));
        finish();
    }

    @Override
    public void onFailure(String errorCode) throws JSONException {
        showError(errorCode);
    }
}
