package com.branorix.api.models

import com.branorix.premiumcontent.exception.BusinessException

/**
 * DELETE auth answered 404: the server does not know the token.
 */
class LogoutNoSuchTokenException : BusinessException()
