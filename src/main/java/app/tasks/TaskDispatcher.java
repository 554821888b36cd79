package app.tasks;

/** Marks a SecureStorageCipher that dispatches tasks (variant 1: a serial runner and a main-thread forwarder). */
public interface TaskDispatcher {
}
