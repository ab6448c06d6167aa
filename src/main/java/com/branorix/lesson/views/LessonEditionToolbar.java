/*
 * Shows a lesson's rename and delete actions in a popup dropped under its options button and
 * passes the outcome to ToolbarContext. Rename opens a text dialog prefilled with the current name
 * and reports a non-empty new title. Delete asks for confirmation and reports the lesson only once
 * it is confirmed. Both actions close the popup before opening their dialog.
 */
package com.branorix.lesson.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.branorix.R;
import com.branorix.database.model.Lesson;
import com.branorix.utils.ConfirmationDialog;

/**
 * The options of a lesson row, shown at its options button: rename or delete the lesson.
 */
public class LessonEditionToolbar {

    public interface ToolbarContext {
        void editTitle(Lesson lesson, String title);

        void removeSelectedLesson(Lesson lesson);
    }

    private final Activity activity;
    private final ToolbarContext toolbarContext;

    public LessonEditionToolbar(Activity activity, ToolbarContext toolbarContext) {
        this.activity = activity;
        this.toolbarContext = toolbarContext;
    }

    public void showToolbar(View anchor, Lesson lesson) {
        View toolbar = LayoutInflater.from(activity).inflate(R.layout.lesson_edition_toolbar, null);
        // A focusable popup sized to its content.
        PopupWindow popup = new PopupWindow(toolbar, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        toolbar.findViewById(R.id.lessonEditionRename).setOnClickListener(view -> {
            popup.dismiss();
            showRenameDialog(lesson);
        });
        toolbar.findViewById(R.id.lessonEditionDelete).setOnClickListener(view -> {
            popup.dismiss();
            new ConfirmationDialog(activity, R.string.deleteLesson, lesson.getName(),
                    () -> toolbarContext.removeSelectedLesson(lesson)).show();
        });
        popup.showAsDropDown(anchor);
    }

    /**
     * An empty title leaves the lesson as it is.
     */
    private void showRenameDialog(Lesson lesson) {
        // Built in code as the dialog's only view; the text is read when OK is pressed, not as it
        // is typed.
        EditText title = new EditText(activity);
        title.setText(lesson.getName());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.renameLesson)
                .setView(title)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Only a fully empty field is rejected; a title made only of spaces is passed
                    // on as it is.
                    if (!title.getText().toString().isEmpty()) {
                        toolbarContext.editTitle(lesson, title.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
