/*
 * Builds a one-line announcement banner from the first content item of a space info: a left icon,
 * a scrolling marquee text and a close icon on the right. The constructor first builds the child
 * views and then binds the space info through updateSpaceInfo, which needs the text view to exist
 * already. Each bind, click and close records a fatigue action with CdpDataManager and a behaviour
 * log with MonitorWrapper under the space's spmId. A click on the banner goes to the per-view
 * click listener if one is set, and otherwise to the global ClickService. The close icon hides the
 * whole banner and notifies the view listener. The banner's height is forced to a fixed dp value
 * while it is measured.
 */
package com.alipay.plus.android.cdp.ui.view.announcement;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.cdp.ui.R;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.cdp.CdpDataManager;
import com.alipay.plus.android.cdp.model.CdpContentInfo;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.ui.CdpLayout;
import com.alipay.plus.android.cdp.ui.CdpUiDelegateHost;
import com.alipay.plus.android.cdp.ui.CdpUtils;
import com.alipay.plus.android.cdp.ui.ICdpView;
import com.alipay.plus.android.cdp.ui.delegate.ClickService;

import java.util.HashMap;
import java.util.Map;

public class AnnouncementCdpView extends RelativeLayout implements ICdpView{
    /**
     * Height and icon size are in dp, and these initial values are already set when the
     * constructor calls initViews.
     */
    private int height = 45;
    private int iconSize = 45;
    private CdpSpaceInfo spaceInfo;
    private CdpContentInfo contentInfo;
    /**
     * Parsed form of contentInfo.data. It stays null until the first successful parse, and
     * getHrefUrl and getText return an empty string while it is null.
     */
    private JSONObject contentJson;
    private CdpLayout.CdpViewListener viewListener;
    private CdpLayout.OnCdpViewClickListener clickListener;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView textView;

    //默认显示右边按钮
    private boolean rightIconEnabled = true;

