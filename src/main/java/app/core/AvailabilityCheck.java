/*
 * Abstract yes-or-no check that subclasses answer through isAvailable.
 */
package app.core;

public abstract class AvailabilityCheck {
  public abstract boolean isAvailable();
}
