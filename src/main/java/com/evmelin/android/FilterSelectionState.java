package com.evmelin.android;

import android.content.res.Configuration;

import io.reactivex.Observable;

/**
 * A host screen (the activity) that reports its configuration: the current one first, then each
 * change (the open-incidents list lays its empty state out for the orientation it gets).
 */
public interface FilterSelectionState {

    Observable<Configuration> getConfigurationChanges();
}
