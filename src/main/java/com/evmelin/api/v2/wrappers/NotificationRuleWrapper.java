/*
 * Wraps one notification rule immutably. The value passes from Builder.setNotificationRule into
 * the private constructor at build(), after the base Wrapper constructor has read the same
 * builder.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.NotificationRule;

public final class NotificationRuleWrapper extends Wrapper {
    private final NotificationRule notificationRule;

    public NotificationRule getNotificationRule() {
        return notificationRule;
    }

    private NotificationRuleWrapper(Builder builder) {
        super(builder);

        this.notificationRule = builder.notificationRule;
    }

    public static class Builder extends Wrapper.Builder<Builder> {
        private NotificationRule notificationRule;

        /**
         * The rule is stored as given, and a null is accepted and later returned by
         * getNotificationRule.
         */
        public Builder setNotificationRule(NotificationRule notificationRule) {
            this.notificationRule = notificationRule;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public NotificationRuleWrapper build() {
            return new NotificationRuleWrapper(this);
        }
    }
}
