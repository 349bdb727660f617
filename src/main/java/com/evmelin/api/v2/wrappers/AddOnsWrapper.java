/*
 * A page of add-ons that extends PaginatedWrapper. Builder carries the list, together with the
 * inherited paging fields, into the private constructor.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.AddOn;

import java.util.List;

public class AddOnsWrapper extends PaginatedWrapper {

  /**
   * Gson reads and writes this list under the JSON key "addons".
   */
  @SerializedName("addons")
  private final List<AddOn> addOns;

  public List<AddOn> getAddOns() {
    return this.addOns;
  }

  private AddOnsWrapper(Builder builder) {
    super(builder);
    this.addOns = builder.addOns;
  }

  public static class Builder extends PaginatedWrapper.Builder<Builder> {
    private List<AddOn> addOns;

    public Builder setAddOns(List<AddOn> addOns) {
      this.addOns = addOns;
      return this;
    }

    public AddOnsWrapper build() {
      return new AddOnsWrapper(this);
    }

    /**
     * getThis lets the inherited setters return this Builder.
     */
    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
