// Stand-in for WorkManager's database callback that prunes finished work when the database opens.
package v4;

/**
 * Empty here; the real callback deletes finished work on open.
 */
public final class b_2 {
}
