/*
 * Represents a stage result as a Batch of cached items, a Single message, or Empty. Batch subtypes
 * keep their items beside a fallback list and derive readiness from the flag and per-item state.
 * Flagged instead wraps a message and reports ready unconditionally.
 */
package incident.stage

import app.incident.mapper.Outcome as CacheState
import ui.messages.Message

sealed class Outcome {
    sealed class Batch private constructor(
        open val items: List<CacheState>,
        open val isFlagged: Boolean = false,
        open val fallback: List<CacheState> = emptyList(),
        open val isClosed: Boolean = false,
    ) : Outcome() {
        /**
         * Compares by list equality, so two empty lists (always the case for Flagged) give false.
         */
        val hasChanges get() = items != fallback

        // Ready when not flagged and every item is error-free and actionable.
        open val isReady: Boolean
            get() =
                !isFlagged &&
                    items.all { it.meta.error == null } &&
                    allItemsDone()

        /**
         * An empty items list passes vacuously, so an unflagged empty batch counts as ready.
         */
        private fun allItemsDone(): Boolean = items.all { item -> item.isActionable() }

        data class Full(
            override val items: List<CacheState>,
            override val isFlagged: Boolean = false,
            override val fallback: List<CacheState> = emptyList(),
            override val isClosed: Boolean = false,
        ) : Batch(items, isFlagged, fallback, isClosed)

        data class Flagged(
            val value: Message,
            override val isFlagged: Boolean = false,
        ) : Batch(emptyList(), isFlagged, emptyList()) {
            /**
             * Overrides the base check, so a Flagged batch is ready even when its isFlagged is
             * true.
             */
            override val isReady: Boolean
                get() = true
        }

        /**
         * Unlike Full, fallback and isClosed have no defaults, so every caller must supply them.
         */
        data class Partial(
            override val items: List<CacheState>,
            override val fallback: List<CacheState>,
            override val isClosed: Boolean,
            override val isFlagged: Boolean = false,
        ) : Batch(items, isFlagged, fallback, isClosed)
    }

    data class Single(val value: Message) : Outcome()

    data object Empty : Outcome()
}
