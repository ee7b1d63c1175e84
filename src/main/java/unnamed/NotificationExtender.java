package unnamed;

/**
 * A notification builder that takes actions (copy of the old support library's
 * NotificationBuilderWithActions).
 */
public interface NotificationExtender {
    void extend(NotificationBase.ActionSpec action);
}
