package com.branorix;

import rx.Scheduler;

/**
 * Gives the scheduler that background work is subscribed on.
 */
public interface BackgroundSchedulerProvider {

    Scheduler getScheduler();
}
