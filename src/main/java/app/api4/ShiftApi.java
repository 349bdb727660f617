package app.api4;

import java.util.List;

import app.lifecycle.flow.PagedItems;
import app.lifecycle.flow.Result;
import app.schedules.mapping.ScheduleSummary;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a Continuation of its Result, a page of schedules (Kotlin calls them as suspend
 * functions).
 */
public interface ShiftApi {

    Object fetchShifts(String id, int page, Continuation<? super Result<PagedItems<ScheduleSummary>>> continuation);

    Object updateShifts(String id, List<String> items, int page, Continuation<? super Result<PagedItems<ScheduleSummary>>> continuation);

    Object createShifts(List<String> ids, String query, int page, Continuation<? super Result<PagedItems<ScheduleSummary>>> continuation);
}
