/*
 * Holds a user's editable profile: role, status flags, team names and an optional note.
 */
package app.useredit

import com.evmelin.api.v2.resources.UserRole

data class UserProfile(
  val name: String,
  val email: String,
  val role: UserRole,
  val notifiable: Boolean,
  val active: Boolean,
  val verified: Boolean,
  val teams: List<String>,
  val note: String?
)
