/*
 * Creates threads that all carry one fixed name and the daemon flag given at construction.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val name: String,
    val daemon: Boolean,
) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread {
        return Thread(runnable, name).apply {
            isDaemon = daemon
        }
    }
}
