package com.branorix.synchronization;

/**
 * Shared by one synchronization's steps: the user's cancel (from the main thread) is seen by the
 * steps working in the background.
 */
public class SynchronizationContext {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isSynchronizationCancelled() {
        return cancelled;
    }
}
