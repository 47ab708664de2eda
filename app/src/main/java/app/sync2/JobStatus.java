package app.sync2;

/**
 * Four job states in declaration order, so QUEUED has ordinal 0 and FAILED ordinal 3.
 */
public enum JobStatus {
    QUEUED,
    IN_PROGRESS,
    SUCCESSFUL,
    FAILED;

    JobStatus() {}
}
