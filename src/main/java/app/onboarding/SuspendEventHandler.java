/*
 * Declares one handler that takes a Part and a d_2 value and returns an Object.
 */
package app.onboarding;

import mh.d_2;

import textparse.Part;

public interface SuspendEventHandler {
    Object handle(Part part, d_2 cont);
}
