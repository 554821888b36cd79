// The README's example: ConstantBitrateSeeker's duration and seek points for the arguments given.
import app.media.seek.ConstantBitrateSeeker;
import extractor.SeekPoints;

public class Seek {
    public static void main(String[] args) {
        // Arguments are positional: input length, bitrate, target time in microseconds, then an
        // optional block size. Fewer than three arguments throws ArrayIndexOutOfBoundsException,
        // and non-numeric text throws NumberFormatException.
        long inputLength = Long.parseLong(args[0]);
        int bitrateBps = Integer.parseInt(args[1]);
        long timeUs = Long.parseLong(args[2]);
        // Without a fourth argument the seeker is given -1 as its block size.
        int blockSize = args.length > 3 ? Integer.parseInt(args[3]) : -1;
        ConstantBitrateSeeker seeker = new ConstantBitrateSeeker(inputLength, 0, bitrateBps, blockSize, false, false);
        SeekPoints points = seeker.getSeekPoints(timeUs);
        System.out.println("duration: " + seeker.getDurationUs() + " us");
        System.out.println("seek point: byte " + points.first.position + " at " + points.first.timeUs + " us");
        System.out.println("second point: byte " + points.second.position + " at " + points.second.timeUs + " us");
    }
}
