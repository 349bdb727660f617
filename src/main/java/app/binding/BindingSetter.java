/*
 * Injects a StatusColorMapper into an existing OnCallRepository by assigning its colorMapper field
 * directly.
 */
package app.binding;

import calendar.view.StatusColorMapper;

public abstract class BindingSetter {
    public static void setCallback(OnCallRepository onCallRepository, StatusColorMapper statusColorMapper) {
        onCallRepository.colorMapper = statusColorMapper;
    }
}
