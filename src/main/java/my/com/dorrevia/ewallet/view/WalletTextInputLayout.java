/*
 * A compound text field that inflates a layout holding a hint label, left and right hint labels,
 * an auto-complete edit field, an error icon, error text and an underline. It restyles them among
 * four InputState values by changing underline colour and thickness, text colours and cursor tint.
 * Focus changes and an optional validator decide the state. After each text change the validator's
 * hasError verdict is recorded in the shared state field, and gaining focus reapplies that
 * recorded state. Setters return this for chaining, and the three state colour setters take
 * resource ids that only affect later setState calls.
 */
package my.com.dorrevia.ewallet.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.view.FontAutoCompleteTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;

public class WalletTextInputLayout extends LinearLayout {

  private TextView hintView, leftHintView, rightHintView;
  private FontAutoCompleteTextView editText;
  private TextView errorView;
  private Context context;
  private View lineView;
  /**
   * These three are colour resource ids, not ARGB values; each state application resolves them
   * through ContextCompat.getColor.
   */
  private int normalColor = R.color.color_FF787878;
  private int editColor = R.color.color_FF0064FF;
  private int errorColor = R.color.color_FFFF3B30;
  /**
   * Underline heights in dp, converted to pixels by dpToPx when applied.
   */
  private static final int thinLineHeight = 1;
  private static final int thickLineHeight = 2;
  private String hint;
  private ImageView errorIcon;
  private TextWatcher textWatcher;
  /**
   * Last verdict written by the text watcher; it stays null until a validator reports, and
   * setState itself never writes it.
   */
  private InputState state;
  private int defaultHeight = 72;
  /**
   * Reapplied to leftHintView on every state application, so only text given through
   * setLeftHintText survives a state change.
   */
  private String leftHintText = "";
  private boolean stateEnabled = true;
  /**
   * When true, losing focus keeps Edit or Error styling instead of dropping to Normal.
   */
  private boolean noFocusChange = false;
  /**
   * When true, the hint and left hint labels are hidden after focus loss unless the recorded state
   * is Error.
   */
  private boolean onlyEditTextMode = false;

  public WalletTextInputLayout(Context context) {
    super(context);
    init(context);
  }

  public WalletTextInputLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public WalletTextInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void init(Context context) {
    // attachToRoot is true, so the inflated views become children of this layout and the
    // findViewById lookups below resolve against them.
    LayoutInflater.from(context).inflate(R.layout.custom_text_input_layout, this, true);

    this.context = context;
    hintView = (TextView) findViewById(R.id.tv_hint);
    editText = (FontAutoCompleteTextView) findViewById(R.id.edit_text);
    rightHintView = (TextView) findViewById(R.id.tv_right_hint);
    leftHintView = (TextView) findViewById(R.id.tv_left_hint);
    errorIcon = (ImageView) findViewById(R.id.iv_error);
    lineView = findViewById(R.id.line);
    errorView = (TextView) findViewById(R.id.tv_show_error);

    // Loaded before the focus listener runs; filled input gets the medium face and empty input the
    // regular one.
    mediumTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Medium.ttf");
    regularTypeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Regular.ttf");
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        hintView.setVisibility(View.VISIBLE);
        // Trimmed, so whitespace-only input counts as empty. For "ab " the cursor below is placed
        // at 2, not at the end.
        String inputStr = editText.getText().toString().trim();
        leftHintView.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(inputStr)) {
          leftHintView.setTypeface(regularTypeface);
          editText.setTypeface(regularTypeface);
        } else {
          leftHintView.setTypeface(mediumTypeface);
          editText.setTypeface(mediumTypeface);
        }

