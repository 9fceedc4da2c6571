package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.util.Collections;
import java.util.List;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.QuestionModel;
import com.sellalin.flirt.model.QuizModel;

/**
 * Show a question and answers for the Relationship Compatibility Test.
 */
public class LovescopeQuestionView extends BaseListView {
    /** Time, in milliseconds, for pages to slide. */
    static final Integer animationDuration = 500;

    /** The quiz data model. */
    QuizModel testData = null;

    /** The current question being displayed. */
    QuestionModel currentQuestion = null;

    /** List of questions. */
    List questions = null;

    /** List of answers for the current question. */
    List answers = null;

    /** Index of the current question being displayed. */
    Integer questionIndex = null;

    /** The question flipper view. */
    ViewFlipper questionFlipper = null;

    /** The answer list view object. */
    ListView answerList = null;

    /** Score for type "a" answers. */
    Integer scoreA = 0;

    /** Score for type "b" answers. */
    Integer scoreB = 0;

    /** Score for type "c" answers. */
    Integer scoreC = 0;

    /** Score for type "d" answers. */
    Integer scoreD = 0;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first; setup below happens only when shouldAbortCreate says to
        // continue.
        super.onCreate(savedInstanceState);

        if (!returnToFlirtIfNeeded()) {
            requestNoTitle();
            setContentView(R.layout.lovescope_test_question_view);

            testData = ModelRegistry.getInstance().getQuizModel();
            if (testData != null) {
                questions = testData.getQuestions();
                // Shuffling reorders the list in place, so each run asks the questions in a
                // different order, and questionIndex walks that shuffled order.
                Collections.shuffle(questions);
                questionIndex = 0;
                currentQuestion = (QuestionModel) questions.get(questionIndex);
                answers = currentQuestion.getAnswers();
                // Answers are shuffled too, so their on-screen order changes from run to run.
                Collections.shuffle(answers);
                // Every test starts with all four type scores at zero; getTopAnswer compares only
                // these four.
                scoreA = 0;
                scoreB = 0;
                scoreC = 0;
                scoreD = 0;

                questionFlipper = (ViewFlipper) findViewById(R.id.lovescope_test_question_flipper_view);
                // true marks the first question, so no slide animation is set up here.
                updateQuestion(true);
            } else {
                navigateFlirt();
            }

            trackPage("/LovescopeQuestionView");
        }
    }

    /** Capture the back button. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always opens view 31 and returns true, so the default back handling never runs
            // on this screen.
            BaseView.openSectionById(this, 31);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    /**
     * Update the question on the UI thread.
     * 
     * @param movingUp
     *            true for the first question, false when moving on to the
     *            next question
     */
    private void updateQuestion(boolean movingUp) {
        runOnUiThread(new LovescopeQuestionUpdater(this, movingUp));
    }

    /**
     * Move on to the next question, or finish the test with the top answer
     * when there are no more questions.
     */
    final void showNextQuestion() {
        // Advance only while a later question exists. With 10 questions, indexes 0 to 8 advance;
        // at index 9 the test ends. This keeps the get below in range.
        if (questionIndex < testData.getQuestions().size() - 1) {
            questionIndex = questionIndex + 1;
            currentQuestion = (QuestionModel) questions.get(questionIndex);
            answers = currentQuestion.getAnswers();
            Collections.shuffle(answers);
            // The update is queued on the UI thread; the animations and flip below come after it
            // in this method.
            updateQuestion(false);

            // Slide the next page in from the right and the current one out to the left.
            Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            inAnimation.setDuration(animationDuration);
            // Tension 1.0 lets the page slide slightly past its end point and settle back.
            inAnimation.setInterpolator(new OvershootInterpolator(1.0f));
            questionFlipper.setInAnimation(inAnimation);

            Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            outAnimation.setDuration(animationDuration);
            outAnimation.setInterpolator(new OvershootInterpolator(1.0f));
            questionFlipper.setOutAnimation(outAnimation);

            // The flipper uses the in and out animations set just above.
            questionFlipper.showNext();
        } else {
            Bundle extras = new Bundle();
            extras.putString("ANSWER_KEY", getTopAnswer());
            BaseView.openSection(this, 33, extras);
        }
    }

    /**
     * Get the current view from the flipper.
     * 
     * @return the relative layout
     */
    final RelativeLayout getCurrentLayout() {
        return (RelativeLayout) questionFlipper.getCurrentView();
    }

    /**
     * Get the flipper page that is not currently shown.
     * 
     * @return the relative layout
     */
    final RelativeLayout getNextLayout() {
        // The flipper has two pages that take turns, so the next page is whichever one is not
        // current.
        return getCurrentLayout().getId() == R.id.lovescope_test_question_view_1
                ? (RelativeLayout) findViewById(R.id.lovescope_test_question_view_2)
                : (RelativeLayout) findViewById(R.id.lovescope_test_question_view_1);
    }
    
    /**
     * Return the question/answer type with the highest score.
     * 
     * @return the answer type
     */
    final String getTopAnswer() {
        /** Type of answer. */
        String answerType = "a";

        // Only a strictly higher score replaces the leader, so ties go to the earlier letter. With
        // A=3, B=5, C=5 and D=2 the result is "b"; when all scores are zero it is "a".
        Integer topScore = scoreA;
        if (scoreB > topScore) {
            topScore = scoreB;
            answerType = "b";
        }
        if (scoreC > topScore) {
            topScore = scoreC;
            answerType = "c";
        }
        if (scoreD > topScore) {
            topScore = scoreD;
            answerType = "d";
        }

        return answerType;
    }
}
