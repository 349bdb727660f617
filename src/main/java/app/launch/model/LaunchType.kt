package app.launch.model

/**
 * The user's role from the launch payload. G is the role without a name (RoleMapper maps it to
 * null) and the default of LaunchConfig.LaunchDetails.type.
 */
enum class LaunchType {
    x, y, z, A, B, C, D, E, F, G
}
