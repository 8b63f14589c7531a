/*
 * Shows a list of security questions and hands the tapped one back to the caller as an activity
 * result. The "Questiontype" extra picks either a four-question set (type one, also the default)
 * or a nine-question set (type two). In both sets the service keys come from a string array
 * resource, and the shown text comes from MultilingualHelper, which is given the matching array
 * entry. Four parallel lists share one index per question, and a click packs the values at that
 * index into the result and finishes. initViews sets up the title and finds the list first, then
 * builds the adapter, and only then loads the questions, because the loaders call the adapter.
 */
package my.com.dorrevia.ewallet.ui.newprofile.sq;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.growthmap.event.RegistrationTracker;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.user.adapter.SelectQuestionAdapter;
import my.com.dorrevia.user.multilang.SelectQuestionMultiLangProvider;

/**
 * 选择安全问题
 */
public class SelectQuestionActivity extends BaseActivity {
    /**
     * Intent extra that selects the question set; readIntentType falls back to
     * SELECTQUESTIONTYPE_ONE when it is missing.
     */
    public static final String SELECTQUESTIONCODETYPE = "Questiontype";
    /**
     * Request code callers start this screen with; SQChangeActivity checks it in onActivityResult
     * before reading the extras.
     */
    public static final int SELECTQUESTIONCODENUM = 10001;
    public static final String SELECTQUESTIONCODE = "SelectQuestionCode";
    public static final String SELECTQUESTIONKEY = "SelectQuestionKey";


    public static final int SELECTQUESTIONTYPE_ONE = 1;
    public static final int SELECTQUESTIONTYPE_TWO = 2;

    public static final String SERVICE_KEY = "ServiceKey";
    public static final String SERVICE_ANSWER = "ServiceAnswer";

    private RecyclerView questionList;
    /**
     * Parallel lists where index i in each one describes the same question. The texts and codes
     * lists are filled in place and given to the adapter, while the keys and answers lists are
     * replaced by array-backed lists in the loaders.
     */
    private List<String> questionTexts = new LinkedList<String>();
    private List<String> questionCodes = new LinkedList<String>();
    private List<String> serviceKeys = new LinkedList<String>();
    private List<String> serviceAnswers = new LinkedList<String>();
    private SelectQuestionAdapter questionAdapter;
    private CommonTitleView titleView;
    /**
     * Taken from the "result" extra and handed to the adapter with each data update.
     */
    private String previousResult;
    private SelectQuestionMultiLangProvider textProvider;


    @Override
    protected int getLayout() {
        return my.com.dorrevia.ewallet.R.layout.activity_select_question;
    }

