package app.flags

/** Posted on the event bus when new remote config flags have been applied (or fetching failed). */
class FlagsChanged
