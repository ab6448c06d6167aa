package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST auth answered 422: login or password is wrong.
 */
class InvalidLoginOrPasswordException : BusinessException()
