/*
 * A page of on-call entries with the paging fields from PaginatedWrapper, filled from one Builder
 * and copied into final fields by the private constructor.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.OnCall;

import java.util.List;

public final class OnCallsWrapper extends PaginatedWrapper {

    /**
     * Gson maps this field to the JSON key oncalls, not to onCalls.
     */
    @SerializedName("oncalls")
    private final List<OnCall> onCalls;

    public List<OnCall> getOnCalls() {
        return onCalls;
    }

    private OnCallsWrapper(Builder builder) {
        super(builder);

        this.onCalls = builder.onCalls;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {
        private List<OnCall> onCalls;

        public Builder setOnCalls(List<OnCall> onCalls) {

            this.onCalls = onCalls;
            return this;
        }

        /**
         * Lets setLimit and the other paging setters return this Builder.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public OnCallsWrapper build() {
            return new OnCallsWrapper(this);
        }
    }
}
