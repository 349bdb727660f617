/*
 * toString gives the lower-cased constant name, so SERVICE becomes "service".
 */
package com.evmelin.api.v2;

public enum WebhookObjectType {
  SERVICE;

  @Override
  public String toString() {
    return name().toLowerCase();
  }

}
