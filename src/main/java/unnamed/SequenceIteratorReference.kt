/*
 * Function object that maps a Sequence to its iterator. The shared iteratorRef records Sequence,
 * the name iterator and its JVM signature as reference metadata, and any argument that is not a
 * Sequence throws ClassCastException.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.sequences.Sequence

class SequenceIteratorReference(p1: Int, p2: Class<*>, p3: String, p4: String, p5: Int) :
    FunctionReferenceImpl(p1, p2, p3, p4, p5), (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        val sequence = p0 as Sequence<*>
        return sequence.iterator()
    }

    companion object {
        @JvmField
        val iteratorRef: SequenceIteratorReference = SequenceIteratorReference(
            1, Sequence::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0
        )
    }
}
