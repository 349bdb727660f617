package com.evmelin.android.ui.common.models;

/**
 * A row of an incident screen that offers an action on a link: the text it shows and the address
 * the action opens (a log entry's link context in LogEntryFragment's list).
 */
public final class IncidentActionItem {

    private final String title;
    private final String url;

    public IncidentActionItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * The row's text; the address itself when the link has no text.
     */
    public String getTitle() {
        return title != null && !title.isEmpty() ? title : url;
    }

    public String getUrl() {
        return url;
    }
}
