/*
 * Sorts word pairs alphabetically by their first word, following the collation rules of the locale
 * that matches the lesson's first language. compare resolves the language and collator.
 * getPreparedWord lowercases the word and hands it to getWordWithoutArticle, which drops one
 * leading article so that articles do not affect the order.
 */
package com.branorix.database.utils

import com.branorix.database.model.WordPair
import com.branorix.language.Language
import com.branorix.utils.VocabularySortHelper
import java.text.Collator
import java.util.Locale

class WordPairsAlphabeticalComparator : Comparator<WordPair> {
    override fun compare(
        w1: WordPair,
        w2: WordPair
    ): Int {
        // The language comes only from w1's lesson, so both words are collated under w1's locale,
        // and a new Collator is fetched on every comparison.
        val language = Language.fromIsoCode(w1.lesson.firstLanguage)
        val locale = VocabularySortHelper.getLocaleForLanguage(language)
        val collator = Collator.getInstance(locale)

        return collator.compare(
            getPreparedWord(w1, language),
            getPreparedWord(w2, language)
        )
    }

    private fun getPreparedWord(
        wordPair: WordPair,
        language: Language
    ): String {
        // Lowercasing uses the device default locale, not the lesson language's locale.
        val lowerCaseWord = wordPair.firstWord.lowercase(Locale.getDefault())
        val articles = VocabularySortHelper.getArticlesForLanguage(language)
        return getWordWithoutArticle(lowerCaseWord, articles)
    }

    private fun getWordWithoutArticle(
        word: String,
        articles: List<String>
    ): String {
        var result = word

        // Only the first article in list order that prefixes the word is removed, and only once.
        for (article in articles) {
            if (word.startsWith(article)) {
                result = result.substring(article.length)
                break
            }
        }

        return result
    }
}
