/*
 * A grid of letter buttons built from a word. resetWord shuffles the word's characters into
 * buttons placed in horizontal rows of eight; tapping a button reports its letter to the
 * SoupViewListener and hides the button. addLetter reverses a tap by making one hidden button with
 * the given character visible again. Button sizes are computed once from the screen width in
 * density-independent units and then multiplied by the density for layout.
 */
package com.branorix.games.alphabetsoup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.branorix.R;
import com.branorix.utils.service.FontLoader;

import java.util.Random;

public class SoupView extends LinearLayout {

    private static final int BUTTON_SIZE_MAX_PX = 70;
    private static final int MARGIN_PX = 2;
    private SoupViewButton[] letters;
    private SoupViewListener listener;
    private String word;
    private static final byte NR_OF_COLUMNS = 8;
    private int buttonTextSize = 20;
    private int buttonHeightPx = 0;
    private int buttonWidthPx = 0;
    /**
     * Display density truncated to an int, so a density of 2.75 becomes 2; used to turn dp sizes
     * and margins into pixels.
     */
    private final int density = (int) getResources().getDisplayMetrics().density;

    public interface SoupViewListener {
        void onLetterClicked(String letter);
    }

    public SoupView(Context context) {
        super(context);
        word = "";
        setOrientation(LinearLayout.VERTICAL);
    }

    public SoupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        word = "";
        setOrientation(LinearLayout.VERTICAL);
    }

    public void adjustSoupButtonSizes() {
        // Runs only while a size is still zero, so the first computed size is kept for every later
        // word.
        if(buttonWidthPx == 0 || buttonHeightPx == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels / density;
            int horizontalPadding = 22;
            // Fits nine button widths into the screen width minus 22 dp of padding, capped at 70;
            // for example, a 1080 px screen at density 3 is 360 dp, (360 - 22) / 9 = 37 dp
            // buttons, and text size 37 / 2 - 4 = 14.
            int k = (screenWidth - horizontalPadding) / (NR_OF_COLUMNS + 1);
            int buttonSize = k > BUTTON_SIZE_MAX_PX ? BUTTON_SIZE_MAX_PX : k;
            buttonWidthPx = buttonSize;
            buttonHeightPx = buttonSize;
            buttonTextSize = buttonSize / 2 - 4;
        }
    }

    public void setListener(SoupViewListener listener) {
        this.listener = listener;
    }

    public void resetWord(String word) {
        this.word = word;
        // A null or empty word leaves the existing buttons in place.
        if (word != null && !word.equals("")) {
            removeAllViews();
            letters = new SoupViewButton[word.length()];
            Random random = new Random();
            LinearLayout parentLayout = null;
            // letters not yet placed on a button
            String remainingLetters = word;
            for (int i = 0; i < word.length(); i++) {
                // Starts a new row every eight letters; the row is always created at i = 0, so
                // each later button goes into the current row.
                if (i % NR_OF_COLUMNS == 0) {
                    parentLayout = new LinearLayout(getContext());
                    parentLayout.setWeightSum(100);
                    parentLayout.setOrientation(LinearLayout.HORIZONTAL);
                    parentLayout.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                    parentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    addView(parentLayout);
                }

                letters[i] = (SoupViewButton) LayoutInflater.from(getContext()).inflate(R.layout.soup_button_layout, this, false);
                letters[i].setTypeface(FontLoader.getTypeface(getContext(), 2));
                LinearLayout.LayoutParams params = prepareLayoutParams(i);
                letters[i].setLayoutParams(params);

                // Picks a random character that is not used yet; the removal below shrinks
                // remainingLetters, so each character of the word goes to exactly one button.
                int randomLetterPositionInWord = random.nextInt(remainingLetters.length());
                letters[i].setText(remainingLetters.substring(randomLetterPositionInWord, randomLetterPositionInWord + 1));
                letters[i].setTextSize(buttonTextSize);

                letters[i].setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onLetterClicked(((Button) view).getText().toString());
                    }
                    // The tapped button becomes INVISIBLE rather than GONE, so it keeps its slot
                    // in the row and addLetter can find it again.
                    view.setVisibility(View.INVISIBLE);
                    view.requestLayout();
                });
                parentLayout.addView(letters[i]);
                // The last remaining character is not removed because no later iteration needs it;
                // otherwise the picked index is cut out, so "abcd" with index 1 leaves "acd".
                if (remainingLetters.length() > 1) {
                    if (randomLetterPositionInWord == remainingLetters.length() - 1) {
                        remainingLetters = remainingLetters.substring(0, randomLetterPositionInWord);
                    } else {
                        remainingLetters = remainingLetters.substring(0, randomLetterPositionInWord) + remainingLetters.substring(randomLetterPositionInWord + 1);
                    }
                }
            }
        }
        this.word = word;
    }

    private LinearLayout.LayoutParams prepareLayoutParams(int i) {
        adjustSoupButtonSizes();
        int marginPx = density * MARGIN_PX;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidthPx * density, buttonHeightPx * density);


        // The column position within the row decides the margins: the first button has no start
        // margin and the eighth has no end margin; at density 2 a middle button gets 4 px on every
        // side.
        int spaceDistribution = i % NR_OF_COLUMNS;
        int startMarginPx = marginPx;
        int endMarginPx = marginPx;
        if (spaceDistribution == 0) {
            startMarginPx = 0;
        } else if (spaceDistribution == NR_OF_COLUMNS - 1) {
            endMarginPx = 0;
        }
        params.setMargins(startMarginPx, marginPx, endMarginPx, marginPx);
        return params;
    }

    public void addLetter(char letterToAdd) {
        boolean added = false;
        // Scans the buttons in order and shows again only the first invisible one whose text
        // starts with the character, so with duplicate letters one button returns per call;
        // letters must already exist from a non-empty resetWord.
        for (int i = 0; !added && i < letters.length; i++) {
            if (letters[i].getText().charAt(0) == letterToAdd) {
                if (letters[i].getVisibility() == INVISIBLE) {
                    letters[i].setVisibility(View.VISIBLE);
                    added = true;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
