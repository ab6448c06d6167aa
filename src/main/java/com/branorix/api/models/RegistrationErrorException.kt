package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST users failed without a field error this app tells apart.
 */
class RegistrationErrorException : BusinessException()
