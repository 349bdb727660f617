package com.evmelin.android.utils;

/**
 * How the open-incidents lists are sorted (the sort menu's options). The chosen order is stored
 * in the shared preferences under its name.
 */
public enum IncidentSortOrder {
    URGENCY,
    PRIORITY,
    RECENT
}
