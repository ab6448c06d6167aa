package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * POST password/reset answered 404: no account has the e-mail.
 */
class ResetPasswordUserNotFoundException : BusinessException()
