/*
 * Fills in server-side data for locally stored word pairs during synchronization. For each lesson
 * of the session user that has a pair reporting missing data, it blocks on a request for that
 * lesson's entries and writes each entry back through the word pair DAO. The shared
 * SynchronizationContext is polled before each request and each write, so cancelling stops the
 * pass with ServiceCancelledException. Any throwable from the pass, cancellation included, goes
 * through handleError, which rethrows it as NotAuthenticatedServiceException or ServiceException.
 */
package com.branorix.synchronization.services

import com.branorix.VocabularyTrainerApplication
import com.branorix.api.ApiService
import com.branorix.database.DatabaseHelper
import com.branorix.database.model.Lesson
import com.branorix.session.SessionData
import com.branorix.synchronization.SynchronizationContext
import com.branorix.synchronization.exceptions.NotAuthenticatedServiceException
import com.branorix.utils.service.ServiceCancelledException
import com.branorix.utils.service.ServiceException

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import rx.Single

class UpdateMissingDataFromWordPairsService(
    application: VocabularyTrainerApplication,
    private val db: DatabaseHelper,
    private val context: SynchronizationContext
) {
    /**
     * Filled by the application component in init, so it is set before run can be called.
     */
    @Inject
    lateinit var apiService: ApiService

    init {
        application.applicationComponent.inject(this)
    }

    /**
     * handleError always throws, so callers only ever see its two exception types, never the
     * original throwable.
     */
    fun run() {
        try {
            updateLessons()
        }catch (t: Throwable) {
            handleError(t)
        }
    }

    private fun updateLessons() {
        // Lessons are handled one after another, and a failure in one skips all remaining lessons.
        db.lessonsDao().lessons(SessionData.instance().user).forEach {
            updateLesson(it)
        }
    }

    private fun updateLesson(lesson: Lesson) {
        // any stops at the first match, so the local pairs only act as a trigger; the server reply
        // decides which entries get updated.
        if (db.wordPairsDao().wordPairs(lesson).any { it.hasMissingData() }) {
            // toBlocking().value() waits on the calling thread for the request, including its
            // retries.
            fetchMissingData(lesson).toBlocking().value().let { updateDB(it) }
        }
    }

    private fun updateDB(wordPairMissingDataSet: Set<WordPairMissingData>) {
        // This check runs before the loop so that an empty set still notices cancellation.
        checkCancel()

        wordPairMissingDataSet.forEach {
            checkCancel()
            db.wordPairsDao().updateWordPair(it)
        }
    }

    private fun fetchMissingData(lesson: Lesson): Single<Set<WordPairMissingData>> {
        checkCancel()

        // The session token is read at call time, and the lesson UUID is sent as a string.
        return apiService.getMissingData(lesson.uuid.toString(), SessionData.instance().token)
            .map { it.entries.toSet() }
            .onErrorResumeNext {
                // A 404 becomes an empty set, so that lesson is left unchanged; other errors are
                // rethrown and retry(3) resubscribes up to three more times, so a lasting failure
                // means four attempts.
                if (it is HttpException && it.code() == 404) {
                    Single.just(setOf())
                } else {
                    throw it
                }
            }.retry(3)
    }

    private fun handleError(throwable: Throwable) {
        // Only a 401 HttpException reaching this point is reported as an expired token.
        if (throwable is HttpException && throwable.code() == 401) {
            throw NotAuthenticatedServiceException("token expired")
        }
        throw ServiceException("UpdateMissingDataFromWordPairsService.fetchMissingData() failed", throwable)
    }

    /**
     * Cancellation takes effect only at these checkpoints; a request already in flight runs to
     * completion.
     */
    private fun checkCancel() {
        if (context.isSynchronizationCancelled) {
            throw ServiceCancelledException("Synchronization cancelled in UpdateMissingDataFromWordPairsService class.")
        }
    }
}
