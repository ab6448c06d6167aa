/*
 * Prunes a nested import result in place, where responses hold hits, hits hold roms, roms hold
 * arabs, and arabs hold translations. Each level first cleans its children through a list
 * iterator, then removes itself from its parent once no children remain. A single empty
 * translation can therefore cascade upward and drop a whole response. A translation counts as
 * empty when either its source or its target is empty.
 */
package com.branorix.vocabulary.importVocabulary

class ImportVocabularyResultsHelper {
    fun removeEmptyResponses(responses: MutableList<Response>) {
        val responseIterator = responses.listIterator()
        while (responseIterator.hasNext()) {
            val response = responseIterator.next()
            val hitIterator = response.hits.listIterator()

            removeEmptyHits(hitIterator)

            if (response.hits.isEmpty()) responseIterator.remove()
        }
    }

    private fun removeEmptyHits(hitIterator: MutableListIterator<Hit>) {
        while (hitIterator.hasNext()) {
            val hit = hitIterator.next()
            val romIterator = hit.roms.listIterator()

            removeEmptyRoms(romIterator)

            if (hit.roms.isEmpty()) hitIterator.remove()
        }
    }

    private fun removeEmptyRoms(romIterator: MutableListIterator<Rom>) {
        while (romIterator.hasNext()) {
            val rom = romIterator.next()
            // A rom without arabs counts as empty.
            val arabIterator = (rom.arabs ?: arrayListOf()).listIterator()

            removeEmptyArabs(arabIterator)

            // isNullOrEmpty also catches a null arabs list, which the throwaway fallback list
            // above only stood in for during iteration.
            if (rom.arabs.isNullOrEmpty()) romIterator.remove()
        }
    }

    private fun removeEmptyArabs(arabIterator: MutableListIterator<Arab>) {
        while (arabIterator.hasNext()) {
            val arab = arabIterator.next()
            val translationIterator = arab.translations.listIterator()

            removeEmptyTranslations(translationIterator)

            if (arab.translations.isEmpty()) arabIterator.remove()
        }
    }

    private fun removeEmptyTranslations(translationIterator: MutableListIterator<Translation>) {
        while (translationIterator.hasNext()) {
            val translation = translationIterator.next()

            if (translation.source.isEmpty() || translation.target.isEmpty())
                translationIterator.remove()
        }
    }
}
