package app.audio;

import app.audiofx.AudioStage;

/** The chain's stage for skipping silence. */
public final class SilenceStage implements AudioStage {
}
