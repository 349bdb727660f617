package com.evmelin.api.v2.resources;

/**
 * A contact method that reaches the user by email; the address is where it is sent.
 */
public class EmailContactMethod extends ContactMethod {

    protected EmailContactMethod(final Builder builder) {
        super(builder, builder.label, builder.address);
    }

    public static class Builder extends Resource.Builder<EmailContactMethod.Builder> {
        private String label;
        private String address;

        public EmailContactMethod.Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public EmailContactMethod.Builder setAddress(final String address) {
            this.address = address;
            return this;
        }

        @Override
        protected EmailContactMethod.Builder getThis() {
            return this;
        }

        public EmailContactMethod build() {
            return new EmailContactMethod(this);
        }
    }

    /**
     * A reference to a email contact method: only its id and summary.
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
