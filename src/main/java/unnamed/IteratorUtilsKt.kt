/*
 * Lets a plain Iterator be walked with forEach, or wrapped so each element comes paired with its
 * zero-based position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.IndexedValue
import kotlin.collections.IndexingIterator

public inline fun <T> Iterator<T>.forEach(operation: (T) -> Unit) {
    for (element in this) operation(element)
}

public fun <T> Iterator<T>.withIndex(): Iterator<IndexedValue<T>> {
    return IndexingIterator(this)
}
