/*
 * Wraps the registration fields under a top-level "user" JSON key.
 */
package com.branorix.api.models

import com.google.gson.annotations.SerializedName

data class RegisterUserBodyApiModel(@SerializedName("user") val user: RegisterUserApiModel)
