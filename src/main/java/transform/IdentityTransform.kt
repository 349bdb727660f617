/*
 * Transform that returns the same payload instance it is given, unchanged.
 */
package transform

import payload.Payload

class IdentityTransform : Transform<Payload> {

  override fun transform(payload: Payload): Payload {
    return payload
  }

}
