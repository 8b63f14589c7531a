/*
 * The Builder collects options into its fields, and create() hands the whole builder to the
 * constructor. The constructor applies cancelable and the cancel listener, then calls buildView()
 * once and sets the result as the content. The dialog keeps the builder afterwards: it reads the
 * items, callbacks and tag from it, and writes selectedIndex back into it when a list pick is
 * kept. The progress bar and check box exist only if buildView() created them, so their getters
 * return null otherwise.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's plain dialog: an optional title, message, check box prompt, progress spinner,
 * single-choice list or custom view, and up to two buttons. Built with {@link Builder}; a button
 * runs its callback and then closes the dialog.
 */
public class DialogHandle extends Dialog {

    /**
     * The horizontal placement of the title and message text.
     */
    public enum DialogGravity {
        START, CENTER, END;

        /**
         * CENTER maps to CENTER_HORIZONTAL, so only the horizontal position changes and the text
         * keeps its default vertical placement.
         */
        int toGravity() {
            switch (this) {
                case CENTER:
                    return Gravity.CENTER_HORIZONTAL;
                case END:
                    return Gravity.END;
                default:
                    return Gravity.START;
            }
        }
    }

    /**
     * A button tap; which tells the button.
     */
    public interface ButtonCallback {
        /**
         * The dialog passed is the one shown; which is NEGATIVE or POSITIVE, depending on the
         * button that addButton wired.
         */
        void onClick(@Nullable DialogHandle dialog, @Nullable DialogClickEvent which);
    }

