/*
 * Sequence of files whose iteration depends on which constructor was used, as recorded in mode.
 * Mode 0 walks a directory tree through FileTreeIterator, bottom-up by default, and mode 2
 * collects another sequence and sorts it. Modes 1 and 3 hand off to i_2 and f_2. source and option
 * hold the constructor's arguments untyped and are cast back in iterator().
 */
package app.filewalk

import N4.f_2
import N4.i_2
import java.io.File
import java.util.Comparator

class FileTreeWalk : Sequence<File> {

    val mode: Int
    val source: Any
    val option: Any

    constructor(start: File) {
        mode = 0
        source = start
        option = WalkDirection.BOTTOM_UP
    }
    constructor(source: () -> File?, getNextValue: (File?) -> File?) {
        mode = 1
        this.source = source
        this.option = getNextValue
    }
    constructor(source: Sequence<File?>, comparator: Comparator<File?>) {
        mode = 2
        this.source = source
        this.option = comparator
    }
    constructor(source: Sequence<*>, predicate: (File?) -> Boolean) {
        mode = 3
        this.source = source
        this.option = predicate
    }

    override fun iterator(): Iterator<File> {
        return when (mode) {
            0 -> FileTreeIterator(this)
            1 -> i_2(this)
            // Each call drains the whole source before returning anything, so the source must be
            // finite and is read again on every iteration.
            2 -> {
                val sortedList: MutableList<File> = ArrayList()
                for (i in source as Sequence<File>) {
                    sortedList.add(i)
                }
                sortedList.sortWith(option as Comparator<File>)
                sortedList.iterator()
            }
            else -> f_2(this)
        }
    }
}
