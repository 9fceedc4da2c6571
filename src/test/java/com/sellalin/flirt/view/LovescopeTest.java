/*
 * Runs the compatibility test through its screens. run starts the test, finds in each question's
 * answers the one whose text is the given type, taps it, and finally returns the end screen's
 * text. The tests check that the type answered most decides the result, and that answers scoring
 * nothing give the first type.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sellalin.flirt.model.AnswerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The compatibility test from its start screen through each question to the result. */
@RunWith(RobolectricTestRunner.class)
public class LovescopeTest {

	/** Starts the test and, on each question, taps the answer of the given type. */
	static String run(String... types) {
		AppHarness.launch();
		LovescopeView start = Robolectric.buildActivity(LovescopeView.class).setup().get();
		start.findViewById(R.id.lovescope_test_start_start_button).performClick();
		LovescopeQuestionView question = AppHarness.next(start, LovescopeQuestionView.class);
		// The page count must equal the number of types passed, so each call gives one type per
		// question.
		assertEquals(String.valueOf(types.length), ((TextView) question.findViewById(R.id.total_pages_text)).getText().toString());
		for (String type : types) {
			// Linear search with no bound check, so each type passed must appear among that
			// question's answers.
			int position = 0;
			while (!((AnswerModel) question.answers.get(position)).getText().equals(type))
				position++;
			// The row shown at the found position must carry the same text, tying the model index
			// to the list row.
			assertEquals(type, MessagingTest.text(MessagingTest.row(question.answerList, position),
					R.id.lovescope_test_question_row_question_text));
			// The click goes to the same question screen each time; the end screen is looked for
			// only after the loop.
			question.answerList.performItemClick(null, position, 0);
		}
		LovescopeEndView end = AppHarness.next(question, LovescopeEndView.class);
		return ((TextView) end.findViewById(R.id.lovescope_test_end_text)).getText().toString();
	}

	@Test
	public void theResultIsTheTypeAnsweredMost() {
		// "c" twice and "b" once, so the result is the text for type c.
		String result = run("c", "b", "c");
		assertTrue(result, result.startsWith("You look for a meeting of minds."));
		assertTrue(result, result.contains("Weaknesses: Can be distant.") && result.endsWith("Strengths: Loyal and curious."));
	}

	@Test
	public void answersThatScoreNothingLeaveTheFirstType() {
		assertTrue(run("n", "n", "n").startsWith("You love to be swept off your feet."));
	}
}
