package app.paging3

/**
 * The header of the on-call shift list; its title is shown above the list (OnCallShiftsPresenter).
 */
data class HeaderState(val title: String)
