package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST auth succeeded without a body.
 */
class MissingAuthorizationDataException : BusinessException()
