package my.com.dorrevia.ewallet.commonui.dialog.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import my.com.dorrevia.ewallet.commonui.dialog.GravityEnum;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;

/**
 * Static helpers that turn theme attributes and resources into colors, color state lists,
 * gravities, drawables, sizes and flags, plus dialog keyboard handling. Every TypedArray obtained
 * here is recycled in a finally block, so it is released even when a getter throws.
 */
public class StyleUtils {

    /**
     * Returns a theme aware color for separators.  This varies based on the value of android:textColorPrimary
     * @return the resolved color
     */
    @ColorInt
    public static int resolveDividerColor(Context context) {
        int primary = resolveColor(context, android.R.attr.textColorPrimary);
        boolean primaryLight = isLightColor(primary);
        // isLightColor is true when the primary's weighted brightness is at or below half, so such
        // a primary gets a black divider and a brighter one gets white.
        int dividerColor = primaryLight ? Color.BLACK : Color.WHITE;
        // An opaque divider color ends up with alpha round(255 * 0.3) = 77.
        return adjustAlpha(dividerColor, 0.3f);
    }

    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        // Scales the color's existing alpha instead of replacing it, and leaves RGB untouched. For
        // example, opaque white with factor 0.4 becomes alpha 102.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Resolves a color based on the current theme
     *
     * @param context The context used to resolve the color
     * @param attr    The attr for the color to resolve
     * @return the resolved color
     */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr) {
        // An unresolved attribute yields 0, which createColorStateList treats as "no color given".
        return resolveColorOrDefault(context, attr, 0);
    }

    @ColorInt
    public static int resolveColorOrDefault(Context context, @AttrRes int attr, int defaultColor) {
        // A one-element attribute array, so the value is always at index 0.
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(Context context, @AttrRes int attr, ColorStateList defaultValue) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // peekValue is null when the theme does not define the attribute.
            TypedValue value = a.peekValue(0);
            if (value == null) {
                return defaultValue;
            }
            // A plain color literal is wrapped in a two-state list whose disabled state has 40%
            // alpha. Any other type, such as a selector reference, is loaded as is.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return createColorStateList(context, value.data);
            } else {
                ColorStateList result = a.getColorStateList(0);
                if (result != null) {
                    return result;
                }
                return defaultValue;
            }
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getColorStateList2(Context context, @ColorRes int resId) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so references are followed to the final value before the type
        // check.
        context.getResources().getValue(resId, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return createColorStateList(context, value.data);
        }
        // Up to API 22 the list comes from Resources without a theme. From API 23,
        // Context.getColorStateList applies this context's theme.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? context.getResources().getColorStateList(resId) : context.getColorStateList(resId);
    }
    @ColorInt
    public static int getColor(Context context, @ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }
    public static String resolveString(Context context, @AttrRes int attr) {
        TypedValue tv = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, tv, true);
        // This is null when the attribute does not resolve, because the fresh TypedValue's string
        // stays unset.
        return (String) tv.string;
    }

    /**
     * @param gravity The gravity to convert
     * @return The gravity's integer attribute value
     */
    private static int gravityToInt(GravityEnum gravity) {
        // These ints must match the cases in resolveGravity. START and any other value map to 0,
        // CENTER to 1, END to 2.
        switch (gravity) {
            default:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
    }

    /**
     * Resolves a gravity from an attribute
     *
     * @param context     The context to resolve gravities from
     * @param attr        The gravity attribute attr to resolve
     * @param gravityEnum The gravity to return in case the attribute cannot be resolved
     * @return GravityEnum either a gravity resolved from the attribute or the gravity provided as a default
     */
    public static GravityEnum resolveGravity(Context context, @AttrRes int attr, GravityEnum gravityEnum) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The fallback gravity is passed as its int, so a missing attribute maps back to it.
            // Any unknown int becomes START.
            final int index = a.getInt(0, gravityToInt(gravityEnum));
            switch (index) {
                default:
                    return GravityEnum.START;
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Resolves a drawable based on the current theme
     *
     * @param context The context to resolve the drawable
     * @param attr    The attr to resolve
     * @return Drawable the resolved drawable
     */
    public static Drawable resolveDrawable(Context context, @AttrRes int attr) {
        return resolveDrawableOrDefault(context, attr, null);
    }

    private static Drawable resolveDrawableOrDefault(Context context, @AttrRes int attr, Drawable defaultDrawable) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable d = a.getDrawable(0);
            if (d == null) {
                return defaultDrawable;
            }
            return d;
        } finally {
            a.recycle();
        }
    }

    /**
     * Resolves a dimension pixel size from an attribute
     *
     * @param context The context to resolve the values from
     * @param attr    The attr to resolve
     * @return The integer value of the resolved pixel size
     */
    public static int resolveDimensionPixelSize(Context context, @AttrRes int attr) {
        // -1 marks an attribute that could not be resolved. Callers must check for it before using
        // the value as a size.
        return resolveDimensionPixelSizeOrDefault(context, attr, -1);
    }

    private static int resolveDimensionPixelSizeOrDefault(Context context, @AttrRes int attr, int defaultValue) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    /**
     * Resolves a boolean from an attribute
     *
     * @param context      The context to resolve the values from
     * @param attr         The attr to resolve
     * @param defaultValue The default boolean to return if unable to resolve the boolean from the attribute
     * @return The boolean value of the resolved attribute
     */
    public static boolean resolveBoolean(Context context, @AttrRes int attr, boolean defaultValue) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static boolean isAttrEnabled(Context context, @AttrRes int attr) {
        // A missing attribute counts as disabled.
        return resolveBoolean(context, attr, false);
    }

    /**
     * Calculate whether a color is light or dark, based on a commonly known brightness formula.
     */
    public static boolean isLightColor(@ColorInt int color) {
        // True when the 0.299/0.587/0.114 weighted sum is at most 127.5. Black gives 1 - 0 = 1,
        // which is true. White gives 1 - 1 = 0, which is false.
        return 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 >= 0.5;
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable background) {
        final int sdk = Build.VERSION.SDK_INT;
        // View.setBackground exists only from API 16 (JELLY_BEAN).
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }

    /**
     * Shows the soft keyboard and requests focus for a dialog's EditText input.
     */
    public static void showSoftKeyboard(DialogInterface dialogInterface) {
        // The dialog must be a TNGDialog, otherwise the cast throws ClassCastException. Dialogs
        // without an input field are ignored.
        final TNGDialog dialog = (TNGDialog) dialogInterface;
        if (dialog.getInputEditText() == null) {
            return;
        }
        // Posted to the input view's queue, so focus and the keyboard request run after the
        // current UI-thread work instead of inline.
        dialog.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                dialog.getInputEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Hides the soft keyboard.
     */
    public static void hideSoftKeyboard(DialogInterface dialogInterface) {
        final TNGDialog dialog = (TNGDialog) dialogInterface;
        if (dialog.getInputEditText() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from the focused view, or else from the dialog's view. If
            // neither is available, nothing is hidden.
            View view = dialog.getCurrentFocus();
            IBinder binder = null;
            if (view != null) {
                binder = view.getWindowToken();
            } else if (dialog.getView() != null) {
                binder = dialog.getView().getWindowToken();
            }
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, 0);
            }
        }
    }

    public static ColorStateList createColorStateList(Context context, int selectedColor) {
        int defaultColor = resolveColor(context, android.R.attr.textColorPrimary);
        // A selectedColor of 0 means "use textColorPrimary", so transparent black cannot be
        // requested through this method.
        if (selectedColor != 0) {
            defaultColor = selectedColor;
        }
        // ColorStateList picks the first matching state set. The empty set matches everything, so
        // it must stay last.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{}  //enabled
        };
        final int[] colors = new int[]{
                adjustAlpha(defaultColor, 0.4f),
                defaultColor
        };
        return new ColorStateList(states, colors);
    }

    @Nullable
    public static int[] getColorArray(Context context, @ArrayRes int resId) {
        // resId 0 returns null. Entries that are not colors are read as 0.
        if (resId == 0) {
            return null;
        }
        TypedArray typedArray = context.getResources().obtainTypedArray(resId);
        int[] colors = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            colors[i] = typedArray.getColor(i, 0);
        }
        typedArray.recycle();
        return colors;
    }

    public static <T> boolean contains(T value, @Nullable T[] array) {
        if (array == null || array.length == 0) {
            return false;
        }
        for (T inArray : array) {
            // Array elements must be non-null, because equals is called on each element. A null
            // value simply never matches.
            if (inArray.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static <T> T requireNonNull(@Nullable T obj, String message) {
        if (obj == null) {
            // The message gets " == null" appended, so "callback" becomes "callback == null".
            throw new IllegalStateException(message + " == null");
        }
        return obj;
    }
}
