/*
 * The dialog view is built in code, once, in the constructor from a Builder's settings.
 * Builder.build passes the builder itself to the constructor. The constructor applies the cancel
 * flags and dismiss listener, builds and sets the view, then makes the window background
 * transparent. The dialog keeps the builder: getters read tag and customView from it, and the
 * list's click handler writes the chosen index back into it. Values read at click time, namely
 * autoDismiss and the list callback, follow later builder changes; everything else is fixed once
 * the view is built.
 */
package my.com.dorrevia.ewallet.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The wallet's dialog: an optional title, message, check box, progress spinner, single-choice
 * list or custom view (a view or a layout, which findViewById then reaches), and a positive and a
 * negative button. Built with {@link Builder}; a button runs its callback and then, unless
 * autoDismiss(false), closes the dialog.
 */
public class TNGDialog extends Dialog {

    /**
     * A button tap; which tells the button.
     */
    public interface SingleButtonCallback {
        void onClick(TNGDialog dialog, DialogAction which);
    }

    /**
     * The button listener the screens' permission prompts take.
     */
    public interface OnClickListener {
        void onClick(TNGDialog dialog, DialogAction which);
    }

    /**
     * A pick in the single-choice list; returning true keeps the pick.
     */
    public interface ListCallbackSingleChoice {
        /**
         * When this returns false, the list re-checks the previously chosen row, or unchecks the
         * tapped row if nothing was chosen before.
         */
        boolean onSelection(TNGDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * The builder is shared with the list listener, which stores each accepted pick in its
     * selectedIndex.
     */
    private final Builder builder;
    /**
     * These views stay null unless buildView made the matching part; a custom view leaves all
     * three null.
     */
    private View view;
    private TextView contentView;
    private ProgressBar progressView;
    private CheckBox checkBox;

    protected TNGDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // The window feature has to be requested before setContentView. Android rejects a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag governs both the back key and taps outside the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
        // buildView fills contentView, progressView and checkBox as side effects, so their getters
        // only have values after this line.
        view = buildView();
        setContentView(view);
        if (getWindow() != null) {
            // The window is made transparent so only the background chosen by applyBackground
            // shows, not the theme's window frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final Builder getBuilder() {
        return builder;
    }

    @Nullable
    public Object getTag() {
        return builder.tag;
    }

    /**
     * Returns the same object as getTag.
     */
    @Nullable
    public Object getDialogTag() {
        return builder.tag;
    }

    /** The root view of the dialog. */
    public final View getView() {
        return view;
    }

    /** The message text view, or null when the dialog has no message. */
    @Nullable
    public final TextView getContentView() {
        return contentView;
    }

    @Nullable
    public final View getCustomView() {
        return builder.customView;
    }

    /** This dialog has no text input. */
    @Nullable
    public EditText getInputEditText() {
        return null;
    }

    @Nullable
    public ProgressBar getProgressBar() {
        return progressView;
    }

    public boolean isPromptCheckBoxChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    /**
     * Priority order is resource, then explicit color, then white. White is only used for the
     * built layout, so a custom view without an explicit background keeps its own. A separate flag
     * marks the color as set because 0 (transparent) is a valid color. contentColor and
     * widgetColor, by contrast, treat 0 as unset.
     */
    private void applyBackground(View target) {
        if (builder.backgroundRes != 0) {
            target.setBackgroundResource(builder.backgroundRes);
        } else if (builder.backgroundColorSet) {
            target.setBackgroundColor(builder.backgroundColor);
        } else if (builder.customView == null) {
            target.setBackgroundColor(Color.WHITE);
        }
    }

    private View buildView() {
        Context context = builder.context;
        if (builder.customView != null) {
            // A view can have only one parent, and setContentView would throw if the custom view
            // were still attached elsewhere, for example from an earlier build with the same
            // builder.
            ViewGroup parent = (ViewGroup) builder.customView.getParent();
            if (parent != null) {
                parent.removeView(builder.customView);
            }
            applyBackground(builder.customView);
            // Returning here means title, message, spinner, check box, list and buttons are all
            // ignored when a custom view is set.
            return builder.customView;
        }
        // 24dp in pixels. At density 2.0 this gives 48px on the top and sides, and 24px at the
        // bottom.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        applyBackground(root);
        // The parts are stacked in this order: title, spinner, message, check box, list, buttons.
        // Each part is added only when it was configured.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            title.setTextColor(Color.BLACK);
            if (builder.mediumFont != null) {
                title.setTypeface(builder.mediumFont);
            }
            root.addView(title);
        }
        if (builder.progress) {
            progressView = new ProgressBar(context);
            // 0 keeps the spinner's default tint.
            if (builder.widgetColor != 0) {
                progressView.setIndeterminateTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            root.addView(progressView);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            contentView = new TextView(context);
            contentView.setText(builder.content);
            if (builder.contentColor != 0) {
                contentView.setTextColor(builder.contentColor);
            }
            if (builder.regularFont != null) {
                contentView.setTypeface(builder.regularFont);
            }
            root.addView(contentView);
        }
        // Boolean.FALSE shows an unticked box, while null shows none.
        if (builder.checkboxPrompt != null) {
            checkBox = new CheckBox(context);
            checkBox.setChecked(builder.checkboxPrompt);
            root.addView(checkBox);
        }
        if (!builder.items.isEmpty()) {
            final ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, builder.items));
            // An index outside the list, such as -1, or 5 with 3 items, checks no row. It is still
            // kept in the builder.
            if (builder.selectedIndex >= 0 && builder.selectedIndex < builder.items.size()) {
                list.setItemChecked(builder.selectedIndex, true);
            }
            // By the time this listener runs, the ListView has already checked the tapped row, so
            // a rejection has to undo it. Example: row 1 chosen, row 3 tapped, callback returns
            // false, row 1 is checked again and selectedIndex stays 1. With no callback, every tap
            // is accepted.
            list.setOnItemClickListener((parent, itemView, position, id) -> {
                if (builder.listCallbackSingleChoice == null
                        || builder.listCallbackSingleChoice.onSelection(this, itemView, position, builder.items.get(position))) {
                    builder.selectedIndex = position;
                } else if (builder.selectedIndex >= 0) {
                    list.setItemChecked(builder.selectedIndex, true);
                } else {
                    list.setItemChecked(position, false);
                }
            });
            root.addView(list);
        }
        // The button row is added only if at least one label is non-empty.
        if (!TextUtils.isEmpty(builder.positiveText) || !TextUtils.isEmpty(builder.negativeText)) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            // Negative is added first, so in the end-aligned row it sits left of positive.
            addButton(buttons, builder.negativeText, DialogAction.NEGATIVE, builder.onNegativeCallback);
            addButton(buttons, builder.positiveText, DialogAction.POSITIVE, builder.onPositiveCallback);
            root.addView(buttons);
        }
        return root;
    }

    private void addButton(LinearLayout buttons, CharSequence text, final DialogAction action,
                           final SingleButtonCallback callback) {
        // A button with an empty label is not shown, even if it has a callback.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView button = new TextView(getContext());
        // 12dp of padding on every side, for example 36px at density 3.0.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTypeface(builder.mediumFont != null ? builder.mediumFont : Typeface.DEFAULT_BOLD);
        // The action is stored as the view's tag, so code holding the button view can tell which
        // one it is.
        button.setTag(action);
        button.setOnClickListener(v -> {
            // The callback runs before the dismissal, while the check box and list state can still
            // be read from the dialog.
            if (callback != null) {
                callback.onClick(this, action);
            }
            // autoDismiss is read from the builder at click time, not when the button was made.
            if (builder.autoDismiss) {
                dismiss();
            }
        });
        buttons.addView(button);
    }

    /**
     * Collects settings; each setter returns the builder for chaining. Every build() makes a new
     * dialog that shares this builder, including its selectedIndex and custom view.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected Typeface mediumFont;
        protected Typeface regularFont;
        protected int backgroundRes;
        protected int backgroundColor;
        protected boolean backgroundColorSet;
        protected int contentColor;
        protected int widgetColor;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        /**
         * Dialogs are cancelable and close after a button tap unless told otherwise.
         */
        protected boolean cancelable = true;
        protected boolean autoDismiss = true;
        protected DialogInterface.OnDismissListener dismissListener;
        protected final List<CharSequence> items = new ArrayList<>();
        /**
         * -1 means no row is chosen.
         */
        protected int selectedIndex = -1;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        protected boolean progress;
        /**
         * Tri-state: null means no check box, otherwise the box's starting state.
         */
        protected Boolean checkboxPrompt;
        protected View customView;
        protected Object tag;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        /**
         * getText keeps any styling the string resource has, unlike getString.
         */
        public Builder title(@StringRes int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(@StringRes int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder negativeText(@StringRes int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(CharSequence message) {
            this.negativeText = message;
            return this;
        }

        /**
         * The medium face is used for the title and buttons, the regular one for the message;
         * either may be null.
         */
        public Builder typeface(@Nullable Typeface medium, @Nullable Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder backgroundResource(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /** A drawable (or color) resource drawn behind the dialog's view. */
        public Builder backgroundDrawable(@DrawableRes int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * The flag lets a color of 0 (transparent) take effect, overriding the default white.
         */
        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            this.backgroundColorSet = true;
            return this;
        }

        /**
         * 0 leaves the message in the default text color.
         */
        public Builder contentColor(@ColorInt int color) {
            this.contentColor = color;
            return this;
        }

        /** The color of the progress spinner. */
        public Builder widgetColor(@ColorInt int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onPositive(@Nullable SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(@Nullable SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** false keeps the dialog open after a button's callback ran. */
        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * Replaces the list rather than appending to it; null or empty leaves no list, so none is
         * shown.
         */
        public Builder items(@Nullable Collection<? extends CharSequence> collection) {
            this.items.clear();
            if (collection != null) {
                this.items.addAll(collection);
            }
            return this;
        }

        /**
         * Also replaces the list; calling this with no arguments clears it.
         */
        public Builder items(CharSequence... items) {
            this.items.clear();
            for (CharSequence item : items) {
                this.items.add(item);
            }
            return this;
        }

        /**
         * The index is not checked here; buildView ignores one that is out of range.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        /** An indeterminate spinner; max is not used. */
        public Builder progress(boolean indeterminate, int max) {
            // The indeterminate flag is not read either; any call turns the spinner on.
            this.progress = true;
            return this;
        }

        /** A check box under the message, ticked when the value is true; null shows none. */
        public Builder showCheckbox(@Nullable Boolean checked) {
            this.checkboxPrompt = checked;
            return this;
        }

        /** The view fills the dialog in place of the standard parts. */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            // Inflating with a null parent drops the layout_ attributes of the layout's root view.
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder tag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Each call makes a new dialog and builds a new view from the current settings.
         */
        public TNGDialog build() {
            return new TNGDialog(this);
        }

        /**
         * The shown dialog is returned so the caller can dismiss it or read its state later.
         */
        public TNGDialog show() {
            TNGDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
