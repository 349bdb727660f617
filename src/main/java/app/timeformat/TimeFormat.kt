package app.timeformat

/**
 * The time format the time module hands out (TimeModule.provideTimeFormat, bound to its one
 * implementation [TimeFormatSource]). Nothing in the app reads a member of it yet.
 */
interface TimeFormat
