package app.result;

/**
 * The kind of a Result: Result.success and successWithExtras give SUCCESS, Result.failure gives
 * FAILURE.
 */
public enum ErrorCode {
   SUCCESS,
   FAILURE
}
