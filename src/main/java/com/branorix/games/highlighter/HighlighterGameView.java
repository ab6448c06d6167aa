/*
 * Shows a 10 by 6 grid of letter cells in which the answer word sits in consecutive row-major
 * cells, so it may wrap from one row into the next, and the other cells hold letters from
 * LetterGenerator. The user picks a contiguous range of cells by dragging or tapping. checkAnswer
 * then compares that range with the accepted regions. setAnswer stores the word, but the grid is
 * only filled once both the word and the cell positions exist: whichever of setAnswer or the first
 * prepareView runs second calls resetMatrix. Submitting locks touch input, colors the highlight
 * and reports the result to the GameFlowListener.
 */
package com.branorix.games.highlighter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.branorix.R;
import com.branorix.games.logic.GameFlowListener;
import com.branorix.games.utils.Synonyms;
import com.branorix.utils.LetterGenerator;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlighterGameView extends View {

    private static final int COLUMNS = 10;
    private static final int ROWS = 6;
    /**
     * Cells are numbered row-major, so index = row * COLUMNS + column; indices run from 0 to 59.
     */
    private static final int GAME_BOARD_SIZE = COLUMNS * ROWS;
    private static final float ROUNDED_RECT_RADIUS_FACTOR = 0.1f;
    private static final float SHADOWS_FACTOR = 5f;
    /**
     * Read from a dimension resource; half of it is cut from each side of a drawn cell, and it
     * adds height to every row in onMeasure.
     */
    public final int MARGIN_BETWEEN_CELLS;
    private int cellWidth;
    private Paint paint;
    private Paint paintBlue;
    private Paint paintWhite;
    private GameFlowListener listener;
    /**
     * Inclusive cell range of the current selection, or -1 for none; during a drag the last index
     * may be lower than the first.
     */
    private int firstChosenLetter, lastChosenLetter;
    private Point[] position;
    private char[] letterArray;
    /**
     * prepared turns true after the first prepareView; submitted makes onTouchEvent ignore input
     * until setAnswer clears it.
     */
    private boolean prepared, submitted;
    private String word;
    private int wordBegin;
    private int wordEnd;
    private int margin;
    /**
     * Cell under the finger since ACTION_DOWN; it becomes -1 once the finger leaves that cell and
     * a drag begins, or when the press lands outside the grid.
     */
    private int touchedLetter;
    /**
     * Inclusive {begin, end} cell ranges, any one of which counts as a correct selection.
     */
    private ArrayList<int[]> positiveAnswerRegionsList;

    Rect rect;
    RectF rectF;

    public HighlighterGameView(Context context, GameFlowListener listener) {
        super(context);
        setListener(listener);
        MARGIN_BETWEEN_CELLS = (int) getResources().getDimension(R.dimen.dd_game_highlighter_boxes_distance);
        init();
    }

    public void setListener(GameFlowListener listener) {
        this.listener = listener;
    }

    protected void init() {
        // Software rendering lets the shadow layers set on paint and paintWhite also draw under
        // the round rectangles, not only under text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        submitted = false;
        prepared = false;
        word = "";
        letterArray = new char[GAME_BOARD_SIZE];
        paint = new Paint();
        // Fill for selected cells; setAnswer sets it blue, and submitting or showing the answer
        // sets it green or red.
        paint.setShadowLayer(SHADOWS_FACTOR, SHADOWS_FACTOR, SHADOWS_FACTOR, Color.BLACK);
        rect = new Rect();
        rectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The cell width starts at one tenth of the width. If a seventh of the height is smaller,
        // that value is used and the grid is centred. Example: 1000 by 560 gives 100, then 80 <
        // 100, so cellWidth 80 and margin (1000 - 800) / 2 = 100.
        cellWidth = width / COLUMNS;
        margin = 0;
        final int height = getMeasuredHeight() / (ROWS + 1);
        if (height < cellWidth) {
            cellWidth = height;
            margin = (width - cellWidth * COLUMNS) / 2;
        }
        // The view's height is six rows, each one cell plus the gap between cells.
        setMeasuredDimension(width, (cellWidth + MARGIN_BETWEEN_CELLS) * ROWS);
    }

    private void prepareView() {
        // Letters are two thirds of the cell width.
        final int textSize = (int) (cellWidth / 1.5);
        paintWhite = new Paint();
        paintWhite.setTextSize(textSize);
        paintWhite.setAntiAlias(true);

        // The copy is taken before paintWhite gets its color and shadow, so blue letters keep the
        // text size and anti-aliasing but have no shadow.
        paintBlue = new Paint(paintWhite);
        paintBlue.setColor(ContextCompat.getColor(getContext(), R.color.blue));

        paintWhite.setColor(Color.WHITE);
        paintWhite.setShadowLayer(SHADOWS_FACTOR, SHADOWS_FACTOR, SHADOWS_FACTOR, Color.BLACK);

        // Top-left corner of each cell, shifted right by the centring margin.
        position = new Point[GAME_BOARD_SIZE];

        for (int row = 0; row < ROWS; ++row) {
            for (int column = 0; column < COLUMNS; ++column) {
                position[row * COLUMNS + column] = new Point(column * cellWidth + margin, row * cellWidth);
            }
        }
        // The grid is filled only on the first preparation and only if a word is already set, so
        // later size changes keep the same letters.
        if (!prepared && !word.equals("")) {
            resetMatrix();
        }
        prepared = true;
    }

    private void resetMatrix() {
        // The word position must be chosen first, because the answer regions and the filling loop
        // both use wordBegin and wordEnd.
        randomizeWordPosition(new Random());
        initArrayListWithAnswers();

        String isoCode = listener.getTargetLanguage().getISOCode();

        LetterGenerator letterGenerator = new LetterGenerator();
        letterGenerator.init(isoCode, getContext(), GAME_BOARD_SIZE);

        for (int i = 0; i < GAME_BOARD_SIZE; ++i) {
            if (isNotPartOfTheAnswer(i)) {
                generateRandomLetter(i, letterGenerator);
            } else {
                // Cells wordBegin..wordEnd get the word's characters in order.
                letterArray[i] = word.charAt(i - wordBegin);
            }
        }
        // Clears any selection left from the previous round.
        firstChosenLetter = -1;
        lastChosenLetter = -1;
        touchedLetter = -1;

        invalidate();
        listener.readyToSubmitAnswer();
    }

    private void initArrayListWithAnswers() {
        positiveAnswerRegionsList = new ArrayList<>();
        // The whole word is always an accepted region.
        positiveAnswerRegionsList.add(new int[]{wordBegin, wordEnd});
        positiveAnswerRegionsList.addAll(calculatePositiveAnswerRegions());
    }

    private ArrayList<int[]> calculatePositiveAnswerRegions() {
        ArrayList<int[]> answerRegions = new ArrayList<>();
        // Matches a leading parenthesised block followed by a space, as in "(to) go", or a
        // trailing block with optional spaces before it, as in "cat (n)". Only word characters and
        // spaces may appear inside the parentheses.
        String wordAnswerPattern = "(^\\([\\w\\s]*\\) )|([\\s]*\\([\\w\\s]*\\)$)";
        Pattern pattern = Pattern.compile(wordAnswerPattern);
        Matcher matcher = pattern.matcher(word);
        while (matcher.find()) {
            int[] answerArray = new int[2];
            if (isLeadingParenthesisBlock(matcher)) {
                // The accepted region starts after the block and its space. Example: "(to) go"
                // with wordBegin 10 gives match end 5, so the region is {15, 16}, which is "go".
                answerArray[0] = wordBegin + matcher.end();
                answerArray[1] = wordEnd;

            } else {
                answerArray[0] = wordBegin;
                // The accepted region ends just before the block. Example: "cat (n)" with
                // wordBegin 20 gives match start 3, so the region is {20, 22}, which is "cat".
                answerArray[1] = wordBegin + matcher.start() - 1;
            }
            answerRegions.add(answerArray);
        }
        // Because find scans left to right, the leading region comes first. Joining its start with
        // the trailing region's end accepts the word with both blocks removed: "(to) go (v)" gives
        // {b+5, b+6}.
        if (containsLeadingAndTrailingParenthesis(answerRegions)) {
            answerRegions.add(new int[]{answerRegions.get(0)[0], answerRegions.get(1)[1]});
        }
        return answerRegions;
    }

    private boolean containsLeadingAndTrailingParenthesis(ArrayList<int[]> answerRegions) {
        return answerRegions.size() > 1;
    }

    private boolean isLeadingParenthesisBlock(Matcher matcher) {
        return matcher.start() == 0;
    }

    private boolean isNotPartOfTheAnswer(int i) {
        // Cells outside the inclusive word range receive random letters.
        return i < wordBegin || i > wordEnd;
    }

    private void randomizeWordPosition(Random generator) {
        // A word longer than the board is cut to 60 characters and fills every cell starting at 0.
        if (word.length() > GAME_BOARD_SIZE) {
            word = word.substring(0, GAME_BOARD_SIZE);
            wordBegin = 0;
            wordEnd = word.length() - 1;
        } else {
            // Example: length 5 gives wordBegin 0..55 and wordEnd = wordBegin + 4, so the word
            // never passes the last cell.
            wordBegin = generator.nextInt(GAME_BOARD_SIZE - word.length() + 1);
            wordEnd = wordBegin + word.length() - 1;
        }
    }

    private void generateRandomLetter(int i, LetterGenerator letterGenerator) {
        letterArray[i] = letterGenerator.getLetter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until prepareView has computed the cell positions.
        if (prepared) {
            int begin = -1;
            int end = -1;
            // Orders the range so that begin <= end. With no selection, both stay -1 and no index
            // falls inside.
            if (firstChosenLetter != -1) {
                begin = firstChosenLetter;
                end = lastChosenLetter;
                if (begin >= end) {
                    begin = lastChosenLetter;
                    end = firstChosenLetter;
                }
            }
            for (int i = 0; i < GAME_BOARD_SIZE; ++i) {
                // Each cell is inset by half the gap on every side, so neighbouring cells are
                // MARGIN_BETWEEN_CELLS apart.
                rect.set(position[i].x + MARGIN_BETWEEN_CELLS / 2,
                        position[i].y + MARGIN_BETWEEN_CELLS / 2,
                        position[i].x + cellWidth - MARGIN_BETWEEN_CELLS / 2,
                        position[i].y + cellWidth - MARGIN_BETWEEN_CELLS / 2);

                rectF.set(rect);

                // A selected cell is filled with paint and shows a white letter; any other cell is
                // white with a blue letter.
                if (shouldBeHighlighted(begin, end, i)) {
                    canvas.drawRoundRect(rectF, ROUNDED_RECT_RADIUS_FACTOR * cellWidth, ROUNDED_RECT_RADIUS_FACTOR * cellWidth, paint);
                    drawLetter(canvas, paintWhite, i);
                } else {
                    canvas.drawRoundRect(rectF, ROUNDED_RECT_RADIUS_FACTOR * cellWidth, ROUNDED_RECT_RADIUS_FACTOR * cellWidth, paintWhite);
                    drawLetter(canvas, paintBlue, i);
                }
            }
        }
    }

    private boolean shouldBeHighlighted(int begin, int end, int i) {
        return i >= begin && i <= end;
    }

    private void drawLetter(Canvas canvas, Paint paint, int i) {
        String letterSign = "" + letterArray[i];
        // Centres the letter horizontally; its baseline sits at three quarters of the cell height.
        int textWidth = (int) (cellWidth - paint.measureText(letterSign)) / 2;
        int textHeight = (int) (cellWidth * 0.75);
        canvas.drawText(letterSign,
                position[i].x + textWidth,
                position[i].y + textHeight,
                paint);
    }

    /**
     * Bounds are inclusive, so a point on a shared edge goes to the lower index, which
     * getLetterTouched checks first.
     */
    private boolean isLetterTouched(int i, float eventX, float eventY) {
        return !(eventX < position[i].x || eventX > position[i].x + cellWidth
                || eventY < position[i].y || eventY > position[i].y + cellWidth);
    }

    /**
     * Returns GAME_BOARD_SIZE when no cell contains the point; callers test for that value.
     */
    private int getLetterTouched(float eventX, float eventY) {
        int i;
        for (i = 0; i < GAME_BOARD_SIZE; ++i) {
            if (isLetterTouched(i, eventX, eventY)) {
                break;
            }
        }
        return i;
    }

    /**
     * A press on a cell only records it, and the selection changes on move or release. A press
     * outside the grid clears the selection.
     */
    private void touch_start(float x, float y) {
        int letter = getLetterTouched(x, y);
        if (letter < GAME_BOARD_SIZE) {
            touchedLetter = letter;
        } else {
            touchedLetter = -1;
            firstChosenLetter = -1;
            lastChosenLetter = -1;
        }
    }

    private void touch_move(float x, float y) {
        // Leaving the pressed cell starts a drag anchored on that cell.
        if (touchedLetter != -1) {
            if (touchedLetter != getLetterTouched(x, y)) {
                firstChosenLetter = touchedLetter;
                lastChosenLetter = touchedLetter;
                touchedLetter = -1;
            }
        } else {
            // During a drag the range end follows the finger. Outside the grid it jumps to the
            // last cell if the finger is below the top of the anchor's row, and to cell 0
            // otherwise.
            if (lastChosenLetter != -1) {
                int letter = getLetterTouched(x, y);
                if (letter < GAME_BOARD_SIZE) {
                    lastChosenLetter = letter;
                } else {
                    if (y > position[firstChosenLetter].y) {
                        lastChosenLetter = GAME_BOARD_SIZE - 1;
                    } else {
                        lastChosenLetter = 0;
                    }
                }
            }
        }
    }

    /**
     * After a drag, the ends are swapped so that first <= last.
     */
    private void touch_up() {
        if (touchedLetter == -1) {
            if (firstChosenLetter > lastChosenLetter) {
                int tmp = firstChosenLetter;
                firstChosenLetter = lastChosenLetter;
                lastChosenLetter = tmp;
            }
        } else {
            // A tap makes a one-cell selection, or extends the selection by one cell when it lands
            // right next to either end. Example: from 12..14, tapping 11 gives 11..14, tapping 15
            // gives 11..15, and tapping 20 gives 20..20.
            if (firstChosenLetter == -1) {
                firstChosenLetter = touchedLetter;
                lastChosenLetter = touchedLetter;
            } else if (firstChosenLetter - 1 == touchedLetter) {
                firstChosenLetter = touchedLetter;
            } else if (lastChosenLetter + 1 == touchedLetter) {
                lastChosenLetter = touchedLetter;
            } else {
                firstChosenLetter = touchedLetter;
                lastChosenLetter = touchedLetter;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed after submission, but they no longer change the selection.
        if (!submitted) {
            float eventX = event.getX();
            float eventY = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(eventX, eventY);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(eventX, eventY);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
        }
        return true;
    }

    /**
     * Needs resetMatrix to have built the region list. The selection must equal a region exactly,
     * at both ends.
     */
    public boolean checkAnswer() {
        for (int[] positiveAnswerArray : positiveAnswerRegionsList) {
            if (firstChosenLetter == positiveAnswerArray[0] && lastChosenLetter == positiveAnswerArray[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * The one-element array carries the single result to the listener.
     */
    void userSubmittedAnswer() {
        submitted = true;
        boolean[] results = new boolean[1];
        if (checkAnswer()) {
            paint.setColor(getContext().getResources().getColor(R.color.green));
            results[0] = true;
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.red));
            results[0] = false;
        }
        listener.exerciseHasFinishedWithResult(results);
        invalidate();
    }

    public void setAnswer(String answer) {
        // Setting a word resets the fill color and unlocks input. If the view is not yet prepared,
        // prepareView fills the grid later.
        word = answer.replace("...", Synonyms.THREE_DOTS_SYMBOL);
        paint.setColor(getContext().getResources().getColor(R.color.blue));
        submitted = false;
        if (prepared) {
            resetMatrix();
        }
    }

    /**
     * Selects the whole word range, even when a shorter region would also be accepted.
     */
    void showCorrectAnswer() {
        firstChosenLetter = wordBegin;
        lastChosenLetter = wordEnd;
        paint.setColor(getContext().getResources().getColor(R.color.green));
        invalidate();
    }
}
