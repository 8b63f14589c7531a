/*
 * Provides a reusable title bar. Every constructor inflates the layout and looks up the back area
 * and icon, title text, an extra text action, and a right button with its container and Compose
 * badge. Screens then call one of the title setters, which set text, show or hide the right button
 * and make this view the click handler. onClick routes taps by view id: the back area goes to the
 * left listener, and the right icon and extra text share the right listener. An insets listener
 * moves the title menu below the status bar and can report that margin.
 */
package my.com.dorrevia.ewallet.commonui.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.ewallet.library.ui.R;

public class CommonTitleView extends LinearLayout implements View.OnClickListener {
    protected LinearLayout leftBtn;
    protected TextView titleText;
    protected TextView titleADD;
    protected ImageView leftImageView;
    protected ImageView rightBtn;
    protected ConstraintLayout rightBtnContainer;
    protected ComposeView rightBtnBadge;

    private View titleBar;
    /**
     * Used to load the right-button drawable and the title font.
     */
    private Context context;

    /**
     * Read at tap time, so listeners may be assigned before or after the title setters.
     */
    public LeftClickListener onLeftClick;
    public RightClickListener onRightClick;
    private CutoutListener cutoutListener;

    public CommonTitleView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * leftBtn is given this view as click handler only by setters that call setOnClickListener on
     * it. Until one runs, back taps never reach onLeftClick.
     */
    public void setTitleVisible(String title, int leftIcon, int rightIcon) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (leftBtn != null) {
            leftBtn.setOnClickListener(this);
        }

