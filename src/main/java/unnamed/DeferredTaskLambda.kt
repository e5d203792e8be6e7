/*
 * Bridges completion callbacks. The first two kinds pass an element that was never delivered to
 * its undelivered-element handler together with a coroutine context. The last kind copies a
 * finished Deferred into a TaskCompletionSource, or cancels a CancellationTokenSource when the
 * cause is a cancellation. What first, second and third hold depends on kind, and each branch
 * casts them, so a mismatched constructor call fails only when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.SelectInstance

/**
 * Completion callback shared by several call sites, chosen by [kind]:
 * 0 and 1 hand an undelivered element back to its handler,
 * any other value mirrors a [Deferred] outcome into a [TaskCompletionSource].
 */
class DeferredTaskLambda : Lambda<Unit>, (Throwable?) -> Unit {
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds the kind 1 form: the element goes in first, the handler in second and the context in
     * third, matching the casts in invoke.
     */
    constructor(function: Function1<*, *>, element: Any?, context: CoroutineContext) : super(1) {
        this.kind = 1
        this.second = function
        this.first = element
        this.third = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                val closed: Symbol = CHANNEL_CLOSED
                val element = first
                // CHANNEL_CLOSED is a sentinel rather than an element, so nothing is handed on for
                // it; the !! below throws if the channel has no undelivered-element handler.
                if (element !== closed) {
                    (second as BufferedChannel<Any?>).onUndeliveredElement!!
                        .callUndeliveredElement(element, (third as SelectInstance<*>).context)
                }
            }
            1 -> {
                val context = third as CoroutineContext
                (second as (Any?) -> Unit).callUndeliveredElement(first, context)
            }
            else -> {
                // Only the cancellation case looks at cause; otherwise the outcome is read from
                // the deferred itself, which getCompletionExceptionOrNull and getCompleted both
                // require to be complete.
                if (cause is CancellationException) {
                    (first as CancellationTokenSource).cancel()
                } else {
                    val deferred = second as Deferred<Any?>
                    val failure = deferred.getCompletionExceptionOrNull()
                    val taskCompletionSource = third as TaskCompletionSource<Any?>
                    if (failure == null) {
                        taskCompletionSource.setResult(deferred.getCompleted())
                    } else {
                        // setException accepts only an Exception, so any other Throwable, such as
                        // an Error, is wrapped in RuntimeExecutionException.
                        val exception: Exception? = if (failure is Exception) failure else null
                        taskCompletionSource.setException(exception ?: RuntimeExecutionException(failure))
                    }
                }
            }
        }
    }
}
