/*
 * Compound view that shows a pair of flags, inflated from a layout and filled in from the injected
 * LanguageProvider. init must keep its order: inflate the layout, inject the provider from the
 * hosting activity's application component, bind the two image views, then draw the provider's
 * current pair, since drawing earlier would touch null fields. displayFlags shows any pair by ISO
 * code, and the Mode variants also set padding from a dimension per mode.
 */
package com.branorix.language;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branorix.R;
import com.branorix.base.BaseFragmentActivity;

import javax.inject.Inject;

public class LanguageFlagsView extends FrameLayout {

    @Inject
    LanguageProvider languageProvider;

    @BindView(R.id.firstFlag)
    AppCompatImageView firstFlagImageView;

    @BindView(R.id.secondFlag)
    AppCompatImageView secondFlagImageView;

    public LanguageFlagsView(Context context) {
        super(context);
        init();

        // Only the view built in code sizes itself, as a square of icons_default_size in
        // LinearLayout params; XML-inflated views keep their layout attributes.
        int size = getResources().getDimensionPixelSize(R.dimen.icons_default_size);
        setLayoutParams(new LinearLayout.LayoutParams(size, size));
    }

    public LanguageFlagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LanguageFlagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs a BaseFragmentActivity as its context for injection; any other context fails the cast
     * with ClassCastException.
     */
    private void init() {
        inflate(getContext(), R.layout.language_button, this);
        ((BaseFragmentActivity) getContext()).getApplicationComponent().inject(this);
        ButterKnife.bind(this);
        displayDefaultFlags();
    }

    public void disableButton() {
        setClickable(false);
    }

    public void displayFlags(String firstLanguageCode, String secondLanguageCode, Mode mode) {
        // The first code gets the plain flag and the second the reverted one; both codes must be
        // in the provider's language list, because the lookups are made there.
        int firstFlagResID = languageProvider
                .getLanguageObjectFromISOCode(firstLanguageCode)
                .getFlagResID();
        int secondFlagResID = languageProvider
                .getLanguageObjectFromISOCode(secondLanguageCode)
                .getFlagIconIdReverted();
        firstFlagImageView.setImageResource(firstFlagResID);
        secondFlagImageView.setImageResource(secondFlagResID);

        // Vertical padding goes on the top of the first flag and the bottom of the second, and
        // mode side padding goes on their inner edges, right of the first and left of the second.
        firstFlagImageView.setPadding(0, getVerticalPadding(), mode.getSidePadding(getContext()), 0);
        secondFlagImageView.setPadding(mode.getSidePadding(getContext()), 0, 0, getVerticalPadding());
    }

    private int getVerticalPadding() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.language_buttons_top_bottom_padding);
    }

    /**
     * Without a Mode, the padding stays as it was last set.
     */
    public void displayDefaultFlags() {
        int firstFlagResID = languageProvider.getFirstFlagDrawable();
        int secondFlagResID = languageProvider.getSecondFlagDrawable();

        firstFlagImageView.setImageResource(firstFlagResID);
        secondFlagImageView.setImageResource(secondFlagResID);
    }

    public void displayDefaultFlags(Mode mode) {
        displayDefaultFlags();
        firstFlagImageView.setPadding(0, getVerticalPadding(), mode.getSidePadding(getContext()), 0);
        secondFlagImageView.setPadding(mode.getSidePadding(getContext()), 0, 0, getVerticalPadding());
    }

    public enum Mode {
        BOTTOM_BAR(R.dimen.language_buttons_bottombar_side_padding),
        RECYCLER_VIEW(R.dimen.language_buttons_recycler_view_side_padding);

        private int sidePaddingDimen;

        /**
         * Stores a dimension resource id; getSidePadding converts it to pixels on each call.
         */
        Mode(int sidePaddingDimen) {
            this.sidePaddingDimen = sidePaddingDimen;
        }

        public int getSidePadding(Context context) {
            return context.getResources().getDimensionPixelSize(sidePaddingDimen);
        }
    }
}
