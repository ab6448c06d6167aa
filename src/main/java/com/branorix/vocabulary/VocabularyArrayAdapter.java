/*
 * Displays a lesson's word pairs in a list and switches between a normal mode and a multi-select
 * mode. The list is loaded from the word-pairs DAO by refreshData, and the sort and reverse
 * methods reorder it in place. getView binds each row's words, usage examples, score, buttons and
 * selection highlight. Mode changes and row taps update the shared selectedWords set and tell the
 * listener whether the multi-select buttons should be enabled.
 */
package com.branorix.vocabulary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branorix.R;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;
import com.branorix.database.utils.WordPairsAlphabeticalComparator;
import com.branorix.database.utils.WordPairsByCreationDateAndExternalIdLowestFirstComparator;
import com.branorix.database.utils.WordPairsByScoreLowestFirstComparator;
import com.branorix.utils.CircleScoreBar;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class VocabularyArrayAdapter extends BaseAdapter {

    /**
     * True shows the action, sound and score controls on each row. False hides the action and
     * sound buttons, and row taps toggle selection.
     */
    private boolean normalMode = true;
    /**
     * Replaced rather than cleared by setSelectedWords. Callers of getSelectedWords get the live
     * set, not a copy.
     */
    private HashSet<WordPair> selectedWords = new HashSet<>();

    private final VocabularyActivity context;
    private List<WordPair> list;
    private VocabularyArrayAdapterListener listener;
    private Lesson lesson;
    private boolean hasTTS;
    /**
     * When true, a multi-select session allows at most 10 selected words.
     */
    private boolean isInSelectForTrainingMode;

    public interface VocabularyArrayAdapterListener {
        void onActionsButtonClicked(View view, WordPair item);

        void onSoundButtonClicked(View view, WordPair item);

        void enableMultiSelectButtons(boolean enabled);
    }

    public VocabularyArrayAdapter(VocabularyActivity context,
                                  Lesson lesson,
                                  VocabularyArrayAdapterListener listener,
                                  boolean hasTTS,
                                  boolean isInSelectForTrainingMode) {
        this.lesson = lesson;
        this.context = context;
        this.listener = listener;
        this.hasTTS = hasTTS;
        this.isInSelectForTrainingMode = isInSelectForTrainingMode;
        // Runs while constructing, so the activity's database helper must already be usable, and
        // an empty lesson calls noWordsAvailable right away.
        refreshData();
    }

    public void setNormalMode() {
        normalMode = true;
        selectedWords.clear();
        notifyDataSetChanged();
    }

    public void setMultipleSelectMode() {
        normalMode = false;
        selectedWords.clear();
        // Clearing the selection leaves nothing to act on, so the multi-select buttons start
        // disabled.
        listener.enableMultiSelectButtons(false);
        notifyDataSetChanged();
    }

    public void setSelectedWords(List<WordPair> wordPairs) {
        // Builds a new set from the list, so duplicate pairs, as judged by WordPair equality,
        // count once toward the size check.
        selectedWords = new HashSet<>(wordPairs);
        listener.enableMultiSelectButtons(selectedWords.size() > 0 ? true : false);
        notifyDataSetChanged();
    }

    public void refreshData() {
        // The sort and reverse methods reorder this list in place, so it must be modifiable.
        list = this.context.getHelper().wordPairsDao().sortedWordPairs(lesson);
        if (list.isEmpty()) {
            context.noWordsAvailable();
        }
        notifyDataSetChanged();
    }

    public HashSet<WordPair> getSelectedWords() {
        return selectedWords;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // Row views are recycled: a new view is inflated and given a ViewHolder tag only when none
        // is passed in; otherwise the holder stored earlier is reused.
        if (view == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            view = inflater.inflate(R.layout.vocabulary_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.word.setText(list.get(position).getFirstWord());
        holder.translation.setText(list.get(position).getSecondWord());
        addButtonsClickListeners(position, holder);
        fillUsageExamples(position, holder);
        setScore(position, holder);
        // Must run after setScore. setScore makes the sound button visible in normal mode, and
        // this call hides it again when there is no TTS.
        initSoundButton(holder, position);

        boolean isSelectedWord = selectedWords.contains(list.get(position));
        setItemViewBackgroundColor(view, isSelectedWord);
        addOnItemClickListener(view, position);
        return view;
    }

    private void setItemViewBackgroundColor(View view, boolean isSelectedWord) {
        if (isSelectedWord) {
            view.setBackgroundColor(view.getResources().getColor(R.color.selected_vocabulary_background));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.white));
        }
    }

    /**
     * The listener captures this row's position and view. Because getView rebinds it each time a
     * recycled view is reused, the position stays current.
     */
    private void addOnItemClickListener(View view, int position) {
        view.setOnClickListener(view1 -> {
            if (!normalMode) {
                WordPair word = getItem(position);
                if (selectedWords.contains(word)) {
                    selectedWords.remove(word);
                    setItemViewBackgroundColor(view, false);

                    if (selectedWords.size() == 0) {
                        listener.enableMultiSelectButtons(false);
                    }
                } else if (!(isInSelectForTrainingMode && selectedWords.size() >= 10)) {
                    selectedWords.add(word);
                    setItemViewBackgroundColor(view, true);

                    // The buttons are toggled only on the 0→1 and 1→0 transitions, not on every
                    // tap.
                    if (selectedWords.size() == 1) {
                        listener.enableMultiSelectButtons(true);
                    }
                }
            }
        });
    }

    /**
     * For rows with TTS, the sound listener set here is replaced by the one set in
     * initSoundButton. Both pass the same item.
     */
    private void addButtonsClickListeners(int position, ViewHolder holder) {
        holder.button.setOnClickListener(new View.OnClickListener() {
            private int pos = position;

            @Override
            public void onClick(View view) {
                listener.onActionsButtonClicked(view, getItem(pos));
            }
        });
        holder.soundButton.setOnClickListener(new View.OnClickListener() {
            private int pos = position;

            @Override
            public void onClick(View view) {
                listener.onSoundButtonClicked(view, getItem(pos));
            }
        });
    }

    /**
     * Examples are joined with a blank line between them, because from the second example on both
     * checks add a newline. Example: "a", "b" gives "a\n\nb". If the first text is empty, only the
     * index check fires before the second. With no examples, the view is hidden.
     */
    private void fillUsageExamples(int position, ViewHolder holder) {
        int index = 0;
        String usageExamplesAsString = "";
        List<UsageExample> usageExamples = context.usageExamplesDao().usageExamples(list.get(position));
        for (UsageExample usageExample : usageExamples) {
            if (usageExamplesAsString.length() > 0) {
                usageExamplesAsString += '\n';
            }
            index++;
            if (index > 1) {
                usageExamplesAsString += '\n';
            }
            usageExamplesAsString += usageExample.getText();
        }
        if (!usageExamplesAsString.equals("")) {
            holder.examples.setVisibility(View.VISIBLE);
            holder.examples.setText(usageExamplesAsString);
        } else {
            holder.examples.setVisibility(View.GONE);
        }
    }

    private void setScore(int position, ViewHolder holder) {
        int i = list.get(position).getScore();
        // The stored score is used as an index into the CircleScoreBar.Score constants, so it must
        // lie between 0 and values().length - 1.
        holder.scoreBar.setScore(CircleScoreBar.Score.values()[i]);

        if (normalMode) {
            holder.scoreBar.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.VISIBLE);
            holder.soundButton.setVisibility(View.VISIBLE);
        } else {
            // The score bar stays visible in both modes. Only the action and sound buttons depend
            // on the mode.
            holder.scoreBar.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
            holder.soundButton.setVisibility(View.GONE);
        }
    }

    private void initSoundButton(ViewHolder holder, int position) {
        if (hasTTS) {
            holder.soundButton.setOnClickListener(view -> listener.onSoundButtonClicked(view, getItem(position)));
        } else {
            holder.soundButton.setVisibility(View.GONE);
        }
    }

    public void sortAlphabetically() {
        Collections.sort(list, new WordPairsAlphabeticalComparator());
        notifyDataSetChanged();
    }

    public void sortByCreationDateAndExternalId() {
        Collections.sort(list, new WordPairsByCreationDateAndExternalIdLowestFirstComparator());
        notifyDataSetChanged();
    }

    public void sortByScore() {
        Collections.sort(list, new WordPairsByScoreLowestFirstComparator());
        notifyDataSetChanged();
    }

    public void reverseWordsOrder() {
        Collections.reverse(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public int getPosition(WordPair wordPair) {
        // Matches using WordPair.equals and returns -1 when the pair is not in the current list.
        return list.indexOf(wordPair);
    }

    @Override
    public WordPair getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
