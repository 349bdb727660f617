/*
 * Alert extends IncidentLegacy and reuses its builder-driven construction, adding a link to a
 * parent incident that is set through its own Builder subclass.
 */
package com.evmelin.api.v2.resources.incidents;

import com.evmelin.api.v2.resources.IncidentLegacy;
import com.evmelin.api.v2.resources.Resource;

public final class Alert extends IncidentLegacy {

  private final Resource incident;

  public Resource getIncident() {
    return incident;
  }

  private Alert(final Builder builder) {
    super(builder);
    // The builder holds an IncidentLegacy, but it is stored here in a Resource field, so
    // getIncident returns it typed only as Resource.
    incident = Builder.extractIncident(builder);
  }

  public static class Builder extends IncidentLegacy.Builder {

    private IncidentLegacy incident;

    private static IncidentLegacy extractIncident(final Builder builder) {
      return builder.incident;
    }

    @Override
    protected Builder getThis() {
      return this;
    }

    public Builder setIncident(IncidentLegacy incident) {
      this.incident = incident;
      return getThis();
    }

    @Override
    public Alert build() {
      return new Alert(this);
    }
  }

  /**
   * This is a non-static inner class, so constructing it needs an enclosing Alert; it only
   * forwards the builder to IncidentLegacy.Reference.
   */
  @SuppressWarnings("PMD.EmptyInnerClass")
  public class Reference extends IncidentLegacy.Reference {

    protected Reference(final Resource.Builder constructor) {
      super(constructor);
    }
  }
}
