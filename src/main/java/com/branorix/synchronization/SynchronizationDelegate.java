package com.branorix.synchronization;

/**
 * Told on the main thread how a synchronization ended.
 */
public interface SynchronizationDelegate {

    void synchronizationSucceeded();

    void synchronizationFailure();

    void synchronizationCanceled();
}
