/*
 * A dialog with no title and two buttons. Each button closes the dialog and starts a screen from
 * the hosting activity: one to write a lesson, one to open the lesson shop.
 */
package com.branorix.lesson.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Window;

import com.branorix.R;
import com.branorix.lesson.AddLessonActivity;
import com.branorix.premiumcontent.ui.PremiumContentActivity;

/**
 * Asks how to get a new lesson: write one's own, or get one from the lesson shop.
 */
public class AddLessonDialog extends Dialog {

    public AddLessonDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_lesson_dialog);
        findViewById(R.id.addOwnLessonButton).setOnClickListener(view -> open(activity, AddLessonActivity.class));
        findViewById(R.id.buyLessonsButton).setOnClickListener(view -> open(activity, PremiumContentActivity.class));
    }

    private void open(Activity activity, Class<? extends Activity> screen) {
        // Dismissed first, so the dialog is no longer over the activity when the user comes back
        // to it.
        dismiss();
        activity.startActivity(new Intent(activity, screen));
    }
}
