/*
 * Holds the dependency screen's rows plus loading and completion flags.
 */
package servicedependencies

data class DependenciesState(
    val items: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val isComplete: Boolean = false
)
