/*
 * Wraps a screen's content in a collapsing toolbar layout. Callers hand in the content view and
 * title with the chained setters, optionally set a back listener, then call show(activity). show
 * inflates the layout, places the content inside it, makes the toolbar the activity's action bar,
 * and wires title styling, back clicks, app-bar state reactions and status-bar insets. show must
 * come after setaddview and settetleitleResId, because initTitleBar reads contentView, calls
 * contains on title and needs the activity.
 */
package my.com.dorrevia.ewallet.commonui.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.ewallet.library.ui.R;

public class CommonTitleScrollView extends LinearLayout {
    LinearLayout llTitleBarLayout;
    LinearLayout layoutContainer;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    private Drawable statusBarScrim;
    private String title;
    /**
     * Resource ids chosen in initTitleBar and applied by the app-bar state listener as the bar
     * expands, collapses or sits between.
     */
    private int scrimResId, expandedIconResId, collapsedIconResId;
    private final Context context;
    private AppCompatActivity activity;
    private View contentView;
    private BackListener backListener;

    public CommonTitleScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public CommonTitleScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommonTitleScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CommonTitleScrollView setaddview(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public CommonTitleScrollView settetleitleResId(String title) {
        this.title = title;
        return this;
    }

    public void setDisplayState(boolean isshow) {
        // Does nothing before show, because appBar is only found in initTitleBar.
        if (appBar != null) appBar.setExpanded(isshow);
    }

    /**
     * Drawables, colors and the action bar come from the activity field, so show must have
     * assigned it before this runs.
     */
    private void initTitleBar(Context context) {
        scrimResId = R.drawable.white_radius;
        expandedIconResId = R.drawable.blueback;
        collapsedIconResId = R.drawable.back;
        // Loaded once and reused as the status bar scrim each time the bar enters IDLE.
        statusBarScrim = ContextCompat.getDrawable(activity, scrimResId);
        LayoutInflater.from(context).inflate(R.layout.activity_base_scroll, this, true);
        layoutContainer = findViewById(R.id.layout_container);
        // contentView must already be set via setaddview. A second show would inflate the layout
        // again and re-add a view that already has a parent.
        layoutContainer.addView(contentView);
        llTitleBarLayout = findViewById(R.id.ll_title_bar_layout);
        View titleMenuView = findViewById(R.id.title_menu_view);
        TextView titleContent = findViewById(R.id.titleContent);
        titleContent.setText(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBar = findViewById(R.id.app_bar);
        // The toolbar becomes the support action bar, so the activity's options menu is shown on
        // it.
        activity.setSupportActionBar(toolbar);
        collapsingToolbar.setBackgroundColor(Color.WHITE);
        // 显示标题
        collapsingToolbar.setTitle(title);
        // Case-sensitive substring test: a title such as "Select Bank" gets the alternate expanded
        // text appearance, and "select bank" does not.
        if (title.contains("Select") || title.contains("Personal")) {
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.text_CollapsingToolbarLayouttwo);
        } else {
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.text_CollapsingToolbarLayout);
        }
        // A font lookup failure is only printed, leaving both titles in their default typeface.
        try {
            Typeface typeFace = FontSupport.INSTANCE.getTypeFace(context,context.getString(R.string.font_type_rb_Medium));
            collapsingToolbar.setCollapsedTitleTypeface(typeFace);
            collapsingToolbar.setExpandedTitleTypeface(typeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }
        collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(activity, R.color.tngd_000000));
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(activity, R.color.tngd_FFFFFF));
        // 自定义返回按钮点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setBackOnlcik may be called before or
                // after show. Without it, the back icon does nothing.
                if (backListener != null) backListener.onBackClick(view);
            }
        });
        //AppBar状态改变的监听
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onAppBarStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                if (state == AppBarState.EXPANDED) {
                    toolbar.setNavigationIcon(expandedIconResId);
                    // The light status bar flag exists from API 23, so older devices keep only the
                    // default status bar look.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    // The small title bar is shown only when fully collapsed. It is hidden in the
                    // other two states so the large expanded title stands alone.
                    llTitleBarLayout.setVisibility(GONE);
                } else if (state == AppBarState.COLLAPSED) {
                    toolbar.setNavigationIcon(collapsedIconResId);
                    llTitleBarLayout.setVisibility(VISIBLE);
                } else {
                    // Scrim and app bar background are set only on entering IDLE. A jump straight
                    // from expanded to collapsed does not apply them.
                    collapsingToolbar.setContentScrimResource(scrimResId);
                    appBar.setBackgroundResource(scrimResId);
                    toolbar.setNavigationIcon(expandedIconResId);
                    llTitleBarLayout.setVisibility(GONE);
                    collapsingToolbar.setStatusBarScrim(statusBarScrim);
                }
            }
        });
        // 设置标题栏使用沉浸式状态栏
        ViewCompat.setOnApplyWindowInsetsListener(titleMenuView, (v, windowInsets) -> {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Pushes the title menu below the status bar by the top system inset. Returning
            // consumed insets stops them from being applied again further down the hierarchy.
            params.topMargin = windowInsets.getSystemWindowInsetTop();
            v.setLayoutParams(params);
            return windowInsets.consumeSystemWindowInsets();
        });
    }

    public void setBackOnlcik(CommonTitleScrollView.BackListener listener) {
        backListener = listener;
    }

    public void show(AppCompatActivity activity) {
        this.activity = activity;
        // Uses the constructor context for inflation, while the activity supplies drawables,
        // colors and the action bar.
        initTitleBar(context);
    }

    public interface BackListener {
        void onBackClick(View v);
    }
}
