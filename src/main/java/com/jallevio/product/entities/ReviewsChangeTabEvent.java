/*
 * Event with no fields; only its type carries meaning to a receiver.
 */
package com.jallevio.product.entities;

public class ReviewsChangeTabEvent {
}
