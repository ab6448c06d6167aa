/*
 * Auth outcome as plain values: the token string, its expiry and the user's login, with name and
 * email nullable.
 */
package com.branorix.api.models

import java.util.Date

data class AuthResult(val token: String,
                      val tokenExpirationDate: Date,
                      val login: String,
                      val firstName: String?,
                      val lastName: String?,
                      val email: String?)
