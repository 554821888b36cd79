/*
 * Holds one priority's scheduling numbers, read by UploadSchedulePolicy: the starting delay, the
 * cap on any delay, and the job conditions.
 */
package app.schedule;

import java.util.Set;

public final class PriorityConfig {
    public final long baseDelayMs;
    public final long maxDelayMs;
    public final Set<JobFlag> flags;

    public PriorityConfig(long baseDelayMs, long maxDelayMs, Set<JobFlag> flags) {
        this.baseDelayMs = baseDelayMs;
        this.maxDelayMs = maxDelayMs;
        this.flags = flags;
    }
}
