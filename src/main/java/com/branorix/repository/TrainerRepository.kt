package com.branorix.repository

/**
 * The trainer server's data for the app (ApplicationModule provides it). Nothing asks it for
 * anything yet: synchronization talks to the server through PONSRequest and the missing-data
 * step through ApiService.
 */
interface TrainerRepository
