package com.evmelin.api.v2.resources;

/**
 * A way to reach a user: the address (email, number, token) and its label.
 */
public class ContactMethod extends Resource {

    private final String label;
    private final String address;

    protected ContactMethod(final Builder builder) {
        super(builder);
        this.label = builder.label;
        this.address = builder.address;
    }

    /**
     * For the typed contact methods (phone, SMS, email, push, Slack), whose builders carry the
     * label and address themselves.
     */
    protected ContactMethod(final Resource.Builder<?> builder, final String label, final String address) {
        super(builder);
        this.label = label;
        this.address = address;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String label;
        private String address;

        public Builder setLabel(final String label) {
            this.label = label;
            return this;
        }

        public Builder setAddress(final String address) {
            this.address = address;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public ContactMethod build() {
            return new ContactMethod(this);
        }
    }
}
