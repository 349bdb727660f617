/*
 * Declares four workflow operations, each taking a trailing d_2 argument and returning an untyped
 * Object.
 */
package app.workflow;

import mh.d_2;

public interface WorkflowService {
    Object deleteWorkflow(String orgId, String id, d_2 continuation);
    Object findWorkflowByName(String orgId, String name, d_2 continuation);
    Object getWorkflowById(String id, d_2 continuation);
    Object renameWorkflow(String orgId, String id, String name, d_2 continuation);
}
