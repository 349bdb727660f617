/*
 * Wraps a user id string in its own type; equality and hashing compare that string.
 */
package app.users2

data class UserId(val userId: String)
