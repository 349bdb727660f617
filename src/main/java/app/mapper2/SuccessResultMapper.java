/*
 * Maps a schedule reference to a cache item carrying its id and summary, returning null for a null
 * reference; the untyped map casts its argument first.
 */
package app.mapper2;

import app.oncall.OnCallSchedule;

import enums.Mapper;

final class SuccessResultMapper implements Mapper {
    @Override
    public Object map(Object source) {
        return this.map((OnCallSchedule.ScheduleReference) source);
    }

    public CacheState2.Success.Content.Item map(OnCallSchedule.ScheduleReference scheduleReference) {
        if (scheduleReference != null) {
            return new CacheState2.Success.Content.Item(scheduleReference.getId(), scheduleReference.getSummary());
        }
        return null;
    }
}
