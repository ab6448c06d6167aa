package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * DELETE auth failed with a status other than 404.
 */
class LogoutErrorException : BusinessException()
