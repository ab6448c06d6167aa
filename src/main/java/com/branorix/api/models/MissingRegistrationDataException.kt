package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST users answered 422 without a readable error body.
 */
class MissingRegistrationDataException : BusinessException()
