package delivery

/**
 * The ways a verification code can reach the user, under the names its caller
 * (app/feedback/ui/PhoneNumberScreen.formatHighlighted) uses; the code message names channel A in
 * capitals.
 */
enum class CodeChannel {
    x, y, z, A, B, C
}
