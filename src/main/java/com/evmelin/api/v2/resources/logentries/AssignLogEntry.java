/*
 * An action log entry that also carries a list of assignees. Its Builder adds setAssignees to the
 * inherited chaining setters, and the private constructor copies the list after ActionLogEntry has
 * taken its own fields from the same builder.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.Resource;

import java.util.List;

public final class AssignLogEntry extends ActionLogEntry {

  private final List<Resource> assignees;

  public List<Resource> getAssignees() {
    return assignees;
  }

  private AssignLogEntry(final Builder builder) {
    super(builder);
    // The builder's list reference is stored as-is, so later changes to that list show through
    // getAssignees.
    this.assignees = Builder.extractAssignees(builder);
  }

  public static class Builder extends ActionLogEntry.Builder<Builder> {

    private List<Resource> assignees;

    private static List<Resource> extractAssignees(final Builder builder) {
      return builder.assignees;
    }

    public AssignLogEntry build() {
      return new AssignLogEntry(this);
    }

    @Override
    protected Builder getThis() {
      return this;
    }

    /**
     * Inherited setters also return this Builder type, so setAssignees can come anywhere in a
     * chain before build.
     */
    public Builder setAssignees(List<Resource> assignees) {
      this.assignees = assignees;
      return this;
    }
  }

  /**
   * This non-static inner class requires an enclosing AssignLogEntry to be constructed.
   */
  @SuppressWarnings("PMD.EmptyInnerClass")
  public class Reference extends Resource {

    protected Reference(Resource.Builder builder) {
      super(builder);
    }
  }
}
