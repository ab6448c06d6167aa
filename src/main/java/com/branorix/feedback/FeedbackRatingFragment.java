package com.branorix.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branorix.R;

/**
 * Asks the user who likes the app to rate it: "rate now" opens the app's page in the store app
 * (then the prompt never comes back), "later" asks again after some trainings.
 */
public class FeedbackRatingFragment extends FeedbackBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_rating_fragment, container, false);
        view.findViewById(R.id.feedback_rating_positive_button).setOnClickListener(v -> rateApp());
        view.findViewById(R.id.feedback_rating_negative_button).setOnClickListener(v -> rateLater());
        return view;
    }

    private void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
        try {
            startActivity(intent);
            getFeedbackHelper().onAppRated();
        } catch (ActivityNotFoundException e) {
            // No store app on this device: ask again later.
            getFeedbackHelper().onAskLater();
        }
        getActivity().finish();
    }

    private void rateLater() {
        getFeedbackHelper().onAskLater();
        getActivity().finish();
    }
}
