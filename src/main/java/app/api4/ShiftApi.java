package app.api4;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation and returns an untyped Object that callers must cast.
 */
public interface ShiftApi {

    Object fetchShifts(String id, int page, Continuation continuation);

    Object updateShifts(String id, List<String> items, int page, Continuation continuation);

    Object createShifts(List<String> ids, String query, int page, Continuation continuation);
}
