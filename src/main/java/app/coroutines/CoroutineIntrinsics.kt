/*
 * Starts coroutines whose block takes a receiver. createCoroutineUnintercepted hands a compiled
 * suspend lambda to its own create method. Any other block is wrapped in a small hand-written
 * state machine, chosen by whether the completion's context is empty. invokeWithReceiver instead
 * runs the block at once with a wrapped completion and returns what the block returns. intercepted
 * lets a caller route a created continuation through its dispatcher before resuming it. Every path
 * first passes the completion through the standard coroutine debug probe.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import app.strings.TextDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

object CoroutineIntrinsics {

    fun createCoroutineUnintercepted(
        block: Function2<Any?, Continuation<Any?>, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>
    ): Continuation<Any?> {
        // Later steps read the context from the probed completion, so a probe wrapper is kept as
        // the completion.
        val probeCompletion = probeCoroutineCreated(completion)
        // A compiled suspend lambda can build a fresh instance of itself bound to the receiver, so
        // no wrapper is needed.
        if (block is BaseContinuationImpl) {
            return block.create(receiver, probeCompletion) as Continuation<Any?>
        }
        val context = probeCompletion.context
        // RestrictedContinuationImpl accepts only an empty context, so a non-empty context needs
        // the ContinuationImpl-based class.
        if (context === EmptyCoroutineContext) {
            return ReceiverCoroutine(probeCompletion, block, receiver)
        }
        return ReceiverContextCoroutine(probeCompletion, context, block, receiver)
    }

    /**
     * Only ContinuationImpl can be intercepted; any other continuation is returned unchanged.
     */
    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> =
        (continuation as? ContinuationImpl)?.intercepted() ?: continuation

    fun invokeWithReceiver(
        block: Function3<Any?, Any?, Continuation<Any?>, Any?>,
        receiver: Any?,
        param: Any?,
        completion: Continuation<Any?>
    ): Any? {
        val continuation = wrapCompletion(probeCoroutineCreated(completion))
        // The block's return value goes straight back to the caller, whether it is a value or the
        // suspension marker.
        return block.invoke(receiver, param, continuation)
    }

    // Wraps the completion so a block that is not a compiled coroutine can be resumed through it.
    private fun wrapCompletion(completion: Continuation<Any?>): Continuation<Any?> {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            return ContextlessContinuation(completion)
        }
        return ContextContinuation(completion, context)
    }
}

// Label 0 starts the block, label 1 hands back the result it resumed with.
internal class ReceiverCoroutine(
    completion: Continuation<Any?>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {

    /**
     * 0 means not yet started, 1 means the block has run and suspended, and 2 means finished.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            // Resuming the first time with a failure throws here, so the block never runs.
            result.getOrThrow()
            block.invoke(receiver, this)
        }
        1 -> {
            // Setting 2 first means any further resume falls into the error branch.
            label = 2
            result.getOrThrow()
        }
        else -> error(TextDecoder.decode("j41i"))
    }
}

/**
 * Same two-step state machine as ReceiverCoroutine, but it keeps a non-empty context so the
 * continuation can be intercepted.
 */
internal class ReceiverContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            label = 1
            result.getOrThrow()
            block.invoke(receiver, this)
        }
        1 -> {
            label = 2
            result.getOrThrow()
        }
        else -> error(TextDecoder.decode("j41Z"))
    }
}

/**
 * Passes the block's result, or its exception, straight on to the completion when the context is
 * empty.
 */
internal class ContextlessContinuation(
    completion: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {

    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}

/**
 * Same pass-through as ContextlessContinuation, kept for a non-empty context.
 */
internal class ContextContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext
) : ContinuationImpl(completion, context) {

    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
