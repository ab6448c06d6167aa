/*
 * Syncs the local user record with a successful auth result and then publishes that user to the
 * shared SessionData and Preferences. Order matters: the check against the last logged login must
 * run before setLastLoggedUserLogin overwrites it.
 */
package com.branorix.auth

import android.content.ContextWrapper

import com.branorix.api.models.AuthResult
import com.branorix.base.BaseFragmentActivity
import com.branorix.database.model.User
import com.branorix.session.SessionData
import com.branorix.utils.Preferences

fun setupUserAndSessionData(authResult: AuthResult, activity: BaseFragmentActivity) {
    val login: String = authResult.login
    var user = activity.usersDao().findByLogin(login)

    if (user.newUserLoggedIn(activity)) activity.helper.clearDatabase()

    user = when (user) {
        null -> {
            val newUser = User(authResult)
            activity.usersDao().create(newUser)
            newUser
        }
        else -> {
            user.email = authResult.email
            user.firstName = authResult.firstName
            user.lastName = authResult.lastName

            activity.usersDao().update(user)

            user
        }
    }

    user.setLastLoggedUserLogin(activity, user.login)

    SessionData.instance().also {
        it.user = user
        it.token = authResult.token
        it.isDemoMode = false
    }

    authResult.saveAuthDataInPreferences()
}

/**
 * True when no record exists for this login, when no last login was stored, or when the stored
 * login differs from this user's login.
 */
private fun User?.newUserLoggedIn(context: ContextWrapper) =
    this == null || getLastLoggedUserLogin(context)?.let { it != this.login } ?: true

private fun AuthResult.saveAuthDataInPreferences() {
    Preferences.getInstance().also {
        it.userLogin = login
        it.userToken = token
        // Set on every login so the next lessons screen can tell it follows a fresh login.
        it.firstLessonsLaunchAfterLogin = true
    }
}
