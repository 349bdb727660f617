/*
 * Maps an OnCallSchedule to a cache item holding its id and summary, reading both from whichever
 * of the two known subtypes it is. A null schedule maps to null.
 */
package app.mapper2;

import app.oncall.OnCallSchedule;

import enums.Mapper;

import kotlin.NoWhenBranchMatchedException;

final class MixedResultMapper implements Mapper {
    @Override
    public Object map(Object source) {
        // The cast throws ClassCastException when source is not an OnCallSchedule.
        return this.map((OnCallSchedule) source);
    }

    public CacheState2.Success.Content.Item map(OnCallSchedule onCallSchedule) {
        CacheState2.Success.Content.Item item;
        if (onCallSchedule != null) {
            if (onCallSchedule instanceof OnCallSchedule.ScheduleReference) {
                OnCallSchedule.ScheduleReference scheduleReference = (OnCallSchedule.ScheduleReference) onCallSchedule;
                item = new CacheState2.Success.Content.Item(scheduleReference.getId(), scheduleReference.getSummary());
            } else {
                if (!(onCallSchedule instanceof OnCallSchedule.FullSchedule)) {
                    // Any subtype other than ScheduleReference and FullSchedule ends here with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                OnCallSchedule.FullSchedule fullSchedule = (OnCallSchedule.FullSchedule) onCallSchedule;
                item = new CacheState2.Success.Content.Item(fullSchedule.getId(), fullSchedule.getSummary());
            }
        } else {
            item = null;
        }
        return item;
    }
}
