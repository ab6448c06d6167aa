package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST password/reset answered 422: no e-mail given.
 */
class ResetPasswordEmailNotProvidedException : BusinessException()
