/*
 * Holds a user as an immutable value built through User.Builder, which adds a name, email, time
 * zone, color, role, avatar and four lists to the inherited base fields. The role is stored as the
 * raw string and parsed anew on each call to getUserRole. The stakeholder checks build on that
 * parse, so they never disagree with getRole. A Reference form keeps only the base fields, for
 * places where a user is merely named.
 */
package com.evmelin.api.v2.resources;

import java.util.List;

/**
 * A PagerDuty user. The role is kept as the wire string; getUserRole parses it.
 */
public class User extends Resource {

    private final String name;
    private final String email;
    private final String timeZone;
    private final String color;
    private final String role;
    private final String avatarUrl;
    /**
     * These lists are typed as the base Resource, so they may hold references with only the base
     * fields, and they are stored as passed, not copied.
     */
    private final List<Resource> contactMethods;
    private final List<Resource> notificationRules;
    private final List<Resource> teams;
    private final List<IncidentResponder> coordinatedIncidents;

    protected User(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.email = builder.email;
        this.timeZone = builder.timeZone;
        this.color = builder.color;
        this.role = builder.role;
        this.avatarUrl = builder.avatarUrl;
        this.contactMethods = builder.contactMethods;
        this.notificationRules = builder.notificationRules;
        this.teams = builder.teams;
        this.coordinatedIncidents = builder.coordinatedIncidents;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getColor() {
        return color;
    }

    public String getRole() {
        return role;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<Resource> getContactMethods() {
        return contactMethods;
    }

    public List<Resource> getNotificationRules() {
        return notificationRules;
    }

    public List<Resource> getTeams() {
        return teams;
    }

    public List<IncidentResponder> getCoordinatedIncidents() {
        return coordinatedIncidents;
    }

    /**
     * Parsed role; null when the role is missing or unknown.
     */
    public UserRole getUserRole() {
        // Nothing is cached: each call parses the stored string again, so a missing role yields
        // null every time.
        return UserRole.fromString(role);
    }

    /**
     * A stakeholder has the read-only user role.
     */
    public boolean isStakeholder() {
        // Compares by identity, so a null role from getUserRole simply gives false rather than
        // throwing.
        return UserRole.READ_ONLY_USER == getUserRole();
    }

    /**
     * A limited stakeholder has the read-only limited user role.
     */
    public boolean isLimitedStakeholder() {
        return UserRole.LIMITED_STAKEHOLDER == getUserRole();
    }

    /**
     * Stakeholders of either kind can only read.
     */
    public boolean isReadOnly() {
        // Parses the role up to twice. For example, a limited stakeholder fails isStakeholder and
        // then matches isLimitedStakeholder, giving true, while a null or unknown role fails both,
        // giving false.
        return isStakeholder() || isLimitedStakeholder();
    }

    /**
     * Its setters return this, and the inherited base setters return the same builder through
     * getThis, so calls chain in any order and nothing is required before build().
     */
    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String email;
        private String timeZone;
        private String color;
        private String role;
        private String avatarUrl;
        private List<Resource> contactMethods;
        private List<Resource> notificationRules;
        private List<Resource> teams;
        private List<IncidentResponder> coordinatedIncidents;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setEmail(final String email) {
            this.email = email;
            return this;
        }

        public Builder setTimeZone(final String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder setColor(final String color) {
            this.color = color;
            return this;
        }

        public Builder setRole(final String role) {
            this.role = role;
            return this;
        }

        public Builder setAvatarUrl(final String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setContactMethods(final List<Resource> contactMethods) {
            this.contactMethods = contactMethods;
            return this;
        }

        public Builder setNotificationRules(final List<Resource> notificationRules) {
            this.notificationRules = notificationRules;
            return this;
        }

        public Builder setTeams(final List<Resource> teams) {
            this.teams = teams;
            return this;
        }

        public Builder setCoordinatedIncidents(final List<IncidentResponder> coordinatedIncidents) {
            this.coordinatedIncidents = coordinatedIncidents;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Builds a new User on each call from the builder's current fields, with no checks.
         */
        public User build() {
            return new User(this);
        }
    }

    /**
     * A reference to a user: only the base resource fields (id, type, summary, self, html_url).
     */
    public static class Reference extends Resource {

        protected Reference(final Builder builder) {
            super(builder);
        }

        /**
         * Within Reference, Builder names this nested class, so its build() returns a
         * User.Reference, not a User.
         */
        public static class Builder extends Resource.Builder<Builder> {

            @Override
            protected Builder getThis() {
                return this;
            }

            public Reference build() {
                return new Reference(this);
            }
        }
    }
}
