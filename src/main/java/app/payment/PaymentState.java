/*
 * Process-wide static holders for the chosen payment method and a payment note.
 */
package app.payment;

public class PaymentState {

    public static String paymentMethod = "";
    public static String paymentNote = "";
}
