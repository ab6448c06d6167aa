/*
 * Drives the feedback prompt from the training setup screen. The first test starts a training from
 * the second menu entry, then fakes its return with a result code and reads what the application
 * started afterwards. Cancelled trainings open nothing; the first finished one opens
 * FeedbackActivity, answering yes and then later brings the prompt back at the fifth finished
 * training after that, and choosing not to be asked again stores ASK_AFTER_TIME and stops the
 * prompt. The second test answers no and then takes the email step with activity checking on,
 * which must leave ASK_LATER.
 */
package com.branorix.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branorix.R;
import com.branorix.games.setuptraining.StartTrainingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPromptTest {

    private StartTrainingActivity setup;
    private Intent training;

    /** The training returns to the setup screen; the prompt, if any, opens a second later. */
    private Intent finishTraining(int resultCode) {
        shadowOf(setup).receiveResult(training, resultCode, null);
        // Advancing the looper clock runs the delayed work due by then; the started activity is
        // then read from the application, whatever context started it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void answer(Intent prompt, int... buttons) {
        assertEquals(FeedbackActivity.class.getName(), prompt.getComponent().getClassName());
        // The screen is built from the prompt intent itself, so any extras it carries reach
        // FeedbackActivity.
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class, prompt).setup();
        for (int button : buttons) {
            controller.get().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every answer path must finish the screen; it is then torn down so the next prompt gets a
        // new activity.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void finishedTrainingsOpenThePromptUntilTheUserAsksNotToBeAsked() {
        setup = Robolectric.buildActivity(StartTrainingActivity.class, new Intent().putExtra("lesson_id", 1)).setup().get();
        RecyclerView menu = setup.findViewById(R.id.start_training_menu_recycler_view);
        // Position 1 of the training menu; its view holder exists because setup() has laid out the
        // list.
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.training_type_action_button).performClick();
        training = shadowOf(setup).getNextStartedActivityForResult().intent;
        // Clears anything already recorded as started, so later reads see only a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // A cancelled training does not count; the first finished one opens the prompt.
        assertNull(finishTraining(Activity.RESULT_CANCELED));
        Intent prompt = finishTraining(Activity.RESULT_OK);
        // "Yes", then "later" on the rating: asked again at the fifth finished training.
        answer(prompt, R.id.feedback_dialog_positive_button, R.id.feedback_rating_negative_button);
        for (int i = 0; i < 4; i++) {
            assertNull(finishTraining(Activity.RESULT_OK));
        }
        prompt = finishTraining(Activity.RESULT_OK);
        // "Don't ask me again": no prompt after the next trainings.
        answer(prompt, R.id.feedback_don_t_ask_text_view);
        // The status is kept in preferences as a string and parsed back with fromString.
        assertEquals(FeedbackStatus.ASK_AFTER_TIME, FeedbackStatus.fromString(com.branorix.utils.Preferences.getInstance().getFeedbackStatus()));
        assertNull(finishTraining(Activity.RESULT_OK));
    }

    @Test
    public void withoutAnEmailAppTheEmailStepAsksAgainLater() {
        // With checking on, starting an intent that no activity resolves throws, as on a device
        // with no email app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        answer(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class),
                R.id.feedback_dialog_negative_button, R.id.feedback_email_positive_button);
        assertEquals(FeedbackStatus.ASK_LATER, FeedbackStatus.fromString(com.branorix.utils.Preferences.getInstance().getFeedbackStatus()));
    }
}
