/*
 * Provides an immutable Result that holds a code, a required payload, a required kind and optional
 * extras. Equality compares code, payload, kind and extras against any Result, with the null
 * checks applied only to code and extras. The hash combines the same four fields, so equal results
 * hash alike.
 */
package app.result;

import app.strings.TextDecoder;

final class ValueResult extends Result {
   private final Integer code;
   private final Object payload;
   private final ErrorCode kind;
   private final Extras extras;

   ValueResult(Integer code, Object payload, ErrorCode kind, Extras extras, Failure failure) {
      this.code = code;
      // The payload is checked before the kind, so if both are null the payload's
      // NullPointerException is the one thrown.
      if (payload != null) {
         this.payload = payload;
         if (kind != null) {
            this.kind = kind;
            this.extras = extras;
         } else {
            throw new NullPointerException(TextDecoder.decode("jcGL"));
         }
      } else {
         throw new NullPointerException(TextDecoder.decode("jcG7"));
      }
   }

   @Override
   public Integer getCode() {
      return this.code;
   }

   @Override
   public Failure getFailure() {
      return null;
   }

   @Override
   public Object getPayload() {
      return this.payload;
   }

   @Override
   public ErrorCode getKind() {
      return this.kind;
   }

   @Override
   public Extras getExtras() {
      return this.extras;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Result) {
         Result result = (Result)other;
         Integer ownCode = this.code;
         // A code mismatch breaks out of this block and falls through to return false. Both codes
         // null, or equal codes, go on to the payload and kind comparison.
         mismatch: {
            if (ownCode == null) {
               if (result.getCode() != null) {
                  break mismatch;
               }
            } else if (!ownCode.equals(result.getCode())) {
               break mismatch;
            }

            if (this.payload.equals(result.getPayload()) && this.kind.equals(result.getKind())) {
               Extras ownExtras = this.extras;
               if (ownExtras == null) {
                  if (result.getExtras() != null) {
                     return false;
                  }
               } else if (!ownExtras.equals(result.getExtras())) {
                  return false;
               }

               result.getFailure();
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      Integer ownCode = this.code;
      int extrasHash = 0;
      int hash;
      if (ownCode == null) {
         hash = 0;
      } else {
         hash = ownCode.hashCode();
      }

      // Each field is folded in with the multiplier 1000003. A null code and null extras each
      // contribute 0, so two results that differ only by a null versus absent field still hash the
      // same.
      hash = (hash ^ 1000003) * 1000003 ^ this.payload.hashCode();
      hash = (hash * 1000003 ^ this.kind.hashCode()) * 1000003;
      Extras ownExtras = this.extras;
      if (ownExtras != null) {
         extrasHash = ownExtras.hashCode();
      }

      return (hash ^ extrasHash) * 1000003;
   }

   @Override
   public String toString() {
      // The failure slot is always printed as null.
      return TextDecoder.decode("jcGi") + this.code + TextDecoder.decode("jcGJ") + this.payload + TextDecoder.decode("jcGH") + this.kind + TextDecoder.decode("jcGt") + this.extras + TextDecoder.decode("jcGk") + null + TextDecoder.decode("jcGV");
   }
}
