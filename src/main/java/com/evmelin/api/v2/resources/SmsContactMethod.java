package com.evmelin.api.v2.resources;

/**
 * A SMS contact method: a phone number with its calling code.
 */
public class SmsContactMethod extends AbstractPhoneContactMethod {

    /** False when the number can no longer receive SMS (the server turned it off); null when not sent. */
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    protected SmsContactMethod(final Builder builder) {
        super(builder);
    }

    public static class Builder extends AbstractPhoneContactMethod.Builder<SmsContactMethod.Builder> {
        @Override
        protected SmsContactMethod.Builder getThis() {
            return this;
        }

        public SmsContactMethod build() {
            return new SmsContactMethod(this);
        }
    }

    /**
     * A reference to a SMS contact method: only its id and summary.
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
