/*
 * Base for feedback screens that takes the shared feedback helper from the application's
 * dependency component when the fragment is created.
 */
package com.branorix.feedback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.branorix.VocabularyTrainerApplication;
import com.branorix.dagger.ApplicationComponent;

import javax.inject.Inject;

public abstract class FeedbackBaseFragment extends Fragment {

    @Inject
    FeedbackHelper feedbackHelper;

    protected ApplicationComponent getApplicationComponent() {
        // Assumes the fragment is attached and the host application is the trainer application;
        // otherwise this throws.
        return ((VocabularyTrainerApplication) getActivity().getApplication()).getApplicationComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs, getFeedbackHelper returns null.
        getApplicationComponent().inject(this);
    }

    public FeedbackHelper getFeedbackHelper() {
        return feedbackHelper;
    }
}
