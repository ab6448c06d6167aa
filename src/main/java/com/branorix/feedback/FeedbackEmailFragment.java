/*
 * Offers feedback by email: send opens a mail app addressed to the fixed feedback address, and
 * back postpones feedback. Either way the helper is told the outcome and the host activity
 * finishes.
 */
package com.branorix.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.branorix.R;

public class FeedbackEmailFragment extends FeedbackBaseFragment {

    /**
     * Kept as an array because the email extra expects a list of recipients.
     */
    private static final String[] EMAIL_ADDRESS = {"trainer@vocabulary.example"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_email_fragment, container, false);
        setupButtonsListeners(view);
        return view;
    }

    private void setupButtonsListeners(View view) {
        Button sendEmailButton = view.findViewById(R.id.feedback_email_positive_button);
        Button backButton = view.findViewById(R.id.feedback_email_negative_button);
        sendEmailButton.setOnClickListener(v -> sendFeedbackViaEmail());
        backButton.setOnClickListener(v -> sendFeedbackLater());
    }

    private void sendFeedbackLater() {
        getFeedbackHelper().onAskLater();
        close();
    }

    private void sendFeedbackViaEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto scheme limits matching apps to email clients; the recipient and subject come
        // from the extras.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, EMAIL_ADDRESS);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject));
        // With no app to handle the intent, nothing is sent: the user is asked again later.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            sendFeedbackLater();
            return;
        }

        // Reached only once a mail app has opened; feedback counts as sent whether or not the user
        // actually sends the message.
        getFeedbackHelper().onFeedbackSent();
        close();
    }

    private void close() {
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }
}
