/*
 * Pairs a query string with a list of users on top of the paginated base; both values are set
 * through a nested builder and copied into final fields by the private constructor.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.User;

import java.util.List;

public final class UsersWrapper extends PaginatedWrapper {

    private final String query;
    private final List<User> users;

    private UsersWrapper(final Builder builder) {
        super(builder);
        query = builder.query;
        users = builder.users;
    }

    public String getQuery() {
        return query;
    }

    public List<User> getUsers() {
        return users;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private String query;
        private List<User> users;

        @Override
        protected Builder getThis() {
            return this;
        }

        public UsersWrapper build() {
            return new UsersWrapper(this);
        }

        /**
         * Either setter may be skipped; the matching field is then null in the built wrapper.
         */
        public Builder setQuery(final String query) {
            this.query = query;
            return this;
        }

        public Builder setUsers(final List<User> users) {
            this.users = users;
            return this;
        }
    }
}
