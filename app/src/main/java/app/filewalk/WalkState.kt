package app.filewalk

import java.io.File

/**
 * One level of a traversal. root is the file or directory this level covers.
 */
internal abstract class WalkState(val root: File) {
    /**
     * Calculates next file referenced by current step, and returns it
     * When there is no file to be returned, returns `null`
     */
    abstract fun nextFile(): File?
}
