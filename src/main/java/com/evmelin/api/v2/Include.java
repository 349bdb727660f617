/*
 * Maps the API's include options to their query strings. The method from turns any number of
 * constants into an array of those strings, in argument order and keeping duplicates, for use as
 * an include parameter.
 */
package com.evmelin.api.v2;

import java.util.ArrayList;
import java.util.List;

public enum Include {
  ACKNOWLEDGERS("acknowledgers"),
  ASSIGNEES("assignees"),
  AUTOMATION_ACTIONS("automation_actions"),
  BASIC_ALERT_GROUPING("basic_alert_grouping"),
  BLACKLISTED("blacklisted"),
  CHANNELS("channels"),
  COLOR("color"),
  CONTACT_METHODS("contact_methods"),
  ESCALATION_POLICIES("escalation_policies"),
  EXTERNAL_REFERENCES("external_references"),
  FIRST_TRIGGER_LOG_ENTRIES("first_trigger_log_entries"),
  INCIDENTS("incidents"),
  INTEGRATION("integration"),
  METADATA("metadata"),
  NOTIFICATION_RULES("notification_rules"),
  /**
   * The constant name is plural but the string it sends is singular.
   */
  ONCALLS("oncall"),
  PRIVILEGES("privileges"),
  SCHEDULES("schedules"),
  SERVICES("services"),
  SUBSCRIBERS("subscribers"),
  TARGETS("targets"),
  TEAMS("teams"),
  USERS("users"),
  WEBHOOKS("webhooks");

  private final String stringValue;

  private Include(String stringValue) {
    this.stringValue = stringValue;
  }

  public static String[] from(Include... includes) {
    // A call with no arguments, as made by none, returns a new zero-length array.
    if (includes.length == 0) {
      return new String[] {};
    }
    List<String> includeStrings = new ArrayList<>(includes.length);
    for (Include include : includes) {
      includeStrings.add(include.stringValue);
    }
    return includeStrings.toArray(new String[includeStrings.size()]);
  }

  public static String[] none() {
    return from();
  }

}
