/*
 * Contract for a repository that exposes a state holder through getStateFlow, plus three
 * continuation-based operations: dispatch, load and refresh.
 */
package repository;

import Si.L_2;

import mh.d_2;

import util.marker.EmptyMarker;

public interface Repository {

    Object dispatch(EmptyMarker emptyMarker, d_2 continuation);

    Object loadState(d_2 continuation);

    Object refreshState(d_2 continuation);

    L_2 getStateFlow();
}
