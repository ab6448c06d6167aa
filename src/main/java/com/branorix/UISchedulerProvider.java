package com.branorix;

import rx.Scheduler;

/**
 * Gives the scheduler that results are observed on.
 */
public interface UISchedulerProvider {

    Scheduler getScheduler();
}
