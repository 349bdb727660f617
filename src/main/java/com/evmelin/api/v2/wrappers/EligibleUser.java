package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.User;

import java.io.Serializable;

/**
 * One entry of the eligible user targets of an incident: the user who can be asked to respond.
 */
public class EligibleUser implements Serializable {

    private final User user;

    public EligibleUser(final User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
