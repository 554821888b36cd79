/*
 * Constants are kept in a PriorityConfig's flags set; SchedulerConfigProvider gives DEVICE_IDLE to
 * VERY_LOW only.
 */
package app.schedule;

/** Conditions a priority's upload job waits for. */
public enum JobFlag {
    NETWORK_UNMETERED,
    DEVICE_CHARGING,
    DEVICE_IDLE
}
