/*
 * Defines the result contract of code, payload, kind, extras and failure, along with static
 * factories. Every factory builds a ValueResult with a null code and a null failure, and the
 * payload must be non-null.
 */
package app.result;

public abstract class Result {
   public static Result success(Object payload) {
      return new ValueResult(null, payload, ErrorCode.SUCCESS, null, null);
   }

   public static Result successWithExtras(Object payload, Extras extras) {
      return new ValueResult(null, payload, ErrorCode.SUCCESS, extras, null);
   }

   /**
    * This differs from success only in its kind, FAILURE instead of SUCCESS.
    */
   public static Result failure(Object payload) {
      return new ValueResult(null, payload, ErrorCode.FAILURE, null, null);
   }

   public abstract Integer getCode();

   public abstract Failure getFailure();

   public abstract Object getPayload();

   public abstract ErrorCode getKind();

   public abstract Extras getExtras();
}
