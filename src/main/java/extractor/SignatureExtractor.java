/*
 * Recognises a file by its leading bytes, then reads the whole input into memory and emits it as a
 * single key-frame sample at time zero on one image track. setOutput must run before read, since
 * it creates the track that read writes to. The ended flag makes read emit the sample only once;
 * seek clears it, so the next read emits the whole file again.
 */
package extractor;

import app.extractor.TrackSink;
import app.format.FormatBuilder;
import app.format.TrackFormat;
import app.media.ParsableByteArray;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import positions.SeekPosition;

/**
 * Reads a file that starts with a known signature as one sample of one image track.
 */
public class SignatureExtractor implements Extractor {

    public final int signature;
    public final int signatureLength;
    public final String mimeType;
    public TrackSink track;
    public boolean ended;

    public SignatureExtractor(int signature, int signatureLength, String mimeType) {
        this.signature = signature;
        this.signatureLength = signatureLength;
        this.mimeType = mimeType;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws EOFException {
        byte[] head = new byte[signatureLength];
        try {
            input.peekFully(head, 0, signatureLength);
        } catch (EOFException e) {
            // A stream shorter than the signature simply does not match.
            return false;
        }
        // Bytes pack big-endian into an int, so only the last four count; e.g. 0xFF 0xD8 with
        // length 2 give 0xFFD8.
        int value = 0;
        for (byte b : head) {
            value = value << 8 | (b & 0xFF);
        }
        return value == signature;
    }

    @Override
    public void setOutput(ExtractorOutput output) {
        // Track type 4 is an image track.
        track = output.track(0, 4);
        output.endTracks();
    }

    @Override
    public int read(ExtractorInput input, SeekPosition seekPosition) throws IOException {
        if (!ended) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads 4 KB at a time until -1, so memory use grows with the file's size.
            for (int count; (count = input.read(chunk, 0, chunk.length)) != -1; ) {
                bytes.write(chunk, 0, count);
            }
            FormatBuilder builder = new FormatBuilder();
            builder.sampleMimeType = mimeType;
            track.format(new TrackFormat(builder));
            int size = bytes.size();
            track.writeSampleData(size, new ParsableByteArray(bytes.toByteArray()));
            // Flag 1 marks a key frame.
            track.sampleMetadata(0, 1, size, 0, null);
            ended = true;
        }
        // Always -1: after the single sample there is nothing more to read.
        return -1;
    }

    @Override
    public void seek(long position, long timeUs) {
        ended = false;
    }

    @Override
    public void release() {
        track = null;
    }
}
