/*
 * Wraps one image extractor chosen at construction and passes setOutput, sniff, read and seek
 * straight through to it. The int constructor picks a signature-based BMP or PNG reader by image
 * type. The flags constructor sets kind 2 and picks either a signature-based JPEG reader or a
 * JpegStreamExtractor. The delegate never changes after construction.
 */
package app.imagecodec;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.SignatureExtractor;

import java.io.EOFException;
import java.io.IOException;

import jpeg.JpegStreamExtractor;

import positions.SeekPosition;

public final class ImageExtractor implements Extractor {

    /**
     * Chooses the branch taken in each method; kinds 0 and 1 also make release do nothing.
     */
    public final int kind;

    public final Extractor delegate;

    /**
     * Type 1 gives a BMP signature reader; any other value, 0 included, gives a PNG one, and the
     * value is kept as kind.
     */
    public ImageExtractor(int imageType, byte unused) {
        this.kind = imageType;
        switch(imageType) {
            case 1:
                this.delegate = new SignatureExtractor(16973, 2, "image/bmp");
                break;
            default:
                this.delegate = new SignatureExtractor(35152, 2, "image/png");
                break;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        switch(this.kind) {
            case 0:
                ((SignatureExtractor) delegate).seek(position, timeUs);
                break;
            case 1:
                ((SignatureExtractor) delegate).seek(position, timeUs);
                break;
            default:
                delegate.seek(position, timeUs);
                break;
        }
    }

    @Override
    public final int read(ExtractorInput input, SeekPosition seekPosition) throws IOException {
        switch(this.kind) {
            case 0:
                return ((SignatureExtractor) delegate).read(input, seekPosition);
            case 1:
                return ((SignatureExtractor) delegate).read(input, seekPosition);
            default:
                return delegate.read(input, seekPosition);
        }
    }

    @Override
    public final void setOutput(ExtractorOutput output) {
        switch(this.kind) {
            case 0:
                ((SignatureExtractor) delegate).setOutput(output);
                break;
            case 1:
                ((SignatureExtractor) delegate).setOutput(output);
                break;
            default:
                delegate.setOutput(output);
                break;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws EOFException {
        switch(this.kind) {
            case 0:
                return ((SignatureExtractor) delegate).sniff(input);
            case 1:
                return ((SignatureExtractor) delegate).sniff(input);
            default:
                return delegate.sniff(input);
        }
    }

    /**
     * Kinds 0 and 1 leave the delegate unreleased; any other kind, such as 2 from the flags
     * constructor or an unusual image type, forwards release.
     */
    @Override
    public final void release() {
        switch(this.kind) {
            case 0:
            case 1:
                break;
            default:
                delegate.release();
        }
    }

    /**
     * Example: flags 3 has bit 0 set and gets the signature JPEG reader; flags 2 has it clear and
     * gets a JpegStreamExtractor.
     */
    public ImageExtractor(int flags) {

        this.kind = 2;

        // bit 0 of flags selects the signature-based JPEG reader
        if ((flags & 1) != 0) {
            this.delegate = new SignatureExtractor(0xffd8, 2, "image/jpeg");
        } else {
            this.delegate = new JpegStreamExtractor();
        }
    }
}
