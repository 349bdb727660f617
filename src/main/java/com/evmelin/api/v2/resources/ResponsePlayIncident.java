/*
 * A Serializable reference to an incident, holding only an id that is set through Builder.
 */
package com.evmelin.api.v2.resources;

import java.io.Serializable;

public final class ResponsePlayIncident implements Serializable {
  private final String id;
  private final String type;

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  private ResponsePlayIncident(Builder builder) {
    // The type is always "incident_reference", whatever the builder holds, so only the id varies.
    this.type = "incident_reference";
    this.id = builder.id;
  }

  public static class Builder {
    private String id;

    public ResponsePlayIncident build() {
      return new ResponsePlayIncident(this);
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }
  }
}
