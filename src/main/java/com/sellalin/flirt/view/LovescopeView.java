/*
 * Sets up the start screen of the compatibility test, unless returnToFlirtIfNeeded() reports a
 * redirect. It shows the start layout, hands the start button to a click listener, and parses the
 * bundled compatibility.xml asset with a quiz parser before reading the quiz model from the shared
 * registry, which the question view also reads. The login state taken at creation decides whether
 * the back key is captured.
 */
package com.sellalin.flirt.view;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;

import com.sellalin.common.xml.XmlParser;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.QuizModel;
import com.sellalin.flirt.parser.QuizParser;

/**
 * Start the Relationship Compatibility Test.
 */
public class LovescopeView extends BaseView {
    /** The quiz data model. */
    private QuizModel testData = null;

    /** Whether the back button is captured. */
    private boolean timedMode = false;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!returnToFlirtIfNeeded()) {
            // Fixed once here; onKeyDown reads it on every key press.
            timedMode = isLoggedIn();

            requestNoTitle();
            setContentView(R.layout.lovescope_test_start_view);

            Button startButton = (Button) findViewById(R.id.lovescope_test_start_start_button);
            startButton.setOnClickListener(new LovescopeClickListener(this));

            InputStream inputStream = null;
            try {
                // Kick off loading the compatibility test.
                XmlParser xmlParser = new XmlParser();
                xmlParser.setHandler(new QuizParser());

                AssetManager assetManager = getAssets();
                inputStream = assetManager.open("compatibility.xml");
                BufferedInputStream bufferedStream = new BufferedInputStream(inputStream);
                InputSource inputSource = new InputSource(bufferedStream);
                xmlParser.parse(inputSource);
            } catch (Exception ex) {
                // Any failure while opening or parsing the asset opens section 2, and the return
                // skips reading the model and page tracking; the finally block still runs.
                BaseView.openSectionById(this, 2);
                return;
            } finally {
                // The stream stays null when open() threw, and close errors are ignored so they
                // cannot replace the earlier outcome.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            testData = ModelRegistry.getInstance().getQuizModel();
            String infoText = "Questions: " + testData.getQuestions().size();

            trackPage("/LovescopeView");

        }
    }

    /**
     * Capture the back button when in timed mode.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;

        // Returning true for a captured back press stops the default back handling; other keys, or
        // any key when not logged in, go to the superclass.
        if (timedMode && keyCode == KeyEvent.KEYCODE_BACK) {
            BaseView.openSectionById(this, 34);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }
}
