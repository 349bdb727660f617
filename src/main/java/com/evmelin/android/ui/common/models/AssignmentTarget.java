package com.evmelin.android.ui.common.models;

import androidx.annotation.StringRes;

import com.evmelin.api.v2.resources.User;

/**
 * Someone an incident can be reassigned to from a picker: a level of an escalation policy (its
 * number and the policy's name) or a user; section is the string resource of the picker section the
 * target was listed under.
 */
public final class AssignmentTarget {

    private final Integer escalationLevel;
    private final String escalationPolicyName;
    private final User user;
    private final String title;
    @StringRes
    private final int section;

    private AssignmentTarget(Integer escalationLevel, String escalationPolicyName, User user, String title, int section) {
        this.escalationLevel = escalationLevel;
        this.escalationPolicyName = escalationPolicyName;
        this.user = user;
        this.title = title;
        this.section = section;
    }

    /** A level of an escalation policy. */
    public static AssignmentTarget forLevel(int escalationLevel, String escalationPolicyName, String title, @StringRes int section) {
        return new AssignmentTarget(escalationLevel, escalationPolicyName, null, title, section);
    }

    /** A user. */
    public static AssignmentTarget forUser(User user, @StringRes int section) {
        return new AssignmentTarget(null, null, user, user.getSummary(), section);
    }

    /** The level, or null for a user target. */
    public Integer getEscalationLevel() {
        return escalationLevel;
    }

    public String getEscalationPolicyName() {
        return escalationPolicyName;
    }

    /** The user, or null for a level target. */
    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    @StringRes
    public int getSection() {
        return section;
    }
}
