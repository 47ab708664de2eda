/*
 * Wraps single java.io.File operations as enum functions, so callers can pass an operation as a
 * value; results come back boxed as Any.
 */
package storage

import java.io.File

enum class FileCheck : (File) -> Any {
    EXISTS {
        override fun invoke(file: File) = file.exists()
    },
    CAN_READ {
        override fun invoke(file: File) = file.canRead()
    },
    CAN_WRITE {
        override fun invoke(file: File) = file.canWrite()
    },
    /**
     * DELETE and MKDIRS change the file system, unlike the other entries, which only query it.
     */
    DELETE {
        override fun invoke(file: File) = file.delete()
    },
    MKDIRS {
        override fun invoke(file: File) = file.mkdirs()
    },
    LENGTH {
        override fun invoke(file: File) = file.length()
    },
    IS_DIRECTORY {
        override fun invoke(file: File) = file.isDirectory
    },
}
