package store;

/** A store the upload work initializer is given (EventDatabase is one). */
public interface RecordStore {
}
