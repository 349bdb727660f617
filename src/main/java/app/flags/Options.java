/*
 * Immutable value holding an active flag, an integer level and a visible flag, with equality,
 * hashing and text built from all three fields.
 */
package app.flags;

import app.strings.TextDecoder;

public final class Options {
  private final boolean active;
  private final int level;
  private final boolean visible;

  public Options(boolean active, int level, boolean visible) {
    this.active = active;
    this.level = level;
    this.visible = visible;
  }

  public final int getLevel() {
    return this.level;
  }

  public final boolean getVisible() {
    return this.visible;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Options)) return false;
    Options other = (Options) o;
    // Fields are compared in declaration order, and the first mismatch returns false.
    if (this.active != other.active) return false;
    if (this.level != other.level) return false;
    return this.visible == other.visible;
  }

  @Override
  public int hashCode() {
    // Uses the usual 31-multiplier fold. Example: active true (1231), level 2, visible false
    // (1237) gives (1231*31+2)*31+1237 = 1184290.
    return (((Boolean.hashCode(this.active) * 31) + Integer.hashCode(this.level)) * 31) + Boolean.hashCode(this.visible);
  }

  @Override
  public String toString() {
    // Interleaves four decoded text pieces with the three field values.
    return new StringBuilder().append(TextDecoder.decode("jJzX")).append(this.active).append(TextDecoder.decode("jJzr")).append(this.level).append(TextDecoder.decode("jJzA")).append(this.visible).append(TextDecoder.decode("jJzD")).toString();
  }
}
