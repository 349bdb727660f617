/*
 * Contract for mapping a FlagRequest to a payload object, and to a Result.
 */
package app.mapping3;

import mh.d_2;

import flags.FlagRequest;

import app.lifecycle.flow.Result;

public interface ResponseMapper {

    Object mapPayload(FlagRequest request, d_2 continuation);

    Result mapResult(FlagRequest request, boolean isLegacyClientEnabled);
}
