/*
 * Abstract log entry for actions, adding an agent, a service, a channel and event details to
 * LogEntry. Each subclass builder extends the self-typed Builder and sets these values through
 * chaining setters. Its build then calls a constructor that passes the builder up to LogEntry
 * before copying the four values out through static extractors. Channel and event details are
 * typed only as Object, so callers must know their runtime type to use them.
 */
package com.evmelin.api.v2.resources.logentries;

import com.evmelin.api.v2.resources.LogEntry;
import com.evmelin.api.v2.resources.Resource;

public abstract class ActionLogEntry extends LogEntry {

  private final Resource agent;

  public Resource getAgent() {
    return agent;
  }

  private final Resource service;

  public Resource getService() {
    return service;
  }

  private final Object channel;

  public Object getChannel() {
    return channel;
  }

  private final Object eventDetails;

  public Object getEventDetails() {
    return eventDetails;
  }

  /**
   * Generic over T so that any concrete subclass builder can be passed in; LogEntry is initialized
   * from the same builder before these fields are read.
   */
  protected <T extends Builder<T>> ActionLogEntry(final Builder<T> builder) {
    super(builder);
    this.agent = Builder.extractAgent(builder);
    this.service = Builder.extractService(builder);
    this.channel = Builder.extractChannel(builder);
    this.eventDetails = Builder.extractEventDetails(builder);
  }

  /**
   * T is the concrete builder type, so a chain such as setAgent(a).setService(s).build() stays on
   * the subclass builder and builds the subclass.
   */
  public abstract static class Builder<T extends Builder<T>> extends LogEntry.Builder<T> {

    private Resource agent;

    private static Resource extractAgent(final Builder<?> builder) {
      return builder.agent;
    }

    private Resource service;

    private static Resource extractService(final Builder<?> builder) {
      return builder.service;
    }

    private Object channel;

    private static Object extractChannel(final Builder<?> builder) {
      return builder.channel;
    }

    private Object eventDetails;

    private static Object extractEventDetails(final Builder<?> builder) {
      return builder.eventDetails;
    }

    @SuppressWarnings("unchecked")
    public T setAgent(Resource agent) {
      this.agent = agent;
      // The result of getThis is cast to T without a check, so this holds only while each subclass
      // returns itself from getThis, as every builder in this package does.
      return (T) getThis();
    }

    @SuppressWarnings("unchecked")
    public T setChannel(Object channel) {
      this.channel = channel;
      return (T) getThis();
    }

    @SuppressWarnings("unchecked")
    public T setEventDetails(Object eventDetails) {
      this.eventDetails = eventDetails;
      return (T) getThis();
    }

    @SuppressWarnings("unchecked")
    public T setService(Resource service) {
      this.service = service;
      return (T) getThis();
    }
  }
}
