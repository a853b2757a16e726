package app.core;

/**
 * Posted on the EventBus when the payment page reached the payment-success address.
 */
public final class PaymentSuccessEvent {
}
