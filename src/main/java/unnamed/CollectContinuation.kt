/*
 * Holds the suspended state of CollectableFlow.collect so the call can resume later. The receiver,
 * collector and iterator slots outlive a suspension. result carries the outcome that a resume
 * delivers, and LABEL records where to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class CollectContinuation(@JvmField val flow: CollectableFlow, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    @JvmField var receiver: CollectableFlow? = null
    @JvmField var collector: FlowCollector<Any?>? = null
    @JvmField var iterator: Iterator<*>? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var LABEL: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit is or-ed in and the low bits are kept, so LABEL 1 becomes -2147483647,
        // marking the re-entered call as a resume.
        this.LABEL = this.LABEL or Int.MIN_VALUE
        // Re-enters collect with this continuation, which carries the saved state.
        @Suppress("UNCHECKED_CAST")
        val resume = flow::collect as (Any?, Continuation<Any?>) -> Any?
        return resume(null, this)
    }
}
