/*
 * Loads the lesson named in the intent, lists its words through VocabularyArrayAdapter and
 * switches between three button bars: normal (sort, add, import), multi-select actions and
 * training selection. Single-word actions come from a popup menu and multi-word ones from the
 * selection bar; both use the same delete and transfer methods. A copy or move goes through
 * LessonPicker, so the words and the move flag wait in fields until onLessonChosen is called back.
 * Every completed change ends in onWordsChanged, which returns to normal mode, reloads the list
 * and reports that the lesson changed.
 */
package com.branorix.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.branorix.R;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;
import com.branorix.language.LanguageProvider;
import com.branorix.navigation.Navigator;
import com.branorix.utils.ConfirmationDialog;
import com.branorix.vocabulary.importVocabulary.ImportVocabularyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The words of the lesson passed as "lesson_id". A word's actions edit, delete, copy or move it
 * or play it; several words can be selected and deleted, copied or moved together. Opened with
 * Navigator.EXTRA_SELECT_WORDS_FOR_TRAINING, the screen only selects up to ten words for the
 * next training of the lesson.
 */
public class VocabularyActivity extends NavigationActivity implements
        VocabularyArrayAdapter.VocabularyArrayAdapterListener, LessonPicker.LessonPickerListener {

    /**
     * Key under which the edit screen receives the id of the word pair to edit.
     */
    static final String EXTRA_WORD_PAIR_ID = "wordpair_id";

    /**
     * Each constant is both a menu item id and its order, so the popup lists edit, delete, copy
     * and move in this sequence, and the switch maps the clicked id back to its action.
     */
    private static final int ACTION_EDIT = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_COPY = 2;
    private static final int ACTION_MOVE = 3;

    @Inject
    LanguageProvider languageProvider;

    private Lesson lesson;
    private VocabularyArrayAdapter adapter;
    /**
     * Words waiting for a copy or move. The list starts empty, so a lesson chosen before any pick
     * transfers nothing.
     */
    private List<WordPair> wordsToTransfer = Collections.emptyList();
    /**
     * True when the waiting transfer is a move. It is set together with wordsToTransfer on every
     * pick.
     */
    private boolean moveWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the adapter and the buttons below read languageProvider.
        getApplicationComponent().inject(this);

        lesson = lessonsDao().findById(extras().getInt(Navigator.EXTRA_LESSON_ID));
        getToolbarViewLayout().setTitle(lesson.getName());
        boolean selectWordsForTraining = booleanFromExtra(Navigator.EXTRA_SELECT_WORDS_FOR_TRAINING);

        ListView listView = findView(R.id.lvVocabulary);
        listView.setEmptyView(findView(R.id.tvNoVocabulary));
        // The result of checkTTSForLesson is taken once, when the adapter is built.
        adapter = new VocabularyArrayAdapter(this, lesson, this,
                languageProvider.checkTTSForLesson(lesson), selectWordsForTraining);
        listView.setAdapter(adapter);

        initButtons();
        // This runs after the adapter exists because it reads the adapter's rows and sets its
        // selection.
        if (selectWordsForTraining) {
            startSelectingWordsForTraining();
        }
    }

    /**
     * Back from the add, edit or import screen: shows the words as they are now.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when a stopped activity comes back, not on first creation, so the
        // list loaded in onCreate is not loaded twice.
        adapter.refreshData();
    }

    private void initButtons() {
        findView(R.id.bSortAlphabetically).setOnClickListener(view -> adapter.sortAlphabetically());
        findView(R.id.bSortByDate).setOnClickListener(view -> adapter.sortByCreationDateAndExternalId());
        findView(R.id.bSortByScore).setOnClickListener(view -> adapter.sortByScore());
        findView(R.id.bReverseOrder).setOnClickListener(view -> adapter.reverseWordsOrder());

        findView(R.id.bAddWord).setOnClickListener(
                view -> navigator.goToAddVocabularyActivity(this, lesson.getId()));
        View importButton = findView(R.id.bImportWords);
        importButton.setOnClickListener(view -> startActivity(new Intent(this, ImportVocabularyActivity.class)
                .putExtra(Navigator.EXTRA_LESSON_ID, lesson.getId())));
        // The import button is hidden, not just disabled, when the provider says dictionary
        // imports are not allowed.
        importButton.setVisibility(languageProvider.shouldNotAllowImportFromDictionaryApi() ? View.GONE : View.VISIBLE);
        findView(R.id.bSelectWords).setOnClickListener(view -> {
            adapter.setMultipleSelectMode();
            showButtons(R.id.multiSelectButtons);
        });

        // Each selection action works on a copied list, so the words it acts on stay fixed even if
        // the adapter's selection changes before the dialog or picker finishes.
        findView(R.id.bDeleteSelected).setOnClickListener(
                view -> confirmDeletion(new ArrayList<>(adapter.getSelectedWords())));
        findView(R.id.bCopySelected).setOnClickListener(
                view -> pickLesson(new ArrayList<>(adapter.getSelectedWords()), false));
        findView(R.id.bMoveSelected).setOnClickListener(
                view -> pickLesson(new ArrayList<>(adapter.getSelectedWords()), true));
        findView(R.id.bCancelSelection).setOnClickListener(view -> showNormalMode());

        findView(R.id.bTrainSelected).setOnClickListener(view -> trainSelectedWords());
    }

    /**
     * Shows one of the three button bars.
     */
    private void showButtons(int buttonsId) {
        // Afterwards exactly one bar is visible; an id other than these three would hide all of
        // them.
        for (int id : new int[]{R.id.normalModeButtons, R.id.multiSelectButtons, R.id.trainingButtons}) {
            findView(id).setVisibility(id == buttonsId ? View.VISIBLE : View.GONE);
        }
    }

    private void showNormalMode() {
        adapter.setNormalMode();
        showButtons(R.id.normalModeButtons);
    }

    /**
     * Starts with the words that were selected for the lesson's training last time.
     */
    private void startSelectingWordsForTraining() {
        // Select mode is switched on first. Only words whose stored training flag is set start out
        // selected.
        adapter.setMultipleSelectMode();
        showButtons(R.id.trainingButtons);
        List<WordPair> selected = new ArrayList<>();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position).isSelectedForTraining()) {
                selected.add(adapter.getItem(position));
            }
        }
        adapter.setSelectedWords(selected);
    }

    /**
     * Stores which of the lesson's words are selected, then opens the training of the lesson.
     */
    private void trainSelectedWords() {
        // Only rows whose stored flag differs from the selection are written. With A kept, B newly
        // chosen and C dropped, two updates are made, for B and C.
        Set<WordPair> selected = adapter.getSelectedWords();
        for (int position = 0; position < adapter.getCount(); position++) {
            WordPair wordPair = adapter.getItem(position);
            if (wordPair.isSelectedForTraining() != selected.contains(wordPair)) {
                wordPair.setSelectedForTraining(selected.contains(wordPair));
                wordPairsDao().update(wordPair);
            }
        }
        // finish removes this screen, so going back from training does not return to the
        // selection.
        navigator.goToStartTrainingActivity(this, lesson.getId());
        finish();
    }

    /**
     * Called by the adapter, also while it is being made.
     */
    public void noWordsAvailable() {
        // Forces the empty text to show. This relies on the layout already being in place, since
        // it can run while the adapter is built in onCreate.
        findView(R.id.tvNoVocabulary).setVisibility(View.VISIBLE);
    }

    @Override
    public void enableMultiSelectButtons(boolean enabled) {
        // The four selection actions, including training, are enabled or disabled together.
        for (int id : new int[]{R.id.bDeleteSelected, R.id.bCopySelected, R.id.bMoveSelected, R.id.bTrainSelected}) {
            findView(id).setEnabled(enabled);
        }
    }

    @Override
    public void onActionsButtonClicked(View view, WordPair item) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenu().add(Menu.NONE, ACTION_EDIT, ACTION_EDIT, R.string.editVocabulary);
        popupMenu.getMenu().add(Menu.NONE, ACTION_DELETE, ACTION_DELETE, R.string.deleteWords);
        popupMenu.getMenu().add(Menu.NONE, ACTION_COPY, ACTION_COPY, R.string.copyWords);
        popupMenu.getMenu().add(Menu.NONE, ACTION_MOVE, ACTION_MOVE, R.string.moveWords);
        // Returning true marks every click as handled; an id outside the four actions does
        // nothing.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case ACTION_EDIT:
                    startActivity(new Intent(this, EditVocabularyActivity.class)
                            .putExtra(EXTRA_WORD_PAIR_ID, item.getId()));
                    break;
                case ACTION_DELETE:
                    // A single word is wrapped in a one-element list so that it goes through the
                    // same code as a selection.
                    confirmDeletion(Collections.singletonList(item));
                    break;
                case ACTION_COPY:
                    pickLesson(Collections.singletonList(item), false);
                    break;
                case ACTION_MOVE:
                    pickLesson(Collections.singletonList(item), true);
                    break;
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onSoundButtonClicked(View view, WordPair item) {
        PlayVocabularySoundsFragment.newInstance(item).show(getSupportFragmentManager(), "play_vocab_sound");
    }

    private void confirmDeletion(List<WordPair> wordPairs) {
        // The dialog shows the first words of all the pairs; deletion and refresh run only if the
        // user confirms.
        new ConfirmationDialog(this, R.string.deleteWords, firstWords(wordPairs), () -> {
            for (WordPair wordPair : wordPairs) {
                delete(wordPair);
            }
            onWordsChanged(R.string.wordsDeleted);
        }).show();
    }

    private void pickLesson(List<WordPair> wordPairs, boolean move) {
        // The choice is kept in fields because LessonPicker answers later, through onLessonChosen,
        // and not as a return value.
        wordsToTransfer = wordPairs;
        moveWords = move;
        new LessonPicker(this, move ? R.string.moveWords : R.string.copyWords, lesson, this).show();
    }

    /**
     * Copies the chosen words, with their usage examples, into the lesson; a move then deletes
     * them here.
     */
    @Override
    public void onLessonChosen(Lesson targetLesson) {
        for (WordPair wordPair : wordsToTransfer) {
            WordPair copy = new WordPair(targetLesson);
            copy.setFirstWord(wordPair.getFirstWord());
            copy.setSecondWord(wordPair.getSecondWord());
            // The copy is stored before its examples, so the examples are created against a pair
            // that is already saved.
            wordPairsDao().create(copy);
            for (UsageExample usageExample : usageExamplesDao().usageExamples(wordPair)) {
                usageExamplesDao().create(new UsageExample(copy, usageExample.getText()));
            }
            // A moved word is deleted only after its copy and examples exist in the target lesson.
            if (moveWords) {
                delete(wordPair);
            }
        }
        // The whole batch gets one message and one refresh, not one per word.
        onWordsChanged(moveWords ? R.string.wordsMoved : R.string.wordsCopied);
    }

    private void delete(WordPair wordPair) {
        // Deletion marks the pair and writes it back, so the row is updated rather than removed
        // from its table.
        wordPair.markDeleted();
        wordPair.updateOnDb(getHelper());
    }

    private void onWordsChanged(int message) {
        // Every completed delete, copy or move returns to the normal button bar before the list is
        // reloaded.
        showNormalMode();
        adapter.refreshData();
        onLessonVocabularyChanged();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private static String firstWords(List<WordPair> wordPairs) {
        StringBuilder words = new StringBuilder();
        for (WordPair wordPair : wordPairs) {
            // A comma goes before every word but the first: ["chat", "chien"] gives "chat, chien",
            // and an empty list gives "".
            words.append(words.length() == 0 ? "" : ", ").append(wordPair.getFirstWord());
        }
        return words.toString();
    }

    @Override
    protected int contentView() {
        return R.layout.vocabulary;
    }

    @Override
    public String trackedResourceName() {
        return "Vocabulary Screen";
    }
}
