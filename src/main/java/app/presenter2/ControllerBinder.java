package app.presenter2;

import mh.d_2;

import app.lifecycle.flow.Result;

import ad.FlagRequest;

public interface ControllerBinder {
    Result createView(FlagRequest req, boolean forClient);

    /**
     * Returns an untyped Object, so callers cast the result themselves.
     */
    Object bindView(FlagRequest req, d_2 continuation);
}
