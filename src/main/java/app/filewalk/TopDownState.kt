/*
 * Walks one directory in top-down order: the directory itself comes first, then each direct child,
 * then null. Children are listed on the second call, and an empty or failed (null) listing ends
 * the level right after the directory.
 */
package app.filewalk

import java.io.File

internal class TopDownState(private val walker: FileTreeIterator, rootDir: File) : DirectoryState(rootDir) {
    /** Has root been visited  */
    private var rootVisited = false

    /**
     * null - not yet initialized
     */
    private var children: Array<File>? = null

    /** Current child position  */
    private var index = 0

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        } else if (children != null && index >= children!!.size) {
            return null
        } else if (children == null) {
            children = root.listFiles()
            if (children == null || children!!.isEmpty()) {
                return null
            }
        }
        return children!![index++]
    }
}
