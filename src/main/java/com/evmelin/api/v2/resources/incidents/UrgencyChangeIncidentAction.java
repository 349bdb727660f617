/*
 * Records an urgency change as an incident action. The new urgency is kept as the raw string Gson
 * reads from the "to" key, and it is turned into an Urgency only when a caller asks for it.
 */
package com.evmelin.api.v2.resources.incidents;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.Urgency;


public final class UrgencyChangeIncidentAction extends IncidentAction {

  @SerializedName("to")
  private final String newUrgency;

  /**
   * Converts on every call through Urgency.fromString; the stored string itself is never exposed
   * by this class.
   */
  public Urgency getNewUrgency() {
    return Urgency.fromString(newUrgency);
  }

  private UrgencyChangeIncidentAction(final Builder builder) {
    super(builder);
    this.newUrgency = Builder.extractNewUrgency(builder);
  }

  public static class Builder extends IncidentAction.Builder<Builder> {

    private String newUrgency;

    private static String extractNewUrgency(final Builder builder) {
      return builder.newUrgency;
    }

    public UrgencyChangeIncidentAction build() {
      return new UrgencyChangeIncidentAction(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }

    /**
     * Inherited setters return this same Builder type, so this setter can appear anywhere in a
     * chain.
     */
    public Builder setNewUrgency(String newUrgency) {
      this.newUrgency = newUrgency;
      return this;
    }
  }
}
