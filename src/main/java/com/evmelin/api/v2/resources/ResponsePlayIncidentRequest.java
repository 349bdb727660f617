/*
 * A request body that wraps a single ResponsePlayIncident in the field incident. Builder sets it,
 * and build stores that reference, leaving it null if it was never set.
 */
package com.evmelin.api.v2.resources;

public final class ResponsePlayIncidentRequest {

  private final ResponsePlayIncident incident;

  public ResponsePlayIncident getIncident() {
    return incident;
  }

  private ResponsePlayIncidentRequest(Builder builder) {
    this.incident = builder.incident;
  }

  public static class Builder {
    private ResponsePlayIncident incident;

    public ResponsePlayIncidentRequest build() {
      return new ResponsePlayIncidentRequest(this);
    }

    public Builder setResponsePlayIncident(ResponsePlayIncident responsePlayIncident) {
      this.incident = responsePlayIncident;
      return this;
    }
  }
}
