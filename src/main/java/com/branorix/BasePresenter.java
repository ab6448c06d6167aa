/*
 * Ties a presenter to at most one view at a time and ties Rx subscriptions to that link. The view
 * is held through a weak reference, so a view that has been collected counts as detached. bindView
 * refuses a second live view, and unbindView drops the reference and unsubscribes everything
 * registered since.
 */
package com.branorix;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends View> {

    /**
     * Volatile, so a bind or unbind on one thread is seen by reads on another; null means no view
     * is bound.
     */
    private volatile WeakReference<V> view;

    private final CompositeSubscription subscriptionsToUnsubscribeOnUnbindView = new CompositeSubscription();

    public void create() {}

    public void bindView(V view) {
        if (this.view != null && this.view.get() != null) {
            throw new IllegalStateException("Previous view is not unbounded! previousView = ");
        }
        this.view = new WeakReference<>(view);
    }

    protected V getView() {
        return this.view == null ? null : this.view.get();
    }

    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    protected final void unsubscribeOnUnbindView(Subscription subscription,  Subscription... subscriptions) {
        subscriptionsToUnsubscribeOnUnbindView.add(subscription);
        for (Subscription otherSubscription : subscriptions) {
            subscriptionsToUnsubscribeOnUnbindView.add(otherSubscription);
        }
    }

    public void unbindView(V view) {
        if (this.view != null) {
            V previousView = this.view.get();
            if (previousView != view) {
                throw new IllegalStateException("Unexpected view! previousView = "+ previousView+ ", view to unbind = "+ view);
            }
        }
        this.view = null;
        // clear() unsubscribes the collected subscriptions but leaves the composite usable, so a
        // later bind can register new ones.
        subscriptionsToUnsubscribeOnUnbindView.clear();
    }

    public void destroy() {}
}