    /**
     * If updateSpaceInfo throws, construction fails, so every constructed view has content bound.
     */
    public AnnouncementCdpView(@NonNull Context context, @NonNull CdpSpaceInfo spaceInfo) {
        super(context);
        initViews();
        updateSpaceInfo(spaceInfo);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is kept, although after a successful construction contentInfo is
                // always set.
                if (contentInfo != null) {
                    ClickService clickService = CdpUiDelegateHost.getInstance().getClickService();
                    //如果点击限制提供回调方法则走回调方法，否则用全局配置的支付宝跳转方法
                    if (clickListener != null) {
                        clickListener.onClick(contentInfo.spaceCode, contentInfo.contentId,getHrefUrl());
                    } else if (clickService != null) {
                        clickService.onClick(getContext(), contentInfo.spaceCode,contentInfo.contentId, getHrefUrl());
                    }
                    //action add cdp fatigue
                    CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode, contentInfo.contentId, "CLICK");

                    // Index is always 0 because only the first content item is ever shown.
                    Map<String, String> attr = new HashMap<>(4);
                    attr.put("index",String.valueOf(0));
                    attr.put("spaceCode",contentInfo.spaceCode);
                    attr.put("contentId",contentInfo.contentId);
                    attr.put("action","CLICK");
                    MonitorWrapper.behaviour(AnnouncementCdpView.this.spaceInfo.spmId, "IAPCdp", attr);
                }
            }
        });
    }

    private void initViews() {
        setBackgroundResource(R.drawable.cdp_announcement_bg);
        leftIcon = new ImageView(getContext());
        leftIcon.setId(R.id.cdp_left_icon);
        leftIcon.setImageResource(R.drawable.cdp_announcememt);
        int padding = CdpUtils.dp2px(getContext(), 8);
        leftIcon.setPadding(padding, padding, padding, padding);
        // Each icon is a square iconSize dp on a side, with padding inside that square, so the
        // drawable shrinks as the padding grows: 8 dp for the left icon and 12 dp for the close
        // icon.
        LayoutParams layoutParams = new LayoutParams(CdpUtils.dp2px(getContext(), iconSize), CdpUtils.dp2px(getContext(), iconSize));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, layoutParams);


        // If this is false, rightIcon stays null, and setRightIcon and showRightIcon then do
        // nothing.
        if (rightIconEnabled) {
            rightIcon = new ImageView(getContext());
            rightIcon.setId(R.id.cdp_right_icon);
            rightIcon.setImageResource(R.drawable.cdp_announcememt_close);
            int closePadding = CdpUtils.dp2px(getContext(), 12);
            rightIcon.setPadding(closePadding, closePadding, closePadding, closePadding);
            LayoutParams rightParams = new LayoutParams(CdpUtils.dp2px(getContext(), iconSize), CdpUtils.dp2px(getContext(), iconSize));
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightParams.addRule(CENTER_VERTICAL);
            rightIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This hides the entire banner, not just the icon.
                    setVisibility(GONE);
                    if (viewListener != null) {
                        viewListener.onClose(AnnouncementCdpView.this);
                    }
                    //action add cdp fatigue
                    if (contentInfo != null) {
                        // The close is logged only when content is bound, but the view hides and
                        // the listener is notified either way.
                        CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode, contentInfo.contentId, "CLOSE");
                        Map<String, String> attr = new HashMap<>(4);
                        attr.put("index",String.valueOf(0));
                        attr.put("spaceCode",contentInfo.spaceCode);
                        attr.put("contentId",contentInfo.contentId);
                        attr.put("action","CLOSE");
                        MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", attr);
                    }
                }
            });
            addView(rightIcon, rightParams);
        }

        // A marquee scrolls only when the text is single-line and selected; focusable is also set
        // for it.
        textView = new TextView(getContext());
        // set focus
        textView.setFocusable(true);
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        // These setters work here only because textView was assigned just above, since both are
        // null-guarded.
        setTextColor(0xFF706133);
        setTextSize(12);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll indefinitely.
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);

        LinearLayout linearLayout = new LinearLayout(getContext());

        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParam.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(textView, textParam);

        // The text container fills the space between the two icons through the RIGHT_OF and
        // LEFT_OF rules that use the icon ids.
        LayoutParams viewFlipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewFlipParams.addRule(CENTER_VERTICAL);
        viewFlipParams.addRule(RIGHT_OF, R.id.cdp_left_icon);
        viewFlipParams.addRule(LEFT_OF, R.id.cdp_right_icon);
        addView(linearLayout, viewFlipParams);
    }


    public String getHrefUrl() {
        if (contentJson != null) {
            // Fastjson returns null when the key is absent, so callers can receive either null or
            // an empty string.
            return contentJson.getString("href");
        }
        return "";
    }

    public String getText() {
        if (contentJson != null) {
            return contentJson.getString("text");
        }
        return "";
    }

    @Override
    public String getType() {
        return "ANNOUNCEMENT";
    }

    @Override
    public void setOnCdpViewClickListener(@NonNull CdpLayout.OnCdpViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setCdpViewListener(CdpLayout.CdpViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both modes are replaced with EXACTLY. The width keeps the size the parent offered, and
        // the height uses height dp. For example, with height 0 the parent's offered height size
        // is used as is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (height > 0) {
            measureHeight = CdpUtils.dp2px(getContext(), height);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.EXACTLY));
    }


    /**
     * fixed view height in dp
     *
     * @param height
     */
    public void setHeight(int height) {
        // requestLayout is needed so that onMeasure runs again with the new height.
        this.height = height;
        requestLayout();
    }


    /**
     * 设置左右小图标，图标的大小
     *
     * @param iconSizeDp 图标大小
     */
    public void setIconSize(int iconSizeDp) {
        this.iconSize = iconSizeDp;
    }

    /**
     * 设置左边小图标
     *
     * @param icRes 图标资源ID
     */
    public void setLeftIcon(int icRes) {
        if (leftIcon != null) {
            leftIcon.setImageResource(icRes);
        }
    }

    /**
     * 设置右边小图标
     *
     * @param icRes 图标资源ID
     */
    public void setRightIcon(int icRes) {
        if (rightIcon != null) {
            rightIcon.setImageResource(icRes);
        }
    }

    /**
     * 是否显示右边小图标
     *
     * @param isShow
     */
    public void showRightIcon(boolean isShow) {
        if (rightIcon != null) {
            rightIcon.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 设置文字大小
     *
     * @param fontSize 字体大小
     */
    public void setTextSize(int fontSize) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        }
    }

    /**
     * 设置文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setTextColor(int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }
    }

    @Override
    public void updateSpaceInfo(CdpSpaceInfo spaceInfo) {
        // Check order: the type must be ANNOUNCEMENT, the list must be non-empty, then the first
        // item must be TEXT with non-empty text, and each failure throws IllegalArgumentException.
        if(!getType().equals(spaceInfo.type)){
            throw new IllegalArgumentException("type " + spaceInfo.type + " is not supported by " + AnnouncementCdpView.class.getName());
        }
        if(spaceInfo.cdpContentInfos == null || spaceInfo.cdpContentInfos.size() == 0){
            throw new IllegalArgumentException("null contentInfo is not supported by " + AnnouncementCdpView.class.getName());
        }
        // The old text is read before contentJson is replaced. On the first bind it is an empty
        // string, so the non-empty new text is always set.
        String oldText = getText();
        // spaceInfo and contentInfo are replaced before the remaining checks, so a later throw
        // leaves them already pointing at the rejected input.
        this.spaceInfo = spaceInfo;
        this.contentInfo = spaceInfo.cdpContentInfos.get(0);
        if(!"TEXT".equals(contentInfo.contentType)){
            throw new IllegalArgumentException("contentType " + contentInfo.contentType + " is not supported by " + AnnouncementCdpView.class.getName());
        }
        // Fastjson throws if data is not valid JSON.
        contentJson =  JSON.parseObject(contentInfo.data);
        String text = getText();
        if(TextUtils.isEmpty(text)){
            throw new IllegalArgumentException("null content is not supported by " + AnnouncementCdpView.class.getName());
        }
        // Identical text is not set again, so re-binding the same announcement leaves the text
        // view untouched.
        if(!text.equals(oldText)){
            textView.setText(text);
        }
        // Exposure is recorded on every bind, including a re-bind of unchanged content.
        CdpDataManager.getInstance().addFatigueAction(contentInfo.spaceCode, contentInfo.contentId, "EXPOSURE");
        Map<String, String> attr = new HashMap<>(4);
        attr.put("index",String.valueOf(0));
        attr.put("spaceCode",contentInfo.spaceCode);
        attr.put("contentId",contentInfo.contentId);
        attr.put("action","EXPOSURE");
        MonitorWrapper.behaviour(spaceInfo.spmId, "IAPCdp", attr);
    }
}
