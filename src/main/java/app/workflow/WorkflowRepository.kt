/*
 * Implements WorkflowService over fixed in-memory data: each call suspends for two seconds, then
 * succeeds or fails only on whether its string inputs are empty. The ten generated triggers and
 * the single default detail are built once at construction and are never changed. renameWorkflow
 * reuses deleteWorkflow's trigger list and wraps it in a page.
 */
package app.workflow

import app.ixsatra.mapping.WorkflowDetail
import app.ixsatra.mapping.WorkflowPage
import app.ixsatra.mapping.WorkflowTrigger
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.strings.TextDecoder
import kotlinx.coroutines.delay
import org.joda.time.DateTime

/**
 * Default map holds triggers keyed "1" to "10"; only id, name and description vary, and associate
 * keeps this key order.
 */
class WorkflowRepository (
    private val workflows: Map<String, WorkflowTrigger> = (1..10).associate {
        "$it" to WorkflowTrigger(
            id = "$it",
            name = "${TextDecoder.decode("jJ0P")}$it",
            description = "${TextDecoder.decode("jJ0B")}$it${TextDecoder.decode("jJ09")}",
            createdAt = DateTime(),
            type = TextDecoder.decode("jJ0G"),
            triggerId = TextDecoder.decode("jJ0M"),
            triggerType = TextDecoder.decode("jJ0b"),
            triggerTypeName = TextDecoder.decode("jJ03"),
        )
    },
    private val defaultWorkflow: WorkflowDetail = WorkflowDetail(
        id = TextDecoder.decode("jJ0I"),
        name = TextDecoder.decode("jJ0p"),
        description = TextDecoder.decode("jJ0F"),
        type = TextDecoder.decode("jJ0U"),
        createdAt = DateTime()
    )
) : WorkflowService {

    override suspend fun findWorkflowByName(
        name: String,
        code: String
    ): Result<Unit> {
        delay(2000L)

        val postfix = TextDecoder.decode("jJ0N")
        // Name is checked before code, so when both are empty the name failure is reported.
        return if (name.isNotEmpty()) {
            if (code.isNotEmpty()) {
                Result.Success(Unit)
            } else {
                Result.Failure(
                    Failure.ExceptionBase(
                        RuntimeException(
                            "${TextDecoder.decode("jJ0n")}$code$postfix"
                        )
                    )
                )
            }
        } else {
            Result.Failure(
                Failure.ExceptionBase(
                RuntimeException(
                    "${TextDecoder.decode("jJ0v")}$name$postfix"
                )
            ))
        }
    }

    override suspend fun renameWorkflow(
        id: String?,
        name: String?,
        message: String
    ): Result<WorkflowPage> {
        // A null id becomes empty, so deleteWorkflow fails; only on success is its list wrapped in
        // a page with the fixed values 5 and false.
        return deleteWorkflow(id.orEmpty(), name).flatMap {
            Result.Success(
                WorkflowPage(
                    5,
                    it,
                    TextDecoder.decode("jJ0x"),
                    false
                )
            )
        }
    }

    override suspend fun deleteWorkflow(
        id: String,
        message: String?
    ): Result<List<WorkflowTrigger>> {
        delay(2000L)

        return when(id.isNotEmpty()) {
            true -> {
                // Fewer than five triggers returns them all; otherwise a random count from 5 to
                // size inclusive, so the default ten give 5 to 10 items.
                val maxJobCount: Int = when (workflows.size < 5) {
                    true -> workflows.size
                    else -> (5..workflows.size).random()
                }

                // Takes the first entries in key order, e.g. a count of 7 yields triggers "1"
                // through "7"; an empty map yields an empty list.
                val listItems = workflows.values.toList().subList(0, maxJobCount)
                Result.Success(listItems)
            }
            else -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException("${TextDecoder.decode("jJ0s")}$id${TextDecoder.decode("jJ0f")}")
                )
            )
        }
    }

    override suspend fun getWorkflowById(id: String): Result<WorkflowDetail> {
        delay(2000L)

        return when(id.isNotEmpty()) {
            // Any non-empty id returns the same default detail, whatever its value.
            true -> Result.Success(defaultWorkflow)
            else -> Result.Failure(
                Failure.ExceptionBase(
                    RuntimeException("${TextDecoder.decode("jJ0z")}$id${TextDecoder.decode("jJ0hE")}")
                )
            )
        }
    }
}