        if (hasFocus) {//edit
          // The placeholder is cleared while editing so only the floating label shows; the blur
          // branch restores it from hint.
          editText.setHint("");
          hintView.setVisibility(View.VISIBLE);
          editText.setSelection(inputStr.length());

          // Restores the validator's last verdict, so a field left in Error shows red again when
          // refocused.
          if (state != null) {
            setState(state);
          } else {
            setState(InputState.Edit);
          }

        } else {
          editText.setHint(hint);
          // Blur outcomes: with noFocusChange a recorded Error stays Error and anything else
          // becomes Edit; without it the field always goes to Normal.
          if (noFocusChange) {
            if (state == InputState.Error) {
              setState(InputState.Error);
            } else {
              setState(InputState.Edit);
            }
          } else {
            setState(InputState.Normal);
          }

          if (onlyEditTextMode) {
            if (state == InputState.Error) {
              hintView.setVisibility(VISIBLE);
              leftHintView.setVisibility(VISIBLE);
            } else {
              hintView.setVisibility(View.GONE);
              leftHintView.setVisibility(View.GONE);
            }
          } else {
            hintView.setVisibility(View.VISIBLE);
            leftHintView.setVisibility(View.VISIBLE);
          }
        }
      }
    });


    // Each callback is forwarded to the validator, and without one typing never changes the state.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (validator != null) {
          validator.onBeforeChange(s, start, count, after);
        }
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (validator != null) {
          validator.onChange(s, start, before, count);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        if(validator!=null){
          if (validator.hasError(s.toString())) {
            // The state is recorded before it is applied so a later focus gain or blur can restore
            // it.
            WalletTextInputLayout.this.state = InputState.Error;
            setState(InputState.Error);
          } else {
            WalletTextInputLayout.this.state = InputState.Edit;
            setState(InputState.Edit);
          }
        }

      }
    };

    editText.addTextChangedListener(textWatcher);
  }

  private Typeface mediumTypeface;
  private Typeface regularTypeface;

  /**
   * The underline is styled first, then the texts. Nothing only hides the underline and leaves
   * text colours as they were.
   */
  public void setState(InputState state) {
    applyStateLine(state);
    applyStateColors(state);
  }

  private void applyStateLine(InputState state) {
    switch (state) {
      case Normal:
        applyLineColor(normalColor, thinLineHeight);
        break;
      case Edit:
        applyLineColor(editColor, thickLineHeight);
        break;
      case Error:
        applyLineColor(errorColor, thickLineHeight);
        break;
      case Nothing:
        lineView.setVisibility(INVISIBLE);
        break;
    }
  }

  private void applyLineColor(int color, int heightDp) {
    // color is a resource id here, and heightDp is converted to pixels on the existing layout
    // params.
    lineView.setBackgroundColor(ContextCompat.getColor(context, color));
    lineView.getLayoutParams().height = TngDenstityUtils.dpToPx(context, heightDp);
  }

  private void applyStateColors(InputState state) {
    // leftHintText starts as "", so without setLeftHintText each state change blanks the left
    // hint.
    leftHintView.setText(leftHintText);

    switch (state) {
      case Normal:
        hintView.setTextColor(ContextCompat.getColor(context, normalColor));
        leftHintView.setTextColor(ContextCompat.getColor(context, normalColor));
        editText.setTextColor(ContextCompat.getColor(context, normalColor));
        errorView.setTextColor(ContextCompat.getColor(context, normalColor));
        break;
      case Edit:
        hintView.setTextColor(ContextCompat.getColor(context, editColor));
        leftHintView.setTextColor(ContextCompat.getColor(context, editColor));
        editText.setTextColor(ContextCompat.getColor(context, editColor));
        // In Edit the error text keeps the normal colour; only Error paints it with errorColor.
        errorView.setTextColor(ContextCompat.getColor(context, normalColor));
        // Cursor tints are fixed ARGB literals, so setEditColor and setErrorColor do not change
        // them. Normal leaves the cursor with its last tint.
        setCursorColor(editText, 0xFF0064FF);
        break;
      case Error:
        hintView.setTextColor(ContextCompat.getColor(context, errorColor));
        leftHintView.setTextColor(ContextCompat.getColor(context, errorColor));
        editText.setTextColor(ContextCompat.getColor(context, errorColor));
        errorView.setTextColor(ContextCompat.getColor(context, errorColor));
        setCursorColor(editText, 0xFFFF3B30);
        break;
    }
  }

  enum InputState {
    Normal, Edit, Error, Nothing
  }

  /**
   * height is in dp and applies to the inner ll_edit_layout, not to this view.
   */
  public WalletTextInputLayout setEditLayoutHeight(int height) {
    LinearLayout layout = (LinearLayout) findViewById(R.id.ll_edit_layout);
    layout.getLayoutParams().height = TngDenstityUtils.dpToPx(context, height);
    return this;
  }


  public void setNoFocusChangeColor(boolean noFocusChange){
    this.noFocusChange = noFocusChange;
  }

  public void setOnlyEditText(boolean onlyEditText) {
    this.onlyEditTextMode = onlyEditText;
  }

  public EditText getEditText() {
    return editText;
  }

  public String getWalletText(){
    return editText.getText().toString();
  }

  public WalletTextInputLayout setHintVisibility(int visibility) {
    hintView.setVisibility(visibility);
    return this;
  }

  public WalletTextInputLayout setHintText(String text) {
    hintView.setVisibility(VISIBLE);
    hintView.setText(text);
    return this;
  }

  /**
   * The parameter is applied in sp units despite its name; the same holds for the other size
   * setters.
   */
  public WalletTextInputLayout setHintTextSize(int  dp) {
    hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
    return this;
  }

  /**
   * Takes a resolved colour int, unlike setErrorTextColor, which takes a resource id.
   */
  public WalletTextInputLayout setHintTextColor(int color) {
    hintView.setTextColor(color);
    return this;
  }

  public WalletTextInputLayout setLeftHintTextSize(int  dp) {
    leftHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
    return this;
  }


  public WalletTextInputLayout setLeftHintText(String text) {
    // Stored as well as shown, because applyStateColors rewrites the label from this field.
    leftHintText = text;
    leftHintView.setText(text);
    return this;
  }

  public WalletTextInputLayout setEditTextSize(int  dp) {
    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
    return this;
  }

  public WalletTextInputLayout setInputType(int inputType) {
    editText.setInputType(inputType);
    return this;
  }

  /**
   * The stored hint is what the blur branch puts back as the placeholder; it also sets the label
   * and makes the edit field visible.
   */
  public WalletTextInputLayout setHint(String hint) {
    this.hint = hint;
    hintView.setText(hint);
    if (editText != null) {
      editText.setVisibility(VISIBLE);
      editText.setHint(hint);
    }
    return this;
  }

  public WalletTextInputLayout setNormalColor(int normalColor) {
    this.normalColor = normalColor;
    return this;
  }

  public WalletTextInputLayout setEditColor(int editColor) {
    this.editColor = editColor;
    return this;
  }

  public WalletTextInputLayout setErrorColor(int errorColor) {
    this.errorColor = errorColor;
    return this;
  }

  private String errorText,errorHint;

  /**
   * setErrorText and setErrorHint write the same errorView, so the later call's text is the one
   * shown.
   */
  public WalletTextInputLayout setErrorText(String errorText) {
    this.errorText = errorText;
    errorView.setText(errorText);
    return this;
  }

  public WalletTextInputLayout setErrorHint(String hint) {
    this.errorHint = hint;
    errorView.setText(hint);
    return this;
  }
  public WalletTextInputLayout setErrorTextColor(int color) {
    // color is a resource id resolved against this view's context.
    errorView.setTextColor(ContextCompat.getColor(context,color));
    return this;
  }

  public WalletTextInputLayout setErrorVisibility(int visibility) {
    errorView.setVisibility(visibility);
    return this;
  }

  /**
   * Also forces the icon visible, so a later setErrorIconVisibility is needed to hide it.
   */
  public WalletTextInputLayout setErrorIcon(int resId) {
    errorIcon.setVisibility(VISIBLE);
    errorIcon.setImageResource(resId);
    return this;
  }

  public WalletTextInputLayout setErrorIconVisibility(int visibility) {
    errorIcon.setVisibility(visibility);
    return this;
  }

  public WalletTextInputLayout setRightHintText(String text){
    rightHintView.setText(text);
    return this;
  }

  public WalletTextInputLayout setRightHintVisibility(int visibility){
    rightHintView.setVisibility(visibility);
    return this;
  }

  public WalletTextInputLayout setRightHintTextSize(int  dp){
    rightHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP,dp);
    return this;
  }

  public WalletTextInputLayout setRightHintTextColor(int color){
    rightHintView.setTextColor(color);
    return this;
  }

  public WalletTextInputLayout setAllowedCharacters(String chars) {
    // Replaces the edit field's key listener; only characters in chars are accepted from key
    // input.
    editText.setKeyListener(DigitsKeyListener.getInstance(chars));
    return this;
  }

  public WalletTextInputLayout setMaxLength(int maxLength) {
    // Replaces every existing input filter with a single length filter.
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    return this;
  }

  public WalletTextInputLayout setStateEnabled(boolean stateEnabled) {
    this.stateEnabled = stateEnabled;
    return this;
  }

  /**
   * This is the instance registered in init, so passing it to removeTextChangedListener on
   * getEditText stops validation updates.
   */
  public TextWatcher getTextWatcher() {
    return textWatcher;
  }


  // Tints the cursor drawable through reflection on TextView internals; failures are ignored.
  private void setCursorColor(EditText view, int color) {
    try {
      // Reads the resource id of the cursor drawable held by the TextView.
      Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
      fCursorDrawableRes.setAccessible(true);
      int mCursorDrawableRes = fCursorDrawableRes.getInt(view);
      // The cursor drawable is stored on the TextView's internal editor object, fetched here.
      Field fEditor = TextView.class.getDeclaredField("mEditor");
      fEditor.setAccessible(true);
      Object editor = fEditor.get(view);
      // The field is looked up on the editor's runtime class, not on TextView.
      Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
      fCursorDrawable.setAccessible(true);
      Drawable[] drawables = {view.getContext().getResources().getDrawable(mCursorDrawableRes)};
      // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the given one.
      drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
      // The editor field expects an array, so a one-element array holding the tinted drawable is
      // stored.
      fCursorDrawable.set(editor, drawables);
    } catch (Exception ignored) {
    }
  }

  /**
   * Replaces any previous validator; passing null stops state changes driven by typing.
   */
  public void setValidator(WalletTextWatcher textWatcher) {
    this.validator = textWatcher;
  }

  private WalletTextWatcher validator;

  /**
   * onBeforeChange and onChange get the raw TextWatcher arguments, and hasError gets the full text
   * after each edit, where true switches the field to Error and false to Edit.
   */
  public interface WalletTextWatcher {

    void onBeforeChange(CharSequence s, int start, int count, int after);

    boolean hasError(String value);

    void onChange(CharSequence s, int start, int before, int count);
  }

}
