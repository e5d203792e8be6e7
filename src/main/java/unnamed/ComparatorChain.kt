/*
 * Consults second only when first reports a tie, or, for cells, when first is null. Kinds 0 and 1
 * throw NullPointerException without both comparators. The cell kind treats a missing comparator
 * as calling every key equal, and throws ClassCastException for anything that is not a Table.Cell.
 */
package unnamed

import com.google.common.collect.Table
import java.util.Comparator

/**
 * Composite comparator; [kind] 0 breaks ties with [second] in reverse order,
 * 1 breaks ties with [second], any other value orders table cells by row then column.
 */
class ComparatorChain(
    @JvmField val first: Comparator<Any?>?,
    @JvmField val second: Comparator<Any?>?,
    @JvmField val kind: Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val primary = first!!
                val comparator = second!!
                val compare = primary.compare(o1, o2)
                // Swapping o1 and o2 reverses the tiebreak: if second.compare(o1, o2) would be -1,
                // a consistent second returns 1 here, so o1 sorts after o2.
                return if (compare == 0) comparator.compare(o2, o1) else compare
            }
            1 -> {
                val primary = first!!
                val comparator = second!!
                val compare = primary.compare(o1, o2)
                return if (compare == 0) comparator.compare(o1, o2) else compare
            }
            else -> {
                val cell1 = o1 as Table.Cell<*, *, *>
                val cell2 = o2 as Table.Cell<*, *, *>
                var cmp = if (first == null) {
                    0
                } else {
                    first.compare(cell1.rowKey, cell2.rowKey)
                }
                if (cmp == 0) {
                    // With natural ordering, cells (r, 2) and (r, 1) tie on the row, so the column
                    // comparison of 2 against 1 decides and the first cell sorts after the second.
                    cmp = if (second == null) { 0 } else { second.compare(cell1.columnKey, cell2.columnKey) }
                }
                return cmp
            }
        }
    }
}
