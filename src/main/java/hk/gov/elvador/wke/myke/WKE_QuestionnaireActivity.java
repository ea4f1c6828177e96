/*
 * Runs a multiple-choice questionnaire one question at a time, scoring each chosen answer and
 * collecting quoted tag strings, then posts the results with Retrofit and finishes. onCreate reads
 * a preference to decide whether first-open questions come before the mandatory ones, loads
 * questions, labels and scores from array resources into parallel lists, and shows question 0.
 * Each answer tap goes through buttonClick, which advances questionCount and either redraws
 * through updateViews or, after the last question, calls submitAnswerScore. On first open the
 * score request runs before the daily-tag request; otherwise only the daily-tag request is sent.
 */
package hk.gov.elvador.wke.myke;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;
import hk.gov.elvador.wke.myke.Model.QuestionnaireDailyAPIResponse;
import hk.gov.elvador.wke.myke.Model.WKE_QuestionnaireAPI;
import hk.gov.elvador.wke.myke.Model.WKE_QuestionnaireDailyAPI;
import hk.gov.elvador.wke.myke.Model.WKE_QuestionnaireResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WKE_QuestionnaireActivity extends BaseActivity {

    private static final String TAG = "WKE_QuestionnaireActivity";

    /**
     * Both hold this activity and are set in onCreate; the network callbacks use context for their
     * toasts.
     */
    Activity activity;
    Context context;
    /**
     * Created and immediately dismissed in onCreate so that submitAnswerScore can show it later;
     * the submit callbacks dismiss it before finishing.
     */
    private ProgressDialog loadingDialog;

    /**
     * Index of the question on screen, which is also the number already answered; it indexes
     * questions, answers, answerScore and questionPictureResource together.
     */
    int questionCount=0;
    /**
     * Sum of the chosen answers' scores; it is sent only on first open.
     */
    int totalScore=0;
    /**
     * Set by the first touch on any answer row so that only one icon is marked per question;
     * updateViews clears it.
     */
    boolean rowSelected = false;

    /**
     * questions, answers and answerScore are parallel lists filled by loadQuestions: entry n holds
     * question n's text, its answer labels, and one score per label in the same order.
     */
    private List<String> questions = new ArrayList<>();
    private List<List<String>> answers = new ArrayList<>();
    private List<List<Integer>> answerScore = new ArrayList<>();
    /**
     * These three lists hold the six bound answer rows in order, filled by fillTextViewToArray;
     * index i is answer number i+1.
     */
    private List<TextView> answerTextView = new ArrayList<>();
    private List<LinearLayout> answerRowView = new ArrayList<>();
    private List<Integer> questionPictureResource = new ArrayList<>();
    private List<ImageView> answerIcons = new ArrayList<>();

    /**
     * Each tag already carries its own double quotes, so List.toString yields a JSON-like array,
     * e.g. ["Sustainable", "Innovative"].
     */
    List<String> onceOffTags = new ArrayList<>();
    List<String> dailyTags = new ArrayList<>();

    /**
     * True only on the launch where the "first run" preference was unset; it decides which
     * question sets and pictures load and whether the score request is sent.
     */
    private boolean firstOpen = false;

    @BindView(R.id.Question_Textview) TextView questionTextView;

    @BindView(R.id.answer_section_linearLayout) LinearLayout answerSectionLinearLayout;
    @BindView(R.id.answer_1_text) TextView answerText1;
    @BindView(R.id.answer_2_text) TextView answerText2;
    @BindView(R.id.answer_3_text) TextView answerText3;
    @BindView(R.id.answer_4_text) TextView answerText4;
    @BindView(R.id.answer_5_text) TextView answerText5;
    @BindView(R.id.answer_6_text) TextView answerText6;

    @BindView(R.id.answer_1_linearLayout) LinearLayout answerRow1;
    @BindView(R.id.answer_2_linearLayout) LinearLayout answerRow2;
    @BindView(R.id.answer_3_linearLayout) LinearLayout answerRow3;
    @BindView(R.id.answer_4_linearLayout) LinearLayout answerRow4;
    @BindView(R.id.answer_5_linearLayout) LinearLayout answerRow5;
    @BindView(R.id.answer_6_linearLayout) LinearLayout answerRow6;

    /**
     * Each handler passes its row's 1-based answer number to buttonClick.
     */
    @OnClick(R.id.answer_1_linearLayout)
    public void onAnswer1Click(View view) {
        buttonClick(1);
    }
    @OnClick(R.id.answer_2_linearLayout)
    public void onAnswer2Click(View view) {
        buttonClick(2);
    }
    @OnClick(R.id.answer_3_linearLayout)
    public void onAnswer3Click(View view) {
        buttonClick(3);
    }
    @OnClick(R.id.answer_4_linearLayout)
    public void onAnswer4Click(View view) {
        buttonClick(4);
    }
    @OnClick(R.id.answer_5_linearLayout)
    public void onAnswer5Click(View view) {
        buttonClick(5);
    }
    @OnClick(R.id.answer_6_linearLayout)
    public void onAnswer6Click(View view) {
        buttonClick(6);
    }

    @BindView(R.id.answer_1_icon) ImageView answerIcon1;
    @BindView(R.id.answer_2_icon) ImageView answerIcon2;
    @BindView(R.id.answer_3_icon) ImageView answerIcon3;
    @BindView(R.id.answer_4_icon) ImageView answerIcon4;
    @BindView(R.id.answer_5_icon) ImageView answerIcon5;
    @BindView(R.id.answer_6_icon) ImageView answerIcon6;

    @BindView(R.id.question_imageview) ImageView questionImageView;

    /**
     * Back to the map screen that opened the questionnaire, which then loads the journey.
     */
    void moveToNextView() {
        finish();
    }

    /**
     * Shows question questionCount with one row per answer label; rows beyond the label count
     * become INVISIBLE and keep their layout space. For example, a question with 3 labels shows
     * rows 1 to 3 and hides rows 4 to 6, and every icon is reset to unselected.
     */
    public void updateViews() {
        questionTextView.setText(questions.get(questionCount));
        for (int i = 0;i < answerRowView.size();i++) {
            if (i < answers.get(questionCount).size()) {
                answerTextView.get(i).setText(answers.get(questionCount).get(i));
                answerRowView.get(i).setVisibility(View.VISIBLE);
            } else {
                answerRowView.get(i).setVisibility(View.INVISIBLE);
            }
            answerIcons.get(i).setImageResource(R.drawable.notselected);
        }

        // Lets the touch listeners mark a row again for the new question.
        rowSelected = false;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Loads the question's drawable at screen width, with height 0 keeping its aspect ratio,
        // the same way the picture screen loads images.
        Picasso.with(this).load(questionPictureResource.get(questionCount)).resize(width, 0).transform(new WKE_BitmapTransform(width, height)).into(questionImageView);
    }

    public void buttonClick(int answerNumber) {
        // Ignores taps once every question has been answered, for example while the submission is
        // running.
        if(questionCount < questions.size()) {
            // answerNumber is 1-based, so answer 2 on the first question adds
            // answerScore.get(0).get(1).
            totalScore += answerScore.get(questionCount).get(answerNumber - 1);

            // On first open the first-open questions come first, so the two daily questions sit at
            // indexes 5 and 6; otherwise they are at 0 and 1.
            int dailyQuestionStartIndex = (firstOpen ? 5 : 0);
            //generate tags
            switch (questionCount){
                // Only answer 1 at index 3 or 4 adds a once-off tag; any other answer adds
                // nothing.
                case 3: {
                    if(answerNumber == 1) {
                        onceOffTags.add("\"Sustainable\"");
                    }
                    break;
                }
                case 4: {
                    if(answerNumber == 1) {
                        onceOffTags.add("\"Innovative\"");
                    }
                    break;
                }
            }

            // Each daily question adds exactly one tag: answer 1 gives the positive tag and any
            // other answer the negative one, so answers 1 then 3 give ["Active", "Downbeat"].
            if(questionCount == dailyQuestionStartIndex) {
                //daily question 1
                dailyTags.add(answerNumber == 1 ? "\"Active\"" : "\"Inactive\"");
            }

            if(questionCount == dailyQuestionStartIndex+1) {
                //daily question 2
                dailyTags.add(answerNumber == 1 ? "\"Upbeat\"" : "\"Downbeat\"");
            }

            // Incremented before the end check, so answering index size-1 makes it equal to size
            // and starts submission instead of a redraw.
            questionCount++;

            // Once answering the last question, start submitting
            if(questionCount == questions.size()){
                //submit answer here
                String fcmToken = PrefsWrapper.getInstance(this).getFacebookToken();
                // ANDROID_ID is sent with the token from PrefsWrapper in every request to identify
                // the device.
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                // The score goes as a decimal string, e.g. 12 becomes "12".
                submitAnswerScore(totalScore + "", fcmToken, deviceId);
            }
            else if(questionCount < questions.size()) {
                updateViews();
            }
        }
    }

    /**
     * Skipping finishes without sending anything, and the first-run preference was already cleared
     * in onCreate.
     */
    @OnClick(R.id.Skip_button)
    public void onSkipClicked(View view) {
        moveToNextView();
    }

    /**
     * Sends the daily tags with the token and device id, then dismisses the dialog and finishes
     * whether the call succeeds, returns an error status or fails.
     */
    protected void submitDailyAnswer(String facebookToken, String deviceId){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url_questionnaire))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        WKE_QuestionnaireDailyAPI questionnaireDailyAPI = retrofit.create(WKE_QuestionnaireDailyAPI.class);
        // Gives, for example, ["Active", "Upbeat"], because each tag carries its own quotes.
        String dailyTagStr = dailyTags.toString();
        Call<QuestionnaireDailyAPIResponse> call = questionnaireDailyAPI.submitQuestionnaireAnswer(dailyTagStr, facebookToken, deviceId);
        call.enqueue(new retrofit2.Callback<QuestionnaireDailyAPIResponse>() {
            @Override
            public void onResponse(Call<QuestionnaireDailyAPIResponse> call, Response<QuestionnaireDailyAPIResponse> response) {
                Log.d(TAG, "success to make http request");
                loadingDialog.dismiss();
                // An HTTP error status still arrives in onResponse; its error body text is toasted
                // and the activity finishes anyway.
                if(response.errorBody() != null){
                    try {
                        Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                moveToNextView();
            }

            @Override
            public void onFailure(Call<QuestionnaireDailyAPIResponse> call, Throwable t) {
                Log.d(TAG, "fail to make http request: " + t.getMessage());
                Toast.makeText(context, "Fail to submit questionnaire answers." + t.toString(),Toast.LENGTH_SHORT).show();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        moveToNextView();
                    }
                };

                // The dismiss and finish are posted through runOnUiThread so that they run on the
                // UI thread.
                runOnUiThread(runnable);
            }
        });
    }

    /**
     * Shows the loading dialog and starts the request chain; the dialog stays up until
     * submitDailyAnswer's callbacks or the score request's failure path dismiss it.
     */
    protected void submitAnswerScore(String score, String facebookToken, String deviceId){
        loadingDialog.show();
        // if this is first start, send all the tag to submit
        if(firstOpen) {
            // Make request of submit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url_questionnaire))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            WKE_QuestionnaireAPI questionnaireAPI = retrofit.create(WKE_QuestionnaireAPI.class);

            // With no once-off tags this is "[]".
            String tagStr = onceOffTags.toString();
            Call<WKE_QuestionnaireResponse> call = questionnaireAPI.submitQuestionnaireAnswer(score, tagStr, facebookToken, deviceId);
            call.enqueue(new retrofit2.Callback<WKE_QuestionnaireResponse>() {
                @Override
                public void onResponse(Call<WKE_QuestionnaireResponse> call, Response<WKE_QuestionnaireResponse> response) {
                    Log.d(TAG, "success to make http request");

                    // A response without a body means an error status; its text is toasted, but
                    // the daily request still follows.
                    if(response.body() == null){
                        try {
                            Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Chaining inside the callback makes the daily request start only after the
                    // score request has completed.
                    submitDailyAnswer(facebookToken, deviceId);
                }

                @Override
                public void onFailure(Call<WKE_QuestionnaireResponse> call, Throwable t) {
                    // On a transport failure the daily request is never sent; the dialog closes
                    // and the activity finishes.
                    Log.d(TAG, "fail to make http request: " + t.getMessage());
                    Toast.makeText(context, "Fail to submit questionnaire answers." + t.toString(),Toast.LENGTH_SHORT).show();

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            moveToNextView();
                        }
                    };

                    runOnUiThread(runnable);
                }
            });
        } else {
            // Later launches send only the daily tags; totalScore is not submitted.
            submitDailyAnswer(facebookToken, deviceId);
        }
    }

    /**
     * Appends one question set from three array resources: the question strings, plus two arrays
     * whose entries are themselves array resource ids, one per question, for scores and for
     * labels. Because it only appends, calling it for the first-open set and then the mandatory
     * set yields one continuous list.
     */
    void loadQuestions(int questionList, int scoreList, int answerList) {
        TypedArray mainList = getResources().obtainTypedArray(questionList);
        TypedArray scoreList_id = getResources().obtainTypedArray(scoreList);
        TypedArray answerList_id = getResources().obtainTypedArray(answerList);

        for (int i = 0;i < mainList.length(); i++)
            questions.add(mainList.getString(i));

        //process answer scores
        for (int i = 0;i < scoreList_id.length(); i++){
            // getResourceId returns -1 for an entry that is not a resource reference, and such
            // entries are skipped.
            int iterator_num = scoreList_id.getResourceId(i, -1);
            if (iterator_num >= 0){
                List<Integer> array = new ArrayList<>();
                answerScore.add(array);
                TypedArray answer_score_array = getResources().obtainTypedArray(iterator_num);
                for(int j = 0; j < answer_score_array.length(); j++){
                    // An entry that cannot be read as an integer counts as a score of 0.
                    array.add(answer_score_array.getInt(j, 0));
                }
                // Each TypedArray is recycled once read, as the TypedArray API requires.
                answer_score_array.recycle();
            }
        }
        //process answers
        for (int i = 0;i < answerList_id.length(); i++){
            int iterator_num = answerList_id.getResourceId(i, -1);
            if (iterator_num >= 0){
                List<String> array = new ArrayList<>();
                answers.add(array);
                TypedArray answer_array = getResources().obtainTypedArray(iterator_num);
                for(int j = 0; j < answer_array.length(); j++){
                    array.add(answer_array.getString(j));
                }
                answer_array.recycle();
            }
        }
        mainList.recycle();
        scoreList_id.recycle();
        answerList_id.recycle();
    }

    /**
     * The first-open set is appended before the mandatory set, which is why buttonClick offsets
     * the daily questions and fillTextViewToArray adds the first-open pictures first.
     */
    protected void loadQuestions() {
        //check whether first launch
        if(firstOpen) {
            //load list of resource IDs to arraylist
            loadQuestions(R.array.first_open_questionnaire_questions, R.array.questionnaire_answers_score, R.array.first_open_questionnaire_answers);
        }
        loadQuestions(R.array.mandatory_questionnaire_questions, R.array.mandatory_questionnaire_answers_score, R.array.mandatory_questionnaire_answers);
    }

    /**
     * Must run after ButterKnife.bind, because it reads the bound views, and after firstOpen is
     * set, because that decides which pictures are added.
     */
    void fillTextViewToArray(){
        answerTextView.add(answerText1);
        answerTextView.add(answerText2);
        answerTextView.add(answerText3);
        answerTextView.add(answerText4);
        answerTextView.add(answerText5);
        answerTextView.add(answerText6);
        answerRowView.add(answerRow1);
        answerRowView.add(answerRow2);
        answerRowView.add(answerRow3);
        answerRowView.add(answerRow4);
        answerRowView.add(answerRow5);
        answerRowView.add(answerRow6);
        answerIcons.add(answerIcon1);
        answerIcons.add(answerIcon2);
        answerIcons.add(answerIcon3);
        answerIcons.add(answerIcon4);
        answerIcons.add(answerIcon5);
        answerIcons.add(answerIcon6);

        if(firstOpen) {
            // The picture order follows loadQuestions: the first-open pictures q1 to q5 come
            // first, then q6 and q7.
            questionPictureResource.add(R.drawable.q1);
            questionPictureResource.add(R.drawable.q2);
            questionPictureResource.add(R.drawable.q3);
            questionPictureResource.add(R.drawable.q4);
            questionPictureResource.add(R.drawable.q5);
        }

        questionPictureResource.add(R.drawable.q6);
        questionPictureResource.add(R.drawable.q7);

        for(int index = 0;index < answerRowView.size();index++) {
            final int i = index;
            // Marks the touched row's icon on the first touch of each question; returning false
            // leaves the event unconsumed, so the row's @OnClick handler still fires.
            answerRowView.get(index).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(!rowSelected) {
                        answerIcons.get(i).setImageResource(R.drawable.selected);
                        rowSelected = true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;
        setContentView(R.layout.activity_wke_questionnair);

        // An empty title with an indeterminate spinner; the dialog is hidden until a submission
        // begins.
        loadingDialog = ProgressDialog.show(this, "", getString(R.string.loadingmessage), true);
        loadingDialog.dismiss();

        //check whether first launch
        SharedPreferences settings = getSharedPreferences("first run?", MODE_PRIVATE);
        // Defaults to true when the key is missing; the flag is cleared with commit() before any
        // answer is given, so a skipped or interrupted questionnaire still ends the first run.
        if(settings.getBoolean("first run", true)) {
            firstOpen = true;
            settings.edit().putBoolean("first run", false).commit();
        }

        //load question
        loadQuestions();
        ButterKnife.bind(this);
        WKE_Util.setupStatusBar(this);
        fillTextViewToArray();
        // Needs the lists filled by loadQuestions and fillTextViewToArray, so it comes last.
        updateViews();
    }
}
