/*
 * An immutable resource with a name, description and type, built through Builder. Builder extends
 * the shared Resource builder, so the inherited setters return this Builder type through getThis.
 * Fields never set on the builder stay null.
 */
package com.evmelin.api.v2.resources;

public final class ResponsePlay extends Resource {
  private final String name;
  private final String description;
  private final String type;

  public String getDescription() {
    return description;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  private ResponsePlay(Builder builder) {
    super(builder);
    this.name = builder.name;
    this.description = builder.description;
    this.type = builder.type;
  }

  public static class Builder extends Resource.Builder<Builder> {
    private String name;
    private String description;
    private String type;

    public ResponsePlay build() {
      return new ResponsePlay(this);
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setType(String type) {
      this.type = type;
      return this;
    }

    /**
     * Returning this keeps chained calls to inherited setters typed as ResponsePlay.Builder, so
     * build stays reachable.
     */
    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
