/*
 * Works out how long to wait before an upload attempt, from a per-priority config map and a clock
 * that is read only when nothing is pending.
 */
package app.schedule;

import app.priority.DeliveryPriority;
import app.time.TimeSource;

import java.util.Map;

public final class UploadSchedulePolicy {
    public final TimeSource clock;
    public final Map<DeliveryPriority, PriorityConfig> configs;

    public UploadSchedulePolicy(TimeSource clock, Map<DeliveryPriority, PriorityConfig> configs) {
        this.clock = clock;
        this.configs = configs;
    }

    /**
     * The base delay doubles with each attempt after the first. Unless events are pending, the
     * wait also lasts until the backend's next allowed call. The result never passes maxDelayMs.
     */
    public long getScheduleDelay(DeliveryPriority priority, long nextCallTimeMs, int attemptNumber, boolean hasPending) {
        PriorityConfig config = configs.get(priority);
        // The shift is clamped to 0..30, so attempts 0 and 1 both give the base delay; e.g. base
        // 30000 on attempt 3 gives 30000 << 2 = 120000 ms.
        long delay = config.baseDelayMs << Math.min(Math.max(attemptNumber - 1, 0), 30);
        if (!hasPending) {
            delay = Math.max(delay, nextCallTimeMs - clock.getTime());
        }
        return Math.min(delay, config.maxDelayMs);
    }
}
