/*
 * Only configures SignatureExtractor, passing the 0xFFD8 marker, the value 2 and the image/jpeg
 * type.
 */
package jpeg;

import extractor.SignatureExtractor;

/**
 * Reads a JPEG file (starting 0xFFD8) as one image sample.
 */
public final class JpegStreamExtractor extends SignatureExtractor {

    public JpegStreamExtractor() {
        super(0xffd8, 2, "image/jpeg");
    }
}
