/*
 * Only code 1 maps to cash; codes 0, 2 and others give online.
 */
package app.audio

/** Analytics name of a journey's payment type: 1 is cash, any other is online. */
object PaymentMethodHolder {
    fun paymentMethodName(paymentType: Int): String = if (paymentType == 1) "cash" else "online"
}
