/*
 * Implements TrainerRepository by holding the given ApiService and declares no members.
 */
package com.branorix.repository

import com.branorix.api.ApiService

class TrainerRepositoryImpl(private val apiService: ApiService) : TrainerRepository
