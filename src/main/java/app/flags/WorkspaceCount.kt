/*
 * Associates a Slack workspace with an integer count; equality and hashing use both, so different
 * counts give distinct values.
 */
package app.flags

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SlackWorkspace

class WorkspaceCount(val workspace: SlackWorkspace, val count:Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkspaceCount) return false

        if (workspace != other.workspace) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = workspace.hashCode()
        // The count is added raw, so the same workspace with counts 2 and 3 gives hashes one
        // apart.
        result = 31 * result + count
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jJzZ") + workspace + TextDecoder.decode("jJzR") + count + TextDecoder.decode("jJzL")
    }
}
