/*
 * Builds a dialog menu anchored to the bottom of the screen, made of text rows plus a cancel
 * button. Callers queue rows with addItem and call build to inflate the layout and create the
 * Dialog. They may then change the cancel text or cancel behaviour, and finally call show, which
 * creates the rows and displays the dialog. build must run before setCancelText, setCancelable,
 * setCanceledOnTouchOutside and show, because those use the views and the dialog that build
 * creates.
 */
package my.com.dorrevia.ewallet.commonui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.library.ui.R;
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

public class ActionSheet {
    private Context context;
    private Dialog dialog;
    private TextView cancelView;
    private TextView titleView;
    private LinearLayout itemContainer;
    private ScrollView scrollView;
    /**
     * Read only by buildItems to choose row backgrounds; nothing in this class assigns it, so it
     * stays false.
     */
    private boolean hasCancelButton = false;
    /**
     * Created lazily by the first addItem; if it is still null, buildItems treats the sheet as
     * empty.
     */
    private List<SheetItem> items;
    private Display display;
    private DismissListener dismissListener;


    /**
     * 点击菜单时的监听事件
     */
    public interface ItemClickListener {
        /**
         * 用户点击某一项
         *
         * @param position 用户点击的位置
         */
        void onClick(int position);
    }

    /**
     * 取消弹窗时的监听事件
     */
    public interface DismissListener {
        void dismiss();
    }

    /**
     * 一个菜单项
     */
    public static class SheetItem {
        String title;
        String color;
        ItemClickListener listener;

        public SheetItem(String title, String color, ItemClickListener listener) {
            this.title = title;
            this.color = color;
            this.listener = listener;
        }
    }


    public ActionSheet(Context context) {
        this.context = context;
        // The display's height later caps a long list, and its width becomes the sheet's minimum
        // width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 点击取消按钮
     */
    private void onCancelClick(View view) {
        // Only this cancel path calls the dismiss listener; item clicks, back presses and outside
        // touches dismiss without it.
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
        dialog.dismiss();
    }

    private void onItemClick(ItemClickListener listener, int id, View view) {
        // The listener runs before the dialog closes and receives the 1-based position captured
        // when the row was built.
        listener.onClick(id);
        dialog.dismiss();
    }

    // 创建菜单项
    private void buildItems() {
        // 没有菜单项时直接退出
        if (items == null || items.isEmpty())
            return;

        final int size = items.size();

        // 处理item项数据过多的时候，列表的高度超出屏幕
        if (size >= 7) {
            // Seven or more rows fix the scroll view to half the display height so the list
            // scrolls; on a 1920-pixel-tall display that is 960 pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }

        // Positions run from 1 to size, so the list index is i - 1 and the first row reports 1.
        for (int i = 1; i <= size; i++) {
            final int id = i;
            SheetItem item = items.get(i - 1);
            String title = item.title;
            String color = item.color;
            final ItemClickListener listener = item.listener;

            final TextView textView = new TextView(context);

            textView.setText(title);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);

            // 文字颜色初始化
            if (color != null) {
                // Color.parseColor throws IllegalArgumentException on an unparseable string; a
                // null color keeps the default text color.
                textView.setTextColor(Color.parseColor(color));
            }

            // 只有一个项时的点击状态处理
            if (size == 1) {
                // A lone row takes the bottom shape when a cancel button is present, otherwise the
                // single-row shape.
                if (this.hasCancelButton) {
                    textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                // 有多项时的点击状态处理
                if (this.hasCancelButton) {
                    // With a cancel button, every row but the last gets the middle shape and the
                    // last row gets the bottom shape.
                    if (i >= 1 && i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    // Without a cancel button, three rows get top, middle and bottom shapes in
                    // that order.
                    if (i == 1) {
                        textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            int height = TngDensityUtil.dp2px(45);

            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            // The lambda captures this row's own listener and position.
            textView.setOnClickListener(view -> onItemClick(listener, id, view));

            itemContainer.addView(textView);
        }
    }

    /**
     * 添加一个item项
     */
    public ActionSheet addItem(String title, String color, ItemClickListener listener) {
        if (items == null) {
            this.items = new ArrayList<>();
        }
        // Insertion order becomes the top-to-bottom order and the positions passed to listeners.
        items.add(new SheetItem(title, color, listener));
        return this;
    }

    public ActionSheet build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_actionsheet, null);

        view.setMinimumWidth(display.getWidth());

        scrollView = view.findViewById(R.id.sLayout_content);
        itemContainer = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(this::onCancelClick);

        dialog = new Dialog(context, R.style.takePhotoDialogStyle);
        dialog.setContentView(view);

        // Dialog布局从左下角弹起
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // 窗口位置偏移设为0
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheet setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public ActionSheet setCancelText(String title) {
        cancelView.setText(title);
        return this;
    }

    public ActionSheet setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheet setCanceledOnTouchOutside(boolean isOutside) {
        dialog.setCanceledOnTouchOutside(isOutside);
        return this;
    }

    public Dialog show() {
        // Rows are created here rather than in build, so items added between build and show still
        // appear.
        buildItems();
        dialog.show();
        return dialog;
    }
}
