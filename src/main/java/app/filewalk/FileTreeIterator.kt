/*
 * Turns a FileTreeWalk built from a File into a depth-first iterator, keeping one WalkState per
 * open directory level on a stack. computeNext asks the top state for its next file. A null result
 * pops that level, a subdirectory gets a new state pushed, and anything else is emitted. The
 * walk's direction decides whether a directory comes before or after its contents.
 */
package app.filewalk

import app.errors.ChainedException
import java.io.File
import java.util.ArrayDeque

internal class FileTreeIterator(private val start: FileTreeWalk) : AbstractIterator<File>() {
    /** Stack to store the current iteration state  */
    private val stack: ArrayDeque<WalkState>

    init {
        stack = ArrayDeque()
        // A path that is neither a directory nor a file ends the iteration at once, with no
        // elements.
        val rootFile: File = start.source as File
        if (rootFile.isDirectory()) {
            stack.push(createState(rootFile))
        } else if (rootFile.isFile) {
            stack.push(SingleFileState(rootFile))
        } else {
            done()
        }
    }

    private fun createState(rootDir: File): DirectoryState {
        return when (start.option as WalkDirection) {
            WalkDirection.TOP_DOWN -> TopDownState(this, rootDir)
            WalkDirection.BOTTOM_UP -> BottomUpState(this, rootDir)
            else -> throw ChainedException(8)
        }
    }

    override fun computeNext() {
        while (true) {
            val topState: WalkState? = stack.peek() // state of the deepest level
            if (topState == null) {
                done()
                return
            }
            val nextFile = topState.nextFile()
            if (nextFile == null) { // this level is totally processed, remove it from stack
                stack.pop()
            } else {
                // A directory equal to its own state's root is that state reporting itself, so it
                // is emitted instead of being descended into again.
                if ((nextFile == topState.root) || !nextFile.isDirectory || stack.size >= Int.MAX_VALUE) {
                    setNext(nextFile)
                    return
                } else {
                    stack.push(createState(nextFile))
                }
            }
        }
    }
}
