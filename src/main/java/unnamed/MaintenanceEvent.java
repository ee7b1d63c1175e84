package unnamed;

/**
 * Posted on the bus when the server answers 503: it is down for maintenance.
 */
public final class MaintenanceEvent {
}
