/*
 * Keeps the suspended state of EmitterFlow.emit between suspensions. result carries the outcome a
 * resume delivers, and invokeSuspend sets the top bit of LABEL, keeping the resume point in the
 * low bits, before calling emit again with a null value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(@JvmField val flow: EmitterFlow, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    @JvmField var LABEL: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.LABEL = this.LABEL or Int.MIN_VALUE
        // Re-enters emit with this continuation, which carries the saved state.
        @Suppress("UNCHECKED_CAST")
        val resume = flow::emit as (Any?, Continuation<Any?>) -> Any?
        return resume(null, this)
    }
}
