/*
 * Keeps the suspended state of ReceiveChannel.toList between suspensions. The builder, list,
 * channel and iterator fields outlive each suspended receive, value carries the outcome of the
 * resume, and LABEL marks where to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toList

class ToListContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var builder: List<*>? = null
    @JvmField var list: List<*>? = null
    @JvmField var channel: ReceiveChannel<*>? = null
    @JvmField var iterator: ChannelIterator<*>? = null
    var value: Result<Any?> = Result.success(null)
    @JvmField var LABEL: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // The top bit is or-ed in and the resume point stays in the low bits, so LABEL 3 becomes
        // -2147483645; the channel is passed as null.
        this.LABEL = this.LABEL or Int.MIN_VALUE
        // Re-enters toList with this continuation, which carries the saved state.
        @Suppress("UNCHECKED_CAST")
        val resume = ReceiveChannel<Any?>::toList as (ReceiveChannel<Any?>?, Continuation<Any?>) -> Any?
        return resume(null, this)
    }
}
