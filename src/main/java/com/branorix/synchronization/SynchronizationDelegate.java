package com.branorix.synchronization;

/**
 * Told on the main thread how a synchronization ended.
 */
public interface SynchronizationDelegate {

    void synchronizationSucceded();

    void synchronizationFailure();

    void synchronizationCanceled();
}
