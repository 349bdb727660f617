/*
 * A page of response plays on top of the PaginatedWrapper paging data. The list is stored as
 * Builder gives it and is null when it was never set.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.ResponsePlay;

import java.util.List;

public final class ResponsePlaysWrapper extends PaginatedWrapper {
  private final List<ResponsePlay> responsePlays;

  public List<ResponsePlay> getResponsePlays() {
    return responsePlays;
  }

  private ResponsePlaysWrapper(Builder builder) {
    super(builder);
    this.responsePlays = builder.responsePlays;
  }

  public static class Builder extends PaginatedWrapper.Builder<Builder> {
    private List<ResponsePlay> responsePlays;

    public ResponsePlaysWrapper build() {
      return new ResponsePlaysWrapper(this);
    }

    public Builder setResponsePlays(List<ResponsePlay> responsePlays) {
      this.responsePlays = responsePlays;
      return this;
    }

    /**
     * getThis lets the inherited paging setters return this Builder, so build stays in the chain.
     */
    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
