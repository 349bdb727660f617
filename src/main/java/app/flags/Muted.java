/*
 * Immutable wrapper around one boolean; equality, hash and text all derive from that boolean
 * alone.
 */
package app.flags;

import app.strings.TextDecoder;

public final class Muted {
  private final boolean value;

  public Muted(boolean value) {
    this.value = value;
  }

  public final boolean getValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Muted)) return false;
    Muted other = (Muted) o;
    return this.value == other.value;
  }

  @Override
  public int hashCode() {
    // Equal instances hash alike because equals and this both read only value.
    return Boolean.hashCode(this.value);
  }

  @Override
  public String toString() {
    // Places the boolean between two decoded text pieces.
    return new StringBuilder().append(TextDecoder.decode("jJzx")).append(this.value).append(TextDecoder.decode("jJzy")).toString();
  }
}
