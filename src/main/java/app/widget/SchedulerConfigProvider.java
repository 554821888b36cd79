/*
 * Builds a new UploadSchedulePolicy on every get, with fixed per-priority delays and whatever
 * clock its source gives at that moment.
 */
package app.widget;

import app.inject.ValueSource;
import app.priority.DeliveryPriority;
import app.schedule.JobFlag;
import app.schedule.PriorityConfig;
import app.schedule.UploadSchedulePolicy;
import app.time.TimeSource;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/** Gives the default policy on the clock from its source: none waits past a day. */
public final class SchedulerConfigProvider implements ValueSource {
    public final ValueSource clock;

    public SchedulerConfigProvider(ValueSource clock) {
        this.clock = clock;
    }

    @Override
    public Object get() {
        // One day in milliseconds, the cap for every priority.
        long day = 86400000L;
        Map<DeliveryPriority, PriorityConfig> configs = new EnumMap<>(DeliveryPriority.class);
        configs.put(DeliveryPriority.DEFAULT, new PriorityConfig(30000L, day, EnumSet.noneOf(JobFlag.class)));
        // e.g. HIGHEST on attempt 5 waits 1000 << 4 = 16000 ms, unless a later backend call time
        // applies.
        configs.put(DeliveryPriority.HIGHEST, new PriorityConfig(1000L, day, EnumSet.noneOf(JobFlag.class)));
        // VERY_LOW starts at a full day and is capped at a day, so its delay is always exactly one
        // day, and its job waits for DEVICE_IDLE.
        configs.put(DeliveryPriority.VERY_LOW, new PriorityConfig(day, day, EnumSet.of(JobFlag.DEVICE_IDLE)));
        return new UploadSchedulePolicy((TimeSource) clock.get(), configs);
    }
}
