/*
 * Hosts one page of a multi-page security-question setup, where each list row offers its own set
 * of candidate questions, read from the fragment arguments. For each row the user picks a question
 * in a wheel picker and then answers it by typing, choosing a date, or picking an option,
 * depending on the question's answer display type. The picked question and its answer for each row
 * go into two parallel arrays indexed by row, and mCurrentPosition says which row a write targets,
 * so it must be set before any write. The confirm button hands both arrays to the registered
 * CommitCallBack only once every row has a question and a non-empty answer, and the footer link
 * starts an alternative verification through VIEngine.
 */
package com.alipay.mobile.verifyidentity.business.security_virification.activity;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.mobile.verifyidentity.base.adapter.ListViewAdapter;
import com.alipay.mobile.verifyidentity.base.adapter.ViewHolder;
import com.alipay.mobile.verifyidentity.business.security_virification.R;
import com.alipay.mobile.verifyidentity.business.security_virification.bean.QuestionItem;
import com.alipay.mobile.verifyidentity.business.security_virification.bean.QuestionItem.QuestionsOptions;
import com.alipay.mobile.verifyidentity.business.security_virification.widget.SinglePicker;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;
import com.alipay.mobile.verifyidentity.uitools.language.TextManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetSecurityFragment extends Fragment {
    /**
     * Index of the question to pre-select in every row; only values from 0 to the row's size minus
     * 1 take effect, and -1 or any out-of-range value leaves the row unselected.
     */
    private int default_seleted_index;
    private boolean has_others;
    private String next_button;
    /**
     * Answer per row, parallel to questionItemArr and sized to the number of rows; null or empty
     * means the row is unanswered.
     */
    private String[] answerId;
    private String form_button;
    private String from_title;
    private int page_size;
    private int page_number;
    private TextView tv_center;
    private ScrollView sv_container;
    private ListView listView;
    private TextView change_method;
    private String foot_tip;
    /**
     * One entry per list row, each entry being that row's candidate questions; its size fixes the
     * lengths of answerId and questionItemArr.
     */
    private ArrayList<List<QuestionItem>> adapterList;
    private SecuritySetQuestionAdapter securitySetQuestionAdapter;
    /**
     * Question chosen per row, null until the row gets one, either by default or from the picker.
     */
    private QuestionItem[] questionItemArr;
    private View v;
    private TextView tv_confirm;
    private String verifyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later call returns the same view without reading the
        // arguments again.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_set_security, container, false);
            init();
        }
        return v;
    }

    private void init() {
        verifyId = getArguments().getString("verifyId");
        // initView must run first because initData writes to the views it looks up, such as
        // listView and tv_confirm.
        initView();
        initData();
    }

    /**
     * Copies the page settings out of the arguments, sizes the per-row arrays, binds the adapter
     * and labels the buttons; the serialized question list must be present, or the size calls
     * fail.
     */
    private void initData() {
        Bundle args = getArguments();
        page_size = args.getInt("pageSize");
        page_number = args.getInt("pageNum");
        from_title = args.getString("form_title");
        form_button = args.getString("form_button");
        next_button = args.getString("next_button");
        foot_tip = args.getString("foot_tip");
        default_seleted_index = args.getInt("default_selectindex");
        has_others = args.getBoolean("HAS_OTHERS");
        adapterList = (ArrayList<List<QuestionItem>>) args.getSerializable("set_security_bundle");
        questionItemArr = new QuestionItem[adapterList.size()];
        answerId = new String[adapterList.size()];
        securitySetQuestionAdapter = new SecuritySetQuestionAdapter(getActivity(), adapterList, R.layout.security_setquestion_item);
        listView.setAdapter(securitySetQuestionAdapter);
        // The last page shows the form button text, and earlier pages show the next text; for
        // example pageSize 2 with pageNum 1 gets next_button.
        if (page_size == page_number) {
            tv_confirm.setText(form_button);
        } else {
            tv_confirm.setText(next_button);
        }
        if (!TextUtils.isEmpty(from_title)) {
            tv_center.setText(from_title);
        }
        // The switch-method link appears only when a footer tip is given and the arguments say
        // other methods exist.
        if (!TextUtils.isEmpty(foot_tip) && has_others) {
            change_method.setText(foot_tip);
            change_method.setVisibility(View.VISIBLE);
        }
        sv_container.smoothScrollTo(0, 0);
    }

    /**
     * Binds one row per candidate-question list, where position is the row index into the per-row
     * arrays.
     */
    private class SecuritySetQuestionAdapter extends ListViewAdapter<List<QuestionItem>> {
        public SecuritySetQuestionAdapter(Context mContext, ArrayList<List<QuestionItem>> mDatas, int itemLayoutId) {
            super(mContext, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, final List<QuestionItem> item, final int position) {
            // Shows the choose-a-question prompt only while this row has no question yet, so a
            // rebind does not overwrite the chosen question text.
            if (questionItemArr[position] == null) {
                TextView tv_question = holder.getView(R.id.tv_question);
                tv_question.setText(TextManager.getText().chooseQuestion());

            }
            EditText editText = holder.getView(R.id.editText);
            editText.setHint(TextManager.getText().enterAnswer());
            // Tapping the title records which row is active before opening the picker, because the
            // picker's result is written at mCurrentPosition.
            holder.getView(R.id.rl_title).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentPosition = position;
                    showQuestionDialog(item, holder);
                }
            });

            // A valid default index auto-selects that question the first time the row is bound;
            // isDefault true keeps focus from jumping into the field.
            if (default_seleted_index != -1 && default_seleted_index < item.size() && default_seleted_index >= 0) {
                if (questionItemArr[position] == null) {
                    mCurrentPosition = position;
                    setVirifySecurityQuestion(default_seleted_index, item.get(default_seleted_index), holder, item, true);
                }
                // q问题只有一个的情况下，不可更改，默认选中
                if (default_seleted_index == 0 && item.size() == 1) {
                    holder.getView(R.id.iv_choose_icon).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.rl_title).setClickable(false);
                } else {
                    holder.getView(R.id.iv_choose_icon).setVisibility(View.VISIBLE);
                    holder.getView(R.id.rl_title).setClickable(true);
                }
            } else {
                // 未选择问题
                if (!isChooseBottomDialogItem) {
                    // isChooseBottomDialogItem is shared by the whole fragment, so the answer
                    // field is locked only while no row anywhere has had a question chosen.
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                }
            }
        }
    }

    private void initView() {
        sv_container = (ScrollView) v.findViewById(R.id.sv_container);
        listView = (ListView) v.findViewById(R.id.listView);
        tv_center = (TextView) v.findViewById(R.id.tv_center);

        tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The background from setTvConfirmState is only visual, so completeness is checked
                // again here before committing.
                if (isSeleteAll() && mCommitCallBack != null) {
                    mCommitCallBack.commit(answerId, questionItemArr, page_size, page_number);
                }
            }
        });

        change_method = (TextView) v.findViewById(R.id.change_method);
        change_method.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds the extra info for VIEngine: the verification type "1", the module "MENU"
                // and this page's verifyId from the arguments.
                Map<String, Object> extInfos = new HashMap<>();
                extInfos.put("verifyType", String.valueOf(1));
                extInfos.put("module", "MENU");
                extInfos.put("verifyId", verifyId);
                // Both listener callbacks are empty, so this fragment does not react to the result
                // of the started verification.
                VIEngine.verify(getActivity(), 8008, 9000, extInfos, null, new VIEngine.VIListener() {

                    @Override
                    public void onVerifyAction(VIAction action) {
                    }

                    @Override
                    public void onVerifyResult(VIResult result) {
                    }
                }, null);
            }
        });
    }

    /**
     * Returns false at the first row with an empty answer or no question; with zero rows both
     * loops are skipped and it returns true.
     */
    private boolean isSeleteAll() {
        for (int i = 0; i < answerId.length; i++) {
            if (TextUtils.isEmpty(answerId[i])) {
                return false;
            }
        }
        for (int i = 0; i < questionItemArr.length; i++) {
            if (questionItemArr[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the picked content and index in the shared fields and applies them to the row at
     * mCurrentPosition, so callers must set that row first.
     */
    private void setVirifySecurityQuestion(int position, QuestionItem item, ViewHolder holder, List<QuestionItem> questionItems, boolean isDefault) {
        bottomDialogItemContent = item.getContent();
        bottomDialogItemPosition = position;
        isChooseBottomDialogItem = true;
        setListAdapterAfterClickBottomQuestion(bottomDialogItemContent, bottomDialogItemPosition, holder, questionItems, mCurrentPosition, isDefault);
    }

    /**
     * Last picked item's content and index, from either the question picker or the answer picker.
     */
    String bottomDialogItemContent;

    int bottomDialogItemPosition;

    /**
     * Becomes true after the first question selection and is never reset here.
     */
    boolean isChooseBottomDialogItem = false;

    /**
     * Opens a wheel picker over one row's candidate questions; the picked question is applied to
     * the row stored in mCurrentPosition before the picker opened.
     */
    private void showQuestionDialog(final List<QuestionItem> mQuestionItems, final ViewHolder holder) {
        SinglePicker<QuestionItem> picker = new SinglePicker<>(getActivity(), mQuestionItems);
        picker.setCanceledOnTouchOutside(false);
        // Starts the wheel on the default question when it is in range, and otherwise on the first
        // question.
        if (default_seleted_index != -1 && default_seleted_index < mQuestionItems.size() && default_seleted_index >= 0) {
            picker.setSelectedIndex(default_seleted_index);
        } else {
            picker.setSelectedIndex(0);
        }
        picker.setCycleDisable(true);
        picker.setDividerColor(getResources().getColor(R.color.pick_line));
        picker.setDividerRatio(0);
        picker.setTextPadding(15);
        picker.setLineSpaceMultiplier(3);
        picker.setTopLineColor(getResources().getColor(R.color.pick_line));
        picker.setCancelTextColor(getResources().getColor(R.color.pick_cancle));
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_color));
        picker.setTextColor(getResources().getColor(R.color.pick_black));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<QuestionItem>() {
            @Override
            public void onItemPicked(int index, QuestionItem item) {

                setVirifySecurityQuestion(index, item, holder, mQuestionItems, false);
            }
        });
        picker.show();
    }

    /**
     * Prepares the answer field of a row for the chosen question: it resets listeners and filters,
     * shows the question, clears a stale answer, records the question, and then sets up input
     * according to the answer display type.
     */
    private void setListAdapterAfterClickBottomQuestion(String content, int position, ViewHolder viewHolder, List<QuestionItem> questionItems, final int listViewPosition, boolean isDefault) {
        viewHolder.getView(R.id.rl_edit).setVisibility(View.VISIBLE);
        EditText editText = viewHolder.getView(R.id.editText);
        // The watcher added by an earlier selection is kept in the view tag and removed here, so
        // watchers do not pile up when a row's question changes.
        Object oldWatcher = editText.getTag(R.id.editText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
            editText.setTag(R.id.editText, null);
        }
        // The symbol filter runs before the 100-character cap.
        editText.setFilters(new InputFilter[]{inputFilter, new LengthFilter(100)});
        editText.setHint(TextManager.getText().enterAnswer());
        TextView tv_question = viewHolder.getView(R.id.tv_question);
        tv_question.setText(content);
        viewHolder.getView(R.id.iv_red_point).setVisibility(View.INVISIBLE);
        // 如果answer选中的问题跟现在选中的问题春不，删除answer
        if (questionItemArr[listViewPosition] != null && !TextUtils.isEmpty(questionItemArr[listViewPosition].getContent())) {
            // The answer is cleared only when a different question replaces an earlier one;
            // picking the same question again keeps the typed answer.
            if (!questionItemArr[listViewPosition].getContent().equals(content)) {
                editText.setText("");
                addAnswerId(null);
            }
        }
        // Writes at mCurrentPosition, which callers set to the same row as listViewPosition.
        addQuestionId(questionItems.get(position));
        String display_format = questionItems.get(position).getAnswerDisplayType();
        // The display type must be non-null, because equalsIgnoreCase is called on it; for a type
        // other than the four matched here, no answer input is set up.
        if (display_format.equalsIgnoreCase("DATE")) {
            // Not focusable, so a tap opens the date dialog and no keyboard appears.
            editText.setFocusable(false);
            editText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCurrentPosition = listViewPosition;
                    final Calendar c = Calendar.getInstance();
                    DatePickerDialog datepickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, and month and day are zero-padded; for
                            // example monthOfYear 2, day 5 and year 1990 give "03/05/1990", which
                            // is both shown and stored as the answer.
                            String month = (monthOfYear + 1) + "";
                            String day = "" + dayOfMonth;
                            if (monthOfYear + 1 < 10) {
                                month = "0" + (monthOfYear + 1);
                            }
                            if (dayOfMonth < 10) {
                                day = "0" + dayOfMonth;
                            }
                            editText.setText(month + "/" + day + "/" + year);
                            addAnswerId(month + "/" + day + "/" + year);
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    DatePicker datePicker = datepickerDialog.getDatePicker();
                    // Limits the dialog to dates from January 1, 1900 to now; any exception from
                    // setting these limits is swallowed, and the dialog still opens.
                    try {
                        Calendar min = Calendar.getInstance();
                        min.set(Calendar.YEAR, 1900);
                        min.set(Calendar.MONTH, Calendar.JANUARY);
                        min.set(Calendar.DAY_OF_MONTH, 1);
                        datePicker.setMinDate(min.getTimeInMillis());
                        datePicker.setMaxDate(System.currentTimeMillis());
                    } catch (Exception e) {
                    }
                    datepickerDialog.show();
                }
            });
        } else if (display_format.equalsIgnoreCase("TEXT") || display_format.equalsIgnoreCase("NUMBER")) {
            // An auto-selected question only drops the click listener and does not request focus,
            // so loading the page does not put the cursor into this row.
            if (isDefault) {
                // 默认选中的问题设置为不可输入状态(系统默认选中第一个问题的场景)
                editText.setOnClickListener(null);
            } else {
                editText.setOnClickListener(null);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
            }
            if (display_format.equalsIgnoreCase("TEXT")) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Within this branch the type is NUMBER, so a digits-only key listener is
                // installed on top of the numeric input type.
                if (display_format.equalsIgnoreCase("NUMBER")) {
                    editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }
            }
            TextWatcher answerWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Removing the leading space changes the Editable, which calls this method
                    // again, so each call removes one space until none is left; for example "  ab"
                    // becomes "ab" after two nested calls.
                    if (s.toString().startsWith(" ", 0)) {
                        s.delete(0, 1);
                    }
                    mCurrentPosition = listViewPosition;
                    // The trimmed text is stored, so an answer made only of spaces counts as empty
                    // in isSeleteAll.
                    addAnswerId(s.toString().trim());
                }
            };
            editText.addTextChangedListener(answerWatcher);
            // Stored under the editText id so the next question selection for this row can find
            // and remove this watcher.
            editText.setTag(R.id.editText, answerWatcher);
        } else if (display_format.equalsIgnoreCase("PULL_DOWN") || display_format.equalsIgnoreCase("PINGPU")) {
            // Option answers come only from the picker, so the field takes no focus and a tap
            // opens the option list for this row's question.
            editText.setFocusable(false);
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentPosition = listViewPosition;
                    List<QuestionsOptions> optionsList = null;
                    QuestionItem mQuestionItem = questionItems.get(position);
                    optionsList = mQuestionItem.getQuestionsOptionsList();
                    showAnswerDialog(optionsList, viewHolder);
                }
            });
        }
    }

    /**
     * Shows the options of one question in a wheel picker, always starting at the first option,
     * and writes the pick to the row in mCurrentPosition.
     */
    private void showAnswerDialog(final List<QuestionsOptions> questionsOptions, final ViewHolder holder) {
        SinglePicker<QuestionsOptions> picker = new SinglePicker<>(getActivity(), questionsOptions);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setDividerColor(getResources().getColor(R.color.pick_line));
        picker.setDividerRatio(0);
        picker.setTextPadding(15);
        picker.setLineSpaceMultiplier(3);
        picker.setTopLineColor(getResources().getColor(R.color.pick_line));
        picker.setCancelTextColor(getResources().getColor(R.color.pick_cancle));
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_color));
        picker.setTextColor(getResources().getColor(R.color.pick_black));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<QuestionsOptions>() {

            @Override
            public void onItemPicked(final int index, QuestionsOptions item) {
                // The option's value becomes the stored answer, while
                // setListAdapterAfterClickBottomAnswer displays the option's text.
                bottomDialogItemContent = item.getValue();
                bottomDialogItemPosition = index;
                setListAdapterAfterClickBottomAnswer(bottomDialogItemContent, bottomDialogItemPosition, holder, questionsOptions);
            }
        });
        picker.show();
    }

    /**
     * No watcher is attached in option mode, so setting the display text here does not overwrite
     * the stored value; the field then stays unfocusable, so the keyboard does not open.
     */
    private void setListAdapterAfterClickBottomAnswer(String content, int position, ViewHolder viewHolder, final List<QuestionsOptions> questionsOptions) {
        addAnswerId(content);
        EditText mEditText = viewHolder.getView(R.id.editText);
        mEditText.setText(questionsOptions.get(position).getText());
        mEditText.setFocusableInTouchMode(false);
        mEditText.setFocusable(false);
        mEditText.requestFocus();
    }

    /**
     * Writes an answer for the row in mCurrentPosition and then refreshes the confirm button
     * background.
     */
    private void addAnswerId(String mEditText) {
        answerId[mCurrentPosition] = mEditText;
        setTvConfirmState();
    }

    /**
     * Writes the chosen question for the row in mCurrentPosition and then refreshes the confirm
     * button background.
     */
    private void addQuestionId(QuestionItem item) {
        questionItemArr[mCurrentPosition] = item;
        setTvConfirmState();
    }

    /**
     * Swaps the confirm background between the selected and unselected drawables after each write,
     * based on isSeleteAll.
     */
    private void setTvConfirmState() {
        if (isSeleteAll()) {
            tv_confirm.setBackgroundResource(R.drawable.confirm_selected);
        } else {
            tv_confirm.setBackgroundResource(R.drawable.confirm_unselected);
        }
    }

    /**
     * Row index that addAnswerId and addQuestionId write to; every click or selection handler sets
     * it before writing.
     */
    private int mCurrentPosition;

    // Rejects any input containing emoji characters
    InputFilter inputFilter = new InputFilter() {

        // The first two ranges are surrogate-pair ranges, and the third is a range in the Basic
        // Multilingual Plane.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // Returning an empty string drops the whole inserted chunk, not just the matching
            // character, so pasted text with one matching character inserts nothing; returning
            // null accepts the input unchanged.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }

    };

    /**
     * May be null, in which case the confirm button does nothing.
     */
    public CommitCallBack mCommitCallBack;

    public void setCommitCallBack(CommitCallBack mCommitCallBack) {
        this.mCommitCallBack = mCommitCallBack;
    }

    public interface CommitCallBack {
        /**
         * Receives the per-row answer and question arrays, indexed the same way as the list rows,
         * together with this page's size and number.
         */
        void commit(String[] answerId, QuestionItem[] questionItemArr, int page_size, int page_number);

        void onVerifyResult(VIResult result);
    }
}
