package app.database

import android.content.Context
import androidx.room.z_2

/**
 * The fields are the same, in the same order, as FrameworkOpenHelper's constructor. Only name is
 * nullable.
 */
class DatabaseConfiguration(
    val context: Context,
    val name: String?,
    val callback: z_2,
    val inMemory: Boolean,
    val multiInstance: Boolean,
)
