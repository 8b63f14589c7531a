/*
 * Base screen for a failed GN payment. It sets a light status bar, inflates the shared fail
 * layout, binds the title, message, two buttons, terms button and extend area, and routes their
 * clicks to abstract hooks. Subclasses fill in the content in setupContent, which initViews calls
 * only after every view field is bound.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public abstract class GnPayFailActivity extends BaseActivity {

  protected FontTextView messageView;
  protected FontTextView rightButton;
  protected FontTextView leftButton;
  protected FontTextView titleView;
  protected LinearLayout extendLayout;
  protected FontTextView tncButton;


  @Override
  protected int getLayoutId() {
    // 设置statusbar 主题色
    StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
    // 设置状态栏字体为深色
    if (Build.VERSION.SDK_INT >= 23) {
      // On API 23 and later, the light-status-bar flag turns the status bar icons dark to suit the
      // light bar color. Older versions skip it because the flag does not exist there.
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    return R.layout.activity_gn_pay_fail;
  }

  @Override
  protected void initViews() {

    titleView = findViewById(R.id.ftv_fail_title);
    messageView = findViewById(R.id.ftv_fail_message);

    leftButton = findViewById(R.id.btn_left);
    rightButton = findViewById(R.id.btn_right);
    tncButton = findViewById(R.id.btn_tnc);

    extendLayout = findViewById(R.id.view_extend_fail);

    // Only these three views get this listener here. The ftv_fail_message case in onClick fires
    // only if a subclass registers the message view itself.
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    tncButton.setOnClickListener(this);

    setupContent();
  }

  @Override
  public void onClick(View view) {
    // super.onClick runs first, so the base class handles the click before the hook does.
    super.onClick(view);
    switch (view.getId()) {
      case R.id.btn_left:
        onLeftButtonClick();
        break;
      case R.id.btn_right:
        onRightButtonClick();
        break;
      case R.id.btn_tnc:
        onTncClick();
        break;
      case R.id.ftv_fail_message:
        onMessageClick();
        break;
      default:
        break;
    }
  }


  @NonNull
  @Override
  protected IPresenter createPresenter() {
    return null;
  }

  protected abstract void setupContent();

  protected abstract void onRightButtonClick();

  protected abstract void onLeftButtonClick();

  protected abstract void onMessageClick();

  protected abstract void onTncClick();

}
