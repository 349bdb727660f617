/*
 * Declares one action that takes a d_2 value and returns an Object.
 */
package app.onboarding;

import mh.d_2;

public interface SuspendAction {
    Object run(d_2 cont);
}
