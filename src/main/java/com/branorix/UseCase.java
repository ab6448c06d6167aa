package com.branorix;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This class represents an execution unit for different use cases.
 * Each UseCase implementation returns the result using a {@link Subscriber}; the work is
 * subscribed on the background scheduler and observed on the UI scheduler when those
 * scheduler providers are given.
 */
public abstract class UseCase<P, R> {

    private Subscription subscription = Subscriptions.empty();
    private final com.branorix.UISchedulerProvider uiSchedulerProvider;
    private final com.branorix.BackgroundSchedulerProvider backgroundSchedulerProvider;

    /**
     * Both providers stay null, so execute() applies no subscribeOn/observeOn and the observable
     * runs on its own schedulers.
     */
    protected UseCase() {
        backgroundSchedulerProvider = null;
        uiSchedulerProvider = null;
    }

    protected UseCase(BackgroundSchedulerProvider backgroundSchedulerProvider,
                   UISchedulerProvider uiSchedulerProvider) {
        this.backgroundSchedulerProvider = backgroundSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    /**
     * Each call overwrites the stored subscription without unsubscribing the earlier one, so
     * unsubscribe() only stops the most recent execution.
     */
    public void execute(Subscriber<R> useCaseSubscriber, P p) {
        Observable<R> observable = buildUseCaseObservable(p);

        if (backgroundSchedulerProvider != null) {
            observable = observable.subscribeOn(backgroundSchedulerProvider.getScheduler());
        }
        if (uiSchedulerProvider != null) {
            // observeOn comes after subscribeOn, so results reach the subscriber on the UI
            // scheduler while the work runs in the background.
            observable = observable.observeOn(uiSchedulerProvider.getScheduler());
        }

        subscription = observable.subscribe(useCaseSubscriber);
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current UseCase.
     */
    protected abstract Observable<R> buildUseCaseObservable(P p);

    /**
     * Unsubscribes from current {@link Subscription}.
     */
    public void unsubscribe() {
        // The field starts as Subscriptions.empty(), so calling this before execute() needs no
        // null check.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
