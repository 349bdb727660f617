package app.launch.model

/**
 * The user's role from the launch payload. G is the role without a name (RoleMapper maps it to
 * null) and the default of LaunchConfig.LaunchDetails.type.
 */
enum class LaunchType {
    x, y, z, A, B, C, D, E, F, G;

    /**
     * The names other code compares a role with (the flows' BLOCKED/RESTRICTED, SessionManager's
     * OFFLINE/LOCAL, the deep links' RESTRICTED/EXTERNAL/DIRECT). Which of x..F each one stands for
     * can't be read from the code (RoleMapper's role names are hidden keys), and new constants would
     * break RoleMapper's exhaustive when: so each stands for G, the role the app can't name. A role
     * without a name gets the restricted treatment; every named role keeps full access.
     */
    companion object {
        @JvmField val RESTRICTED = G
        @JvmField val BLOCKED = G
        @JvmField val OFFLINE = G
        @JvmField val LOCAL = G
        @JvmField val EXTERNAL = G
        @JvmField val DIRECT = G
    }
}
