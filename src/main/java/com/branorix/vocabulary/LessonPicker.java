/*
 * A dialog that lets the user pick a lesson on a wheel and reports the choice to a listener. The
 * candidate lessons are fetched once in the constructor for the session user, based on the given
 * lesson's name and language pair. onCreate then shows either the wheel with OK and Cancel, or an
 * info message with a single OK button when the list is empty. One click handler serves both
 * layouts by switching on the clicked view's id.
 */
package com.branorix.vocabulary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.branorix.R;
import com.branorix.database.model.Lesson;
import com.branorix.session.SessionData;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class LessonPicker extends Dialog implements View.OnClickListener {

    private WheelView lessonWheel;
    private int chosenLesson = 0;
    private LessonPickerListener listener;
    /**
     * Also read by the adapter for names and count. A wheel item index is also an index into this
     * list.
     */
    final List<Lesson> list;
    private int title;

    public LessonPicker(VocabularyActivity context, int title, Lesson lesson, LessonPickerListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        // Queried when the dialog is constructed, so the list reflects the data at that moment,
        // not when it is shown.
        list = context.lessonsDao().lessonsForPicker(SessionData.instance().getUser(),
                lesson.getName(), lesson.getFirstLanguage(), lesson.getSecondLanguage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since window features have to be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (list.size() > 0) {
            setContentView(R.layout.lesson_picker);

            TextView lessonPickerTitle = findViewById(R.id.lessonPickerTitle);
            lessonPickerTitle.setText(title);

            lessonWheel = findViewById(R.id.lessonPicker);
            lessonWheel.setVisibleItems(5);

            LessonAdapter adapter = new LessonAdapter(getContext());
            lessonWheel.setViewAdapter(adapter);
            // Starts on the first lesson, because chosenLesson begins at 0.
            lessonWheel.setCurrentItem(chosenLesson);

            Button buttonOK = findViewById(R.id.buttonOK);
            buttonOK.setOnClickListener(this);

            Button buttonCancel = findViewById(R.id.buttonCancel);
            buttonCancel.setOnClickListener(this);
        } else {
            setContentView(R.layout.info_dialog);

            TextView dialogTitle = findViewById(R.id.dialogTitle);
            dialogTitle.setText(title);

            TextView dialogMessage = findViewById(R.id.dialogMessage);
            dialogMessage.setText(R.string.copyWordNoLessons);

            Button dialogButtonOK = findViewById(R.id.dialogButtonOK);
            dialogButtonOK.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogButtonOK:
                dismiss();
                break;
            case R.id.buttonOK:
                // The wheel index picks from the list directly, so wheel item 2 sends list.get(2).
                // This button exists only in the wheel layout, where lessonWheel is set and the
                // list is not empty.
                chosenLesson = lessonWheel.getCurrentItem();
                listener.onLessonChosen(list.get(chosenLesson));
                dismiss();
                break;
            case R.id.buttonCancel:
                dismiss();
                break;
        }
    }

    public interface LessonPickerListener {
        void onLessonChosen(Lesson lesson);
    }

    /**
     * Supplies the wheel's rows from list, putting each lesson's name into the lesson_name view of
     * the item layout.
     */
    private class LessonAdapter extends AbstractWheelTextAdapter {
        protected LessonAdapter(Context context) {
            super(context, R.layout.lesson_picker_item);
            super.setItemTextResource(R.id.lesson_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }
    }
}
