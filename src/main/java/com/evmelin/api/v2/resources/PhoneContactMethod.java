package com.evmelin.api.v2.resources;

/**
 * A phone (voice call) contact method: a phone number with its calling code.
 */
public class PhoneContactMethod extends AbstractPhoneContactMethod {

    protected PhoneContactMethod(final Builder builder) {
        super(builder);
    }

    public static class Builder extends AbstractPhoneContactMethod.Builder<PhoneContactMethod.Builder> {
        @Override
        protected PhoneContactMethod.Builder getThis() {
            return this;
        }

        public PhoneContactMethod build() {
            return new PhoneContactMethod(this);
        }
    }

    /**
     * A reference to a phone (voice call) contact method: only its id and summary.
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