        if (rightBtn != null) {
            rightBtn.setImageResource(rightIcon);
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setOnClickListener(this);
        }
        if (leftImageView != null) {
            leftImageView.setImageResource(leftIcon);
        }

    }

    /**
     * Hides the right button and loads the font. Unlike the scroll title view, a font lookup
     * exception is not caught here.
     */
    public void setTitleAndLeftBtn(String title, int leftIcon) {
        if (leftBtn != null) {
            leftBtn.setOnClickListener(this);
        }
        if (titleText != null) {
            titleText.setText(title);
            Typeface typeFace = FontSupport.INSTANCE.getTypeFace(context,context.getString(R.string.font_type_rb_Medium));
            titleText.setTypeface(typeFace);
        }
        if (rightBtn != null) {
            rightBtn.setVisibility(GONE);
        }

        if (leftImageView != null) {
            leftImageView.setImageResource(leftIcon);
        }

    }

    /**
     * Only the back icon is hidden; leftBtn stays and keeps any click handler set earlier.
     */
    public void setTitleNoLeftAndRightButton(String title) {
        if (leftImageView != null) {
            leftImageView.setVisibility(GONE);
        }
        if (titleText != null) {
            titleText.setText(title);
        }

    }


    public void setTitleVisible(String title, Drawable rightIcon) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (rightBtn != null) {
            // A null drawable clears the image but still shows the button and routes its taps.
            rightBtn.setImageDrawable(rightIcon);
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setOnClickListener(this);
        }
        if (leftBtn != null) {
            leftBtn.setOnClickListener(this);
        }
    }

    public void setTitleVisible(String title, int rightIcon) {
        // ContextCompat resolves the resource with the context's theme before delegating to the
        // Drawable overload.
        setTitleVisible(title, ContextCompat.getDrawable(context, rightIcon));
    }

    /** The legacy screens' spelling of setTitleVisibleDefault. */
    public void setTitleViesibledefault(String title) {
        setTitleVisibleDefault(title);
    }

    /**
     * 默认样式的titlebar，有返回图标以及返回的响应
     */
    public void setTitleVisibleDefault(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (rightBtn != null) {
            rightBtn.setVisibility(GONE);
            // The handler is set even though the button is hidden, so showing it later through
            // getRightBtn routes taps without another setter call.
            rightBtn.setOnClickListener(this);
        }

        if (leftBtn != null) {
            leftBtn.setOnClickListener(this);
        }
    }

    /**
     * 默认样式的titlebar，有返回图标以及返回的响应
     */
    public void setTitleVisibleDefaultAdd(String title, String add) {
        if (titleADD != null) {
            titleADD.setText(add);
            titleADD.setVisibility(VISIBLE);
            // The extra text shares onRightClick with the right icon. Listeners tell them apart by
            // the id of the view they receive.
            titleADD.setOnClickListener(this);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
        if (rightBtn != null) {
            rightBtn.setVisibility(GONE);
            rightBtn.setOnClickListener(this);
        }

        if (leftBtn != null) {
            leftBtn.setOnClickListener(this);
        }
    }

    public void setTitleTextSize(float textSize) {
        if (titleText != null) {
            // The float overload of setTextSize takes scaled pixels, so 18f means 18sp.
            titleText.setTextSize(textSize);
        }
    }


    /**
     * 单纯设置标题
     */
    public void setTitleVisible(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        if (leftBtn != null) {
            leftBtn.setOnClickListener(this);
        }
    }

    /**
     * Changes only the icon and registers no click handler.
     */
    public void setLeftTitleImage(int leftIcon) {
        if (leftImageView != null) {
            leftImageView.setImageResource(leftIcon);
        }
    }

    /**
     * 单纯设置右边图标
     *
     */
    public void setRightTitleImage(int rightIcon) {
        if (rightBtn != null) {
            rightBtn.setImageResource(rightIcon);
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setOnClickListener(this);
        }
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.newuititle_view, this, true);
        View titleMenuView = findViewById(R.id.title_menu_view);

        leftBtn = findViewById(R.id.titleBack);
        leftImageView = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.titleContent);
        titleADD = findViewById(R.id.titleADD);
        rightBtnContainer = findViewById(R.id.titleHandleContainer);
        rightBtn = findViewById(R.id.titleHandle);
        rightBtnBadge = findViewById(R.id.titleHandleBadge);
        titleBar = findViewById(R.id.title_bar);
        TypedArray obtainStyledAttributes = null;
        // Attributes exist only when built with an AttributeSet, for example from XML. The
        // one-argument constructor keeps the layout's default background.
        if (attrs != null) {
            obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
            Drawable drawable = obtainStyledAttributes.getDrawable(R.styleable.CommonTitleView_ctv_titleBarBackground);
            if (drawable != null) {
                titleBar.setBackground(drawable);
            }
            // The styled attributes must be recycled once read, and nothing reads them after this.
            obtainStyledAttributes.recycle();

        }

        setRightBtn(rightBtn);
        // 设置标题栏使用沉浸式状态栏
        ViewCompat.setOnApplyWindowInsetsListener(titleMenuView,
                (v, windowInsets) -> {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    params.topMargin = windowInsets.getSystemWindowInsetTop();
                    v.setLayoutParams(params);
                    // The listener is read on each insets dispatch. One registered after the first
                    // pass is only called on a later dispatch.
                    if (cutoutListener != null){
                        cutoutListener.onDisplayCutout(params.topMargin);
                    }
                    return windowInsets.consumeSystemWindowInsets();
                });
    }


    public ImageView getRightBtn() {
        return rightBtn;
    }

    /**
     * onClick matches by id, so a replacement button only reaches onRightClick if it has id
     * titleHandle and this view as its click handler.
     */
    public void setRightBtn(ImageView rightBtn) {
        this.rightBtn = rightBtn;
    }

    public ConstraintLayout getRightBtnContainer() {
        return rightBtnContainer;
    }

    /**
     * The badge is a ComposeView so callers can set Compose content on it directly.
     */
    public ComposeView getRightBtnBadge() {
        return rightBtnBadge;
    }

    /**
     * 获取标题栏所在布局view
     */
    public View getTitleBar() {
        return titleBar;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setOnLeftClick(LeftClickListener onLeftClick) {
        this.onLeftClick = onLeftClick;
    }

    public void setOnRightClick(RightClickListener onRightClick) {
        this.onRightClick = onRightClick;
    }

    @Override
    public void onClick(View v) {
        // Other views that get this view as handler and have any other id are ignored.
        if (v.getId() == R.id.titleBack) {
            if (onLeftClick != null) {
                onLeftClick.onLeftClick(v);
            }
        } else if (v.getId() == R.id.titleHandle || v.getId() == R.id.titleADD) {
            if (onRightClick != null) {
                onRightClick.onRightClick(v);
            }
        }
    }

    public void setOnChangedListener(CutoutListener cutoutListener){
        this.cutoutListener = cutoutListener;
    }


    /**
     * 返回点击事件
     */
    public interface LeftClickListener {
        void onLeftClick(View leftBtn);
    }

    /** The legacy screens' names for LeftClickListener. */
    public interface OnleftClick extends LeftClickListener {
    }

    /**
     * Like OnleftClick, it adds no methods, so an implementation can be passed to setOnLeftClick
     * unchanged.
     */
    public interface OnLeftClick extends LeftClickListener {
    }

    public interface OnLeftClickListener extends LeftClickListener {
    }

    /**
     * 添加点击事件
     */
    public interface RightClickListener {
        /**
         * The view is either the right icon or the extra text action, depending on which was
         * tapped.
         */
        void onRightClick(View rightBtn);
    }

    /**
     * 动态调整挖空区域
     */
    public interface CutoutListener {
        /**
         * marginTop is the top system inset in pixels, the same value just applied as the title
         * menu's top margin.
         */
        void onDisplayCutout(int marginTop);
    }


}
