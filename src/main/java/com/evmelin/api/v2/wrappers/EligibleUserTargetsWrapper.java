/*
 * One page of eligible users with the pagination fields from PaginatedWrapper, built through
 * Builder and copied by the private constructor.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EligibleUserTargetsWrapper extends PaginatedWrapper {

    /**
     * Gson reads and writes this list under the JSON key eligible_user_targets rather than under
     * the field name.
     */
    @SerializedName("eligible_user_targets")
    private final List<EligibleUser> eligibleUsers;

    public List<EligibleUser> getEligibleUsers() {
        return eligibleUsers;
    }

    private EligibleUserTargetsWrapper(Builder builder) {
        super(builder);
        eligibleUsers = builder.eligibleUsers;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<EligibleUser> eligibleUsers;

        public Builder setEligibleUsers(List<EligibleUser> users) {
            this.eligibleUsers = users;
            return this;
        }

        /**
         * Self-type return that keeps chained paging setters typed as this Builder.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public EligibleUserTargetsWrapper build() {
            return new EligibleUserTargetsWrapper(this);
        }
    }
}
