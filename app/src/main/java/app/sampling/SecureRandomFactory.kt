/*
 * Supplies a new SecureRandom on each invoke; DEFAULT is one shared factory.
 */
package app.sampling

import java.security.SecureRandom

internal class SecureRandomFactory : Function0<SecureRandom> {
    override fun invoke(): SecureRandom = SecureRandom()

    companion object {
        val DEFAULT = SecureRandomFactory()
    }
}
