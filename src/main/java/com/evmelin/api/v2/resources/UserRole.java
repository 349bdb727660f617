/*
 * Pairs each role with its API string. fromString matches exactly and is case-sensitive, returning
 * null for null or for any unknown text.
 */
package com.evmelin.api.v2.resources;

public enum UserRole {

  OWNER("owner"),
  ADMIN("admin"),
  USER("user"),
  OBSERVER("observer"),
  LIMITED_USER("limited_user"),
  TEAM_RESPONDER("team_responder"),
  READ_ONLY_USER("read_only_user"),
  /**
   * The constant name differs from its string "read_only_limited_user", which fromString also maps
   * back to this constant.
   */
  LIMITED_STAKEHOLDER("read_only_limited_user"),
  RESTRICTED_ACCESS("restricted_access");

  private final String value;

  UserRole(String value) {

    this.value = value;

  }

  public static UserRole fromString(String userRole) {

    if (userRole == null) {

      return null;

    }

    switch(userRole) {
      case "admin":
        return UserRole.ADMIN;
      case "owner":
        return UserRole.OWNER;
      case "user":
        return UserRole.USER;
      case "observer":
        return UserRole.OBSERVER;
      case "limited_user":
        return UserRole.LIMITED_USER;
      case "read_only_user":
        return UserRole.READ_ONLY_USER;
      case "read_only_limited_user":
        return UserRole.LIMITED_STAKEHOLDER;
      case "team_responder":
        return UserRole.TEAM_RESPONDER;
      case "restricted_access":
        return UserRole.RESTRICTED_ACCESS;
      default:
        return null;

    }

  }

  /**
   * Overloads equals with a String argument and compares it with the stored API string. It does
   * not override Object.equals, so it is chosen only when the argument's static type is String.
   */
  public boolean equals(String other) {

    return value.equals(other);

  }

  public String getValue() {

    return value;

  }

}
