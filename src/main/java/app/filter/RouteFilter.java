package app.filter;

import app.logging.LogEvent;

/**
 * A filter tested against a {@link LogEvent}.
 */
public interface RouteFilter {

    /**
     * Tests given event using a {@link CriteriaCheck}
     * @param filter, is the {@link CriteriaCheck} instance
     * @param event, is the {@link LogEvent} instance
     * @param id, is the integer as current identifier
     * @return whether the event matches
     */
    boolean matches(CriteriaCheck filter, LogEvent event, int id);
}
