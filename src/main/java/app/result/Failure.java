package app.result;

/**
 * The failure detail a Result may carry (Result.getFailure); the factories of Result never set
 * one.
 */
public abstract class Failure {
}
