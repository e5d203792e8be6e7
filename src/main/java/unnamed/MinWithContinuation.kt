/*
 * Keeps the suspended state of ReceiveChannel.minWith between suspensions. The comparator,
 * channel, iterator and the smallest value so far sit in fields that outlive each suspended
 * receive, and value carries the outcome of the resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import java.util.Comparator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.minWith

class MinWithContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var comparator: Comparator<*>? = null
    @JvmField var channel: ReceiveChannel<*>? = null
    @JvmField var iterator: ChannelIterator<*>? = null
    @JvmField var min: Any? = null
    var value: Result<Any?> = Result.success(null)
    @JvmField var LABEL: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // Receiver and comparator are passed as null, so the resumed call depends on the state
        // kept here; LABEL 2, for example, becomes -2147483646 with the top bit set.
        this.LABEL = this.LABEL or Int.MIN_VALUE
        // Re-enters minWith with this continuation, which carries the saved state.
        @Suppress("UNCHECKED_CAST")
        val resume = ReceiveChannel<Any?>::minWith as
            (ReceiveChannel<Any?>?, Comparator<Any?>?, Continuation<Any?>) -> Any?
        return resume(null, null, this)
    }
}