    @Override
    protected void initViews() {
        textProvider = new SelectQuestionMultiLangProvider();
        initTitleView();
        initAdapter();
        readIntentType();
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    private void initAdapter() {
        // questionList must already be found by initTitleView, or this call would act on a null
        // field.
        questionList.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new SelectQuestionAdapter(this, questionTexts, questionCodes);
        questionList.setAdapter(questionAdapter);
        questionAdapter.notifyDataSetChanged();
        questionAdapter.setOnItemClickListenner(position -> {
            // The bounds check uses serviceKeys. Before a set loads, or for an unknown type, that
            // list is empty, so every click is ignored and no result is set.
            if (position >= 0 && position < serviceKeys.size()) {
                RegistrationTracker.spmMonitorOnClick(SelectQuestionActivity.this, "a1117.b9592.c23039.d42773", "clicked", RegistrationTracker.getProfileChannel());
                Intent data = new Intent();
                // Both text extras carry the localised text, and both service extras carry the raw
                // array entry. For example, in type one, position 0 returns key1 twice and
                // strings[0] twice.
                data.putExtra(SELECTQUESTIONKEY, questionTexts.get(position));
                data.putExtra(SELECTQUESTIONCODE, questionCodes.get(position));
                data.putExtra(SERVICE_KEY, serviceKeys.get(position));
                data.putExtra(SERVICE_ANSWER, serviceAnswers.get(position));
                // RESULT_OK is what SQChangeActivity requires before it accepts the result.
                // Closing through the title's left button finishes without setting a result, which
                // Android reports as RESULT_CANCELED.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    private void initTitleView() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleVisibleDefault(textProvider.getSQATitle());
        titleView.setOnLeftClick(view -> finish());

        // The list view id comes from the ewallet resources, while the title view id comes from
        // the funding resources.
        questionList = (RecyclerView) findViewById(my.com.dorrevia.ewallet.R.id.Rv_Select_Question_list);
    }

    private void readIntentType() {
        Intent intent = getIntent();
        if (intent != null) {
            previousResult = getIntent().getStringExtra("result");
            // The title's left control shows the close icon, and its click was already set to
            // finish in initTitleView.
            titleView.setLeftTitleImage(my.com.dorrevia.ewallet.R.drawable.close);
            // Any exception thrown while loading is caught and dropped. For example, an array
            // shorter than the indices read stops the load before any text is added, so the list
            // stays empty.
            try {
                int paramsList = intent.getIntExtra(SELECTQUESTIONCODETYPE, SELECTQUESTIONTYPE_ONE);

                switch (paramsList) {
                    case SELECTQUESTIONTYPE_ONE:
                        loadRegistQuestions();
                        break;

                    case SELECTQUESTIONTYPE_TWO:
                        loadQuestions();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Reads entries 0 to 3 of regist_question_key, so that array needs at least four items.
     */
    private void loadRegistQuestions() {

        String[] strings = getResources().getStringArray(my.com.dorrevia.ewallet.R.array.regist_question_key);
        // Arrays.asList gives a fixed-size list backed by the array, and both fields get an equal
        // list, so each question's service key and service answer are the same string.
        serviceKeys = Arrays.asList(strings);
        serviceAnswers = Arrays.asList(strings);

        // Each copywriting key is paired with the array entry at the same index, so text position
        // i lines up with service key i.
        final String key1 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.movie", strings[0]);
        final String key2 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.school", strings[1]);
        final String key3 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.company", strings[2]);
        final String key4 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.nickname", strings[3]);

        questionTexts.add(key1);
        questionTexts.add(key2);
        questionTexts.add(key3);
        questionTexts.add(key4);

        // The code list holds the same localised strings as the text list.
        questionCodes.add(key1);
        questionCodes.add(key2);
        questionCodes.add(key3);
        questionCodes.add(key4);

        // The adapter receives the filled lists together with previousResult.
        questionAdapter.updateItemsData(questionTexts, questionCodes, previousResult);
    }

    /**
     * Reads entries 0 to 8 of the question array. The copywriting keys for entries 5 to 8 are the
     * same four keys the type-one set uses for entries 0 to 3.
     */
    private void loadQuestions() {
        String[] strings = getResources().getStringArray(my.com.dorrevia.ewallet.R.array.question);
        serviceKeys = Arrays.asList(strings);
        serviceAnswers = Arrays.asList(strings);

        final String key1 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.first_car", strings[0]);

        final String key2 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.born", strings[1]);

        final String key3 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.colour", strings[2]);

        final String key4 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.food", strings[3]);

        final String key5 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.celebrity", strings[4]);

        final String key6 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.movie", strings[5]);

        final String key7 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.school", strings[6]);

        final String key8 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.company", strings[7]);

        final String key9 = MultilingualHelper.INSTANCE.getCopyWritingString("sqa.table.question.nickname", strings[8]);

        questionTexts.add(key1);
        questionTexts.add(key2);
        questionTexts.add(key3);
        questionTexts.add(key4);
        questionTexts.add(key5);
        questionTexts.add(key6);
        questionTexts.add(key7);
        questionTexts.add(key8);
        questionTexts.add(key9);

        questionCodes.add(key1);
        questionCodes.add(key2);
        questionCodes.add(key3);
        questionCodes.add(key4);
        questionCodes.add(key5);
        questionCodes.add(key6);
        questionCodes.add(key7);
        questionCodes.add(key8);
        questionCodes.add(key9);

        // The nine-question lists reach the adapter the same way as in the type-one set.
        questionAdapter.updateItemsData(questionTexts, questionCodes, previousResult);
    }
}
