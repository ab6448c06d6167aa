package com.branorix.feedback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.branorix.R;
import com.branorix.VocabularyTrainerApplication;

import javax.inject.Inject;

/**
 * The feedback prompt, shown as a dialog: it asks first whether the user likes the app
 * (FeedbackFragment), then for a rating or an e-mail. Closing it tells FeedbackHelper that the
 * prompt is gone.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Inject
    FeedbackHelper feedbackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VocabularyTrainerApplication) getApplication()).getApplicationComponent().inject(this);
        setContentView(R.layout.feedback_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.feedback_fragment_container, new FeedbackFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            feedbackHelper.onDialogClosed();
        }
        super.onDestroy();
    }
}
