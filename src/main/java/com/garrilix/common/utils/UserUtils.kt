/*
 * Reads the user id that LocalStore holds under KEY_USER_ID.
 */
package com.garrilix.common.utils

import unnamed.LocalStore

/** The signed-in user, as sign-in keeps it; empty while no one is signed in. */
object UserUtils {
    @JvmStatic
    fun getUserId(): String = LocalStore.getString("KEY_USER_ID")
}
