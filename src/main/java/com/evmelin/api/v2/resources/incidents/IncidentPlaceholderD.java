/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.evmelin.api.v2.resources.incidents;

public abstract class IncidentPlaceholderD {}
