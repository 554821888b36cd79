/*
 * Singleton map key; the private constructor makes KEY the only instance.
 */
package tasks;

/** The key a task scope's context holds its job under. */
public final class JobKey {
    public static final JobKey KEY = new JobKey();

    private JobKey() {}
}
