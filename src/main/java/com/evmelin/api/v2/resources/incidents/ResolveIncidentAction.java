/*
 * Represents a resolve incident action that carries only the inherited timestamp; its Builder
 * fixes the generic type so that chained calls return ResolveIncidentAction.Builder.
 */
package com.evmelin.api.v2.resources.incidents;

public final class ResolveIncidentAction extends IncidentAction {

  private ResolveIncidentAction(final Builder builder) {
    super(builder);
  }

  public static class Builder extends IncidentAction.Builder<ResolveIncidentAction.Builder> {

    public ResolveIncidentAction build() {
      return new ResolveIncidentAction(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