    /**
     * A pick in the single-choice list; returning true keeps the pick.
     */
    public interface ListCallback {
        /**
         * If this returns false, the list checks the previous selection again instead of the
         * tapped row.
         */
        boolean onSelection(DialogHandle dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Kept after construction, because the list click handler updates selectedIndex in it and
     * getTag reads from it.
     */
    private final Builder builder;
    /**
     * Set only by buildView when progress was requested; otherwise it stays null.
     */
    private ProgressBar progressView;
    /**
     * Set only when checkBoxPrompt was non-null.
     */
    private CheckBox checkBox;
    private View dialogView;

    /**
     * buildView must run before setContentView, and it is also what fills progressView and
     * checkBox.
     */
    protected DialogHandle(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        if (builder.cancelListener != null) {
            setOnCancelListener(builder.cancelListener);
        }
        dialogView = buildView();
        setContentView(dialogView);
    }

    /** The dialog's content: the custom view it was given, or the view it built. */
    @Nullable
    public View getDialogView() {
        return dialogView;
    }

    @Nullable
    public ProgressBar getProgressView() {
        return progressView;
    }

    @Nullable
    public Object getTag() {
        return builder.tag;
    }

    /**
     * With no check box on the dialog, this reports false.
     */
    public boolean isPromptCheckBoxChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    /**
     * A custom view replaces every standard part, so the title, message, list and buttons set on
     * the builder are not shown with it. Otherwise the parts are stacked in this order: title,
     * spinner, message, check box, list, button row.
     */
    private View buildView() {
        Context context = builder.context;
        if (builder.customView != null) {
            // A view that still has a parent cannot be added elsewhere, so it is detached first.
            // This lets the same view be reused by a second dialog.
            ViewGroup parent = (ViewGroup) builder.customView.getParent();
            if (parent != null) {
                parent.removeView(builder.customView);
            }
            if (builder.backgroundRes != 0) {
                builder.customView.setBackgroundResource(builder.backgroundRes);
            }
            return builder.customView;
        }
        // Converts 24 dp to pixels. At density 2.0 that is 48 px on the left, top and right, and
        // 24 px at the bottom.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        if (builder.backgroundRes != 0) {
            root.setBackgroundResource(builder.backgroundRes);
        }
        // An empty or null title adds no title view at all.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            if (builder.titleTypeface != null) {
                title.setTypeface(builder.titleTypeface);
            }
            if (builder.titleGravity != null) {
                title.setGravity(builder.titleGravity.toGravity());
            }
            root.addView(title);
        }
        if (builder.progress) {
            progressView = new ProgressBar(context);
            // A color of 0 counts as not set, so the theme's spinner tint stays.
            if (builder.progressColor != 0) {
                progressView.setIndeterminateTintList(ColorStateList.valueOf(builder.progressColor));
            }
            root.addView(progressView);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            // As with the spinner, 0 leaves the theme's text color.
            if (builder.contentColor != 0) {
                content.setTextColor(builder.contentColor);
            }
            if (builder.contentGravity != null) {
                content.setGravity(builder.contentGravity.toGravity());
            }
            root.addView(content);
        }
        if (builder.checkBoxPrompt != null) {
            checkBox = new CheckBox(context);
            // Unboxing is safe here because null was excluded above; the value only sets the
            // initial tick.
            checkBox.setChecked(builder.checkBoxPrompt);
            root.addView(checkBox);
        }
        if (!builder.items.isEmpty()) {
            final ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, builder.items));
            // The default of -1, or any index past the end, leaves no row checked.
            if (builder.selectedIndex >= 0 && builder.selectedIndex < builder.items.size()) {
                list.setItemChecked(builder.selectedIndex, true);
            }
            // With no callback every tap is kept. When the callback returns false, the ListView
            // has already checked the tapped row, so the row stored in selectedIndex is checked
            // again.
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.listCallback == null
                        || builder.listCallback.onSelection(this, view, position, builder.items.get(position))) {
                    builder.selectedIndex = position;
                } else {
                    list.setItemChecked(builder.selectedIndex, true);
                }
            });
            root.addView(list);
        }
        // The button row is added only if at least one label is non-empty. Negative is added
        // before positive, and the row is end-aligned, so the positive button ends up last.
        if (!TextUtils.isEmpty(builder.positiveText) || !TextUtils.isEmpty(builder.negativeText)) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            addButton(buttons, builder.negativeText, DialogClickEvent.NEGATIVE, builder.onNegative);
            addButton(buttons, builder.positiveText, DialogClickEvent.POSITIVE, builder.onPositive);
            root.addView(buttons);
        }
        return root;
    }

    private void addButton(LinearLayout buttons, CharSequence text, final DialogClickEvent event,
                           final ButtonCallback callback) {
        // An empty label means no button for that event, even if a callback was set.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(getContext());
        // Converts 12 dp to pixels of padding on every side; at density 3.0 that is 36 px.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        // The callback runs before dismiss, so it can still read state such as
        // isPromptCheckBoxChecked. A null callback just closes the dialog.
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, event);
            }
            dismiss();
        });
        buttons.addView(button);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private Typeface titleTypeface;
        private CharSequence content;
        private int backgroundRes;
        private int contentColor;
        private DialogGravity titleGravity;
        private DialogGravity contentGravity;
        /**
         * Dialogs can be cancelled unless this is turned off.
         */
        private boolean cancelable = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private ButtonCallback onPositive;
        private ButtonCallback onNegative;
        /**
         * Null means no check box; non-null gives the initial tick.
         */
        private Boolean checkBoxPrompt;
        private boolean progress;
        private int progressColor;
        private DialogInterface.OnCancelListener cancelListener;
        private final List<CharSequence> items = new ArrayList<>();
        /**
         * -1 means no row is preselected.
         */
        private int selectedIndex = -1;
        private ListCallback listCallback;
        private View customView;
        private Object tag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The first face is used for the title; the second (for the message) may be null.
         */
        public Builder titleTypeface(Typeface titleTypeface, Typeface contentTypeface) {
            this.titleTypeface = titleTypeface;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder backgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder contentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        public Builder titleGravity(DialogGravity gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder contentGravity(DialogGravity gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /**
         * A check box under the message, ticked when the value is true; null shows none.
         */
        public Builder checkBoxPrompt(Boolean checked) {
            this.checkBoxPrompt = checked;
            return this;
        }

        /**
         * Any call turns the spinner on.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public Builder progressColor(int color) {
            this.progressColor = color;
            return this;
        }

        public Builder cancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Replaces any earlier items. Null leaves the list empty. The entries are copied, so later
         * changes to the caller's list do not reach the dialog.
         */
        public Builder items(List<String> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            return this;
        }

        /**
         * Only has an effect when items were also given.
         */
        public Builder singleChoiceItems(int selectedIndex, ListCallback callback) {
            this.selectedIndex = selectedIndex;
            this.listCallback = callback;
            return this;
        }

        /**
         * The view fills the dialog in place of the standard parts.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public Builder setContentView(View view, boolean wrapInScrollView) {
            return customView(view, wrapInScrollView);
        }

        /**
         * The same with the view inflated from a layout resource.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            // Inflating with a null root drops the layout_ attributes of the layout's root
            // element.
            return customView(android.view.LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder layout(int layoutRes, boolean wrapInScrollView) {
            return customView(layoutRes, wrapInScrollView);
        }

        public Builder setLayout(int layoutRes, boolean wrapInScrollView) {
            return customView(layoutRes, wrapInScrollView);
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Every call builds a new dialog that shares this builder. A kept list pick in one dialog
         * changes the preselected row for dialogs created later, and a custom view moves to the
         * newest dialog.
         */
        public DialogHandle create() {
            return new DialogHandle(this);
        }

        public DialogHandle build() {
            return create();
        }

        /**
         * Creates and shows in one step, returning the dialog so it can be dismissed later.
         */
        public DialogHandle show() {
            DialogHandle dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
