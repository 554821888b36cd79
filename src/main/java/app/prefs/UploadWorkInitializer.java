package app.prefs;

/** The part of the upload runtime that starts the upload work. */
public interface UploadWorkInitializer {
}
