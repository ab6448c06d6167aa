package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST password/reset failed with a status other than 404 and 422.
 */
class ResetPasswordErrorException : BusinessException()
