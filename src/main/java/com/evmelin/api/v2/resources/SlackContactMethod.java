package com.evmelin.api.v2.resources;

/**
 * A contact method that reaches the user by Slack; the address is where it is sent.
 */
public class SlackContactMethod extends ContactMethod {

    protected SlackContactMethod(final Builder builder) {
        super(builder, builder.label, builder.address);
    }

    public static class Builder extends Resource.Builder<SlackContactMethod.Builder> {
        private String label;
        private String address;

        public SlackContactMethod.Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public SlackContactMethod.Builder setAddress(final String address) {
            this.address = address;
            return this;
        }

        @Override
        protected SlackContactMethod.Builder getThis() {
            return this;
        }

        public SlackContactMethod build() {
            return new SlackContactMethod(this);
        }
    }

    /**
     * A reference to a Slack contact method: only its id and summary.
     */
    public static class Reference extends Resource {

        protected Reference(final Builder builder) {
            super(builder);
        }

        public static class Builder extends Resource.Builder<Reference.Builder> {
            @Override
            protected Reference.Builder getThis() {
                return this;
            }

            public Reference build() {
                return new Reference(this);
            }
        }
    }
}
