package app.filter;

/**
 * Implementations are passed to RouteFilter.matches together with the event being tested.
 */
public interface CriteriaCheck {
    /**
     * Tests an event against this check
     * @param event, is the {@link RawBatchEvent} object
     * @param id, is the value to filter and match against
     * @return True if the {@link CriteriaCheck} criteria matches the object.
     */
    boolean accepts(RawBatchEvent event, int id);
}
