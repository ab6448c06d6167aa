package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST auth failed with a status other than 422.
 */
class AuthorizationErrorException : BusinessException()
