/*
 * Looks up a word for the current lesson's language pair and lets the user import chosen
 * translations into that lesson. A search tap starts ImportAsyncTask, which builds a JSON request,
 * sends it off the main thread, and parses the reply with Gson into a list of Response objects.
 * Each response's hits become flat rows: an optional direction header, then a Rom row, optional
 * Arab header rows, and Translation rows. Tapping a translation opens a confirmation dialog.
 * Confirming stores a WordPair and its source and target tags as WordMetaData. The recycler
 * adapter is created on the first non-empty result and refreshed through updateData afterwards.
 */
package com.branorix.vocabulary.importVocabulary;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.branorix.Logger;
import com.branorix.R;
import com.branorix.analytics.Analytics;
import com.branorix.base.NavigationActivity;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.WordMetaData;
import com.branorix.database.model.WordPair;
import com.branorix.language.LanguageFlagsView;
import com.branorix.language.LanguageProvider;
import com.branorix.utils.ConfirmationDialog;
import com.branorix.utils.KeyboardUtil;
import com.branorix.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class ImportVocabularyActivity extends NavigationActivity implements
        ImportVocabularyRecycleAdapter.TranslationOnClickListener {

    private static String TAG = "ImportVocabularyActivity";

    private ImportVocabularyRecycleAdapter importVocabularyRecycleAdapter;
    /**
     * Removes empty responses before rows are built. That makes the two-response header check in
     * getImportVocabularyListItemModels count only responses that remain.
     */
    private ImportVocabularyResultsHelper importVocabularyResultsHelper = new ImportVocabularyResultsHelper();

    private LanguageFlagsView languageFlagsView;
    private EditText etSearchWord;
    private Button button;
    private RecyclerView itemsListRecyclerView;
    private ProgressBar progressBar;
    private Lesson lesson;

    @Inject
    LanguageProvider languageProvider;

    @Inject
    Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any use of languageProvider or analytics, which stay null until
        // injected.
        getApplicationComponent().inject(this);

        languageFlagsView = new LanguageFlagsView(this);
        languageFlagsView.disableButton();
        itemsListRecyclerView = findViewById(R.id.lvWordsToImport);

        getToolbarViewLayout().setTitle(R.string.importItems);

        int lessonId = extras().getInt("lesson_id");
        lesson = lessonsDao().findById(lessonId);

        progressBar = findView(R.id.progressBar);
        etSearchWord = findView(R.id.etSearchWord);
        button = findView(R.id.bSearch);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(etSearchWord, ImportVocabularyActivity.this);
                progressBar.setVisibility(View.VISIBLE);
                ImportAsyncTask importAsyncTask = new ImportAsyncTask();
                importAsyncTask.activity = ImportVocabularyActivity.this;

                // Runs on every search and logs the lesson's first language at error level.
                Logger.e("import voc", lesson.getFirstLanguage());

                Logger.d("test", etSearchWord.getText()
                        .toString()
                        .trim());

                // The appended "\n" is removed again by trim, so the query is just the trimmed
                // input ("  Haus " becomes "Haus"). The three parameters reach doInBackground as
                // strings[0], strings[1] and strings[2], in this order.
                importAsyncTask.execute((etSearchWord.getText()
                        .toString()
                        + "\n")
                        .trim(), lesson.getFirstLanguage(), getDictionary(lesson));
            }

            // Builds a dictionary key that does not depend on the lesson's direction: the two
            // language codes are joined in case-insensitive order. Example: first "en" and second
            // "de" give "deen", and first "de" and second "en" also give "deen".
            private String getDictionary(Lesson lesson) {
                String firstLanguage = lesson.getFirstLanguage();
                String secondLanguage = lesson.getSecondLanguage();
                if (firstLanguageIsLexicallyGreaterThanSecondLanguage(firstLanguage, secondLanguage)) {
                    return secondLanguage + firstLanguage;
                }
                return firstLanguage + secondLanguage;
            }

            private boolean firstLanguageIsLexicallyGreaterThanSecondLanguage(String first, String second) {
                return first.compareToIgnoreCase(second) > 0;
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on each onStart, so returning to the screen reports another page view.
        analytics.sendPageViewEvent("Import");
    }

    @Override
    protected int contentView() {
        return R.layout.import_vocabulary;
    }

    @Override
    public String trackedResourceName() {
        return "Import Word Screen";
    }

    /**
     * Returns one WordMetaData per tag, all marked with the given destination. An empty tag list
     * returns an empty list. The result is a new ArrayList, so the caller can append to it.
     */
    private List<WordMetaData> prepareMetaData(WordPair wordPair, ArrayList<TypeValue> tags, WordMetaData.MetaDataDestination destination) {
        List<WordMetaData> wordMetaDataList = new ArrayList<>();
        if (!tags.isEmpty()) {
            for (TypeValue tag : tags) {
                wordMetaDataList.add(new WordMetaData(wordPair, tag.getType(), tag.getValue(), destination));
            }
        }
        return wordMetaDataList;
    }

    /**
     * Changes the passed Translation itself; the result list hands a copy, so its row keeps its
     * orientation.
     */
    private void flipWords(Translation translationData) {
        String source = translationData.getSource();
        translationData.setSource(translationData.getTarget());
        translationData.setTarget(source);
    }

    @Override
    public void onClick(final Translation translationData) {
        // The language was stamped from the response in getImportVocabularyListItemModels. A hit
        // from the response in the lesson's second language has its source and target swapped, so
        // the pair follows the lesson's order. This mutates the object held by the list row.
        if (translationData.getLanguage()
                .equals(lesson.getSecondLanguage())) {
            flipWords(translationData);
        }
        // The dialog shows the target text. Nothing is written until onConfirm.
        new ConfirmationDialog(this,
                R.string.importItems,
                translationData.getTarget(),
                new ConfirmationDialog.ConfirmationDialogListener() {
                    @Override
                    public void onConfirm() {
                        WordPair newWordPair = new WordPair(lesson, translationData);
                        ArrayList<TypeValue> sourceTags = translationData.getTags()
                                .getSource();
                        ArrayList<TypeValue> targetTags = translationData.getTags()
                                .getTarget();

                        try {
                            // The pair is created before its metadata, which refers to it. An
                            // exception from any step in this block skips the success toast and
                            // the vocabulary-changed call, and shows the failure toast instead.
                            wordPairsDao().createOrThrow(newWordPair);
                            List<WordMetaData> wordMetaDataList = prepareMetaData(newWordPair,
                                    sourceTags,
                                    WordMetaData.MetaDataDestination.SOURCE);
                            wordMetaDataList.addAll(prepareMetaData(newWordPair,
                                    targetTags,
                                    WordMetaData.MetaDataDestination.TARGET));
                            wordMetaDataDao().create(wordMetaDataList);
                            showToast(R.string.importSuccessful);
                            onLessonVocabularyChanged();
                        } catch (Exception e) {
                            Logger.e("ImportVocabularyActivity",
                                    "Import of word fail for word=" + translationData.getSource(),
                                    e);
                            showToast(R.string.importFailure);
                        }
                    }
                })
                .show();
    }

    private ArrayList<ImportVocabularyListItemModel> getImportVocabularyListItemModels(List<Response> responses) {
        ArrayList<ImportVocabularyListItemModel> importVocabularyListItemModels = new ArrayList<>();

        int index = 0;
        // Direction headers appear only when there are exactly two responses. The first is
        // labelled "first >> second" and the second "second >> first". With one response, or with
        // three or more, no headers are added.
        boolean showHeaders = responses.size() == 2;
        for (Response response : responses) {
            if (showHeaders) {
                if (index == 0) {
                    importVocabularyListItemModels.add(ImportVocabularyListItemModel.createDirectionHeaderListItem(
                            languageProvider.getFirstLanguageName() + " >> " + languageProvider.getSecondLanguageName()));
                } else {
                    importVocabularyListItemModels.add(ImportVocabularyListItemModel.createDirectionHeaderListItem(
                            languageProvider.getSecondLanguageName() + " >> " + languageProvider.getFirstLanguageName()));
                }
            }
            for (Hit hit : response.getHits()) {
                for (Rom rom : hit.getRoms()) {
                    importVocabularyListItemModels.add(ImportVocabularyListItemModel.createRomListItem(rom));
                    for (Arab arab : rom.getArabs()) {
                        // An Arab with an empty header adds no header row, but its translations
                        // are still listed.
                        if (!arab.getHeader()
                                .equals("")) {
                            importVocabularyListItemModels.add(ImportVocabularyListItemModel.createArabListItem(arab));
                        }

                        for (Translation translation : arab.getTranslations()) {
                            // Tags each translation with its response's language. onClick reads
                            // this to decide whether to flip source and target.
                            translation.setLanguage(response.getLang());
                            importVocabularyListItemModels.add(ImportVocabularyListItemModel.createTranslationListItem(
                                    translation));
                        }
                    }
                }
            }
            index++;
        }
        return importVocabularyListItemModels;
    }

    /**
     * A non-static inner task: it reads and writes the activity's views and adapter fields from
     * onPostExecute on the main thread.
     */
    private class ImportAsyncTask extends AsyncTask<String, String, String> {
        Activity activity;

        @Override
        protected String doInBackground(String... strings) {
            try {
                String request = ImportHttpHelper.convertToJSONString(strings[0],
                        strings[1],
                        strings[2]);
                return ImportHttpHelper.sendRequest(ImportVocabularyActivity.this, request);
            } catch (JSONException e) {
                // A request that cannot be built as JSON yields the literal "error" instead of a
                // server reply.
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Gson gson = new Gson();
            ArrayList<Response> responses = null;
            Type collectionType = new TypeToken<ArrayList<Response>>() {
            }.getType();
            // A null reply counts as a connection problem, and so does a reply Gson cannot parse.
            // In both cases responses stays null, so both the "no results" and "connection
            // problem" toasts are shown.
            boolean isConnectionProblem = result == null;
            try {
                responses = gson.fromJson(result, collectionType);

            } catch (JsonParseException je) {
                LogUtil.logError(TAG, je);
                isConnectionProblem = true;
            }

            if (responses != null && responses.size() > 0) {
                importVocabularyResultsHelper.removeEmptyResponses(responses);
                // The adapter and layout manager are attached once. Later searches only replace
                // the adapter's rows.
                if (importVocabularyRecycleAdapter == null) {
                    initImportVocabularyAdapter(responses);
                } else {
                    importVocabularyRecycleAdapter.updateData(getImportVocabularyListItemModels(responses));
                }

            } else {
                showToast(R.string.noResults);
            }
            // Hidden on every outcome, success or failure, before any connection-problem toast.
            progressBar.setVisibility(View.GONE);
            if (isConnectionProblem) {
                showToast(R.string.connectionProblem);
            }
        }

        private void initImportVocabularyAdapter(List<Response> responses) {
            ArrayList<ImportVocabularyListItemModel> importVocabularyListItemModels = getImportVocabularyListItemModels(
                    responses);
            importVocabularyRecycleAdapter = new ImportVocabularyRecycleAdapter(importVocabularyListItemModels,
                    ImportVocabularyActivity.this);

            itemsListRecyclerView.setLayoutManager(new LinearLayoutManager(ImportVocabularyActivity.this));
            itemsListRecyclerView.setAdapter(importVocabularyRecycleAdapter);
        }

    }

    private void showToast(int text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG)
                .show();
    }
}
