/*
 * Wraps a ResponsePlayIncident and a status string on top of the common Wrapper fields. Builder
 * collects both, and build passes itself to the private constructor, which copies each value into
 * a final field.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.ResponsePlayIncident;

public final class ResponsePlayIncidentWrapper extends Wrapper {
  private final ResponsePlayIncident responsePlayIncident;
  private final String status;

  public ResponsePlayIncident getResponsePlayIncident() {
    return responsePlayIncident;
  }

  public String getStatus() {
    return status;
  }

  private ResponsePlayIncidentWrapper(Builder builder) {
    super(builder);
    this.responsePlayIncident = builder.responsePlayIncident;
    this.status = builder.status;
  }

  /**
   * Its type argument is this same Builder, so setters inherited from Wrapper.Builder return it
   * through getThis and a chain of calls can end in build.
   */
  public static class Builder extends Wrapper.Builder<ResponsePlayIncidentWrapper.Builder> {
    private String status;
    private ResponsePlayIncident responsePlayIncident;

    public ResponsePlayIncidentWrapper build() {
      return new ResponsePlayIncidentWrapper(this);
    }

    public Builder setResponsePlayIncident(ResponsePlayIncident responsePlayIncident) {
      this.responsePlayIncident = responsePlayIncident;
      return this;
    }

    public Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
