/*
 * A Resource subtype with a name, a numeric order, a color, a type and a description, built
 * through a Resource.Builder subclass whose values the private constructor copies one by one.
 * Equality and hashing use the name, the order, the color and the inherited id, so two priorities
 * that differ only in type or description compare equal. A static factory builds a priority that
 * has only a name, and isEmpty tests the name against a decoded marker text.
 */
package com.evmelin.api.v2.resources.incidents;

import com.evmelin.api.v2.resources.Resource;

import java.io.Serializable;
import java.util.Objects;

import app.strings.TextDecoder;

public final class Priority extends Resource implements Serializable {
  private static final String NONE_STRING = TextDecoder.decode("jQJT");
  /**
   * Sets only the name; order, color, type and description, plus anything Resource.Builder holds,
   * stay at their defaults.
   */
  public static Priority emptyPriority() {
    return new Priority.Builder().setName(TextDecoder.decode("jQJa")).build();
  }

  /**
   * Unlike the other fields, name is not final, though nothing shown reassigns it after
   * construction.
   */
  private String name;

  public String getName() {
    return name;
  }

  private final Long order;

  public Long getOrder() {
    return order;
  }

  private final String color;

  public String getColor() {
    return color;
  }

  private final String type;

  public String getType() {
    return type;
  }

  private final String description;

  public String getDescription() {
    return description;
  }

  private Priority(final Builder builder) {
    // super(builder) runs first, so Resource initializes its own state from the same builder
    // before this class copies its fields.
    super(builder);
    this.name = Builder.extractName(builder);
    this.order = Builder.extractOrder(builder);
    this.color = Builder.extractColor(builder);
    this.type = Builder.extractType(builder);
    this.description = Builder.extractDescription(builder);
  }

  public static class Builder extends Resource.Builder<Builder> {

    private String name;

    private static String extractName(final Builder builder) {
      return builder.name;
    }

    private Long order;

    private static Long extractOrder(final Builder builder) {
      return builder.order;
    }

    private String color;

    private static String extractColor(final Builder builder) {
      return builder.color;
    }

    private String type;

    private static String extractType(final Builder builder) {
      return builder.type;
    }

    private String description;

    private static String extractDescription(final Builder builder) {
      return builder.description;
    }

    public Priority build() {
      return new Priority(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }

    public Builder setColor(String color) {
      this.color = color;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setOrder(Long order) {
      this.order = order;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }
  }

  @Override
  @SuppressWarnings("checkstyle:EqualsHashCode")
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    // This checks for an exact class match rather than using instanceof; because Priority is
    // final, the two agree for every non-null argument.
    if (obj == null || Priority.class != obj.getClass()) {
      return false;
    }

    final Priority that = (Priority) obj;
    // Type and description are deliberately absent from this comparison, so they never affect
    // equality.
    return Objects.equals(name, that.name) && Objects.equals(order, that.order) && Objects.equals(
        color, that.color) && Objects.equals(getId(), that.getId());
  }

  @Override
  @SuppressWarnings("checkstyle:EqualsHashCode")
  public int hashCode() {
    // Hashes exactly the four values equals compares, so equal priorities always get equal hash
    // codes.
    return Objects.hash(name, order, color, getId());
  }

  public boolean isEmpty() {
    // Calling equals on the decoded constant, not on name, makes a null name return false instead
    // of throwing.
    return TextDecoder.decode("jQJm").equals(name);
  }
}
