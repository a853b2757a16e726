package app.core;

/**
 * The routing of an outer module that hosts the shop; its presence is all the bridge asks.
 */
public interface RoutingService {
}
