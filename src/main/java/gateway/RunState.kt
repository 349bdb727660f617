/*
 * Run states; StateGateway starts at Idle and moves to Started or Stopped.
 */
package gateway

sealed class RunState {
    object Stopped : RunState()
    object Started : RunState()
    object Idle : RunState()
}
