package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST users answered 422 with password errors.
 */
class RegistrationInvalidPasswordException : BusinessException()
