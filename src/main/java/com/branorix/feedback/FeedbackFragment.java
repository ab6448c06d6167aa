/*
 * First feedback screen with three choices: the positive button swaps in the rating screen, the
 * negative button swaps in the email screen, and the text link postpones asking and leaves.
 */
package com.branorix.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.branorix.R;

public class FeedbackFragment extends FeedbackBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_dialog_fragment, container, false);
        setupButtonsListeners(view);
        return view;
    }

    private void setupButtonsListeners(View view) {
        Button positiveButton = view.findViewById(R.id.feedback_dialog_positive_button);
        Button negativeButton = view.findViewById(R.id.feedback_dialog_negative_button);
        TextView dontAskAgainView = view.findViewById(R.id.feedback_don_t_ask_text_view);

        positiveButton.setOnClickListener(v ->
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.feedback_fragment_container, new FeedbackRatingFragment()).commit());
        negativeButton.setOnClickListener(v ->
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.feedback_fragment_container, new FeedbackEmailFragment()).commit());
        dontAskAgainView.setOnClickListener(v -> dontAskAgain());
    }

    private void dontAskAgain() {
        // Sets the ask-after-time status, so asking resumes after the delay instead of stopping
        // for good.
        getFeedbackHelper().onDontAskAgain();
        // Closes the whole feedback activity.
        getActivity().finish();
    }
}
