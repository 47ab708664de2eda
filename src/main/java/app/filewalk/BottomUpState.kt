/*
 * Walks one directory in bottom-up order: each direct child comes first, then the directory
 * itself, then null. The listing is made lazily on the first call. If listFiles returns null,
 * listingFailed stops any retry and only the directory is returned, and an empty directory also
 * yields just itself.
 */
package app.filewalk

import java.io.File

internal class BottomUpState(private val walker: FileTreeIterator, rootDir: File) : DirectoryState(rootDir) {
    /** Has root been visited  */
    private var rootVisited = false

    /**
     * null: not yet initialized
     */
    private var children: Array<File>? = null

    /** Current child position  */
    private var index = 0

    /** Whether listing the directory contents failed */
    private var listingFailed = false

    override fun nextFile(): File? {
        if (!listingFailed && children == null) {
            children = root.listFiles()
            if (children == null) {
                listingFailed = true
            }
        }
        if (children != null && index < children!!.size) {
            return children!![index++]
        } else if (!rootVisited) {
            rootVisited = true
            return root
        } else {
            return null
        }
    }
}
