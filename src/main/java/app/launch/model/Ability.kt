package app.launch.model

/**
 * What the signed-in user may do, as the launch payload lists it (AbilityMapper reads the keys).
 */
enum class Ability {
    x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
    a0, b0, c0, d0, e0
}
