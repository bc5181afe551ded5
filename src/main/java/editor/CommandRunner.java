/*
 * Runs an audio cut written as "-i <input> -ss <start> -to <end> <output>", with the times as
 * [hh:]mm:ss[.fff]. The input is a PCM WAV file and the output keeps its format; the samples
 * between start and end are written with a new header. No MP3 encoder is at hand, so an output that
 * is not .wav fails, as do a non-WAV input and an end that is not after the start. The job runs on
 * its own thread; the callback is called there.
 */
package editor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommandRunner {
    /**
     * Group 1 is the input path, 2 the start, 3 the end and 4 the output. Paths may contain
     * spaces, but times cannot, because they match \S+.
     */
    private static final Pattern COMMAND = Pattern.compile("^-i (.+) -ss (\\S+) -to (\\S+) (.+)$");

    private CommandRunner() {
    }

    /** Starts the cut; duration is the input's length in ms when known, else 0. */
    public static void execute(String command, Long duration, CutCallback callback) {
        new Thread(() -> {
            boolean ok;
            try {
                // A rejected command makes run return false. IO errors and runtime errors, such as
                // a NumberFormatException from a bad time, also count as failure, so exactly one
                // of onSuccess or onFailure is called.
                ok = run(command, callback);
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }, "audio-cut").start();
    }

    private static boolean run(String command, CutCallback callback) throws IOException {
        Matcher matcher = COMMAND.matcher(command.trim());
        if (!matcher.matches()) {
            return false;
        }
        File input = new File(matcher.group(1));
        long start = parseMillis(matcher.group(2));
        long end = parseMillis(matcher.group(3));
        File output = new File(matcher.group(4));
        // These checks come before any file is opened, so a wrong extension or reversed times
        // never create the output file.
        if (end <= start || !output.getName().toLowerCase(Locale.ROOT).endsWith(".wav")) {
            return false;
        }
        try (RandomAccessFile in = new RandomAccessFile(input, "r")) {
            WavFormat format = WavFormat.read(in);
            if (format == null) {
                return false;
            }
            // Times become byte offsets rounded down to a whole frame. At byteRate 44100 and
            // blockAlign 4, 333 ms gives 14685, which rounds to 14684. Both ends are clamped to
            // dataSize, so an end past the file keeps only what is there. The long start keeps the
            // product from overflowing an int.
            long from = Math.min(format.dataSize, start * format.byteRate / 1000 / format.blockAlign * format.blockAlign);
            long to = Math.min(format.dataSize, end * format.byteRate / 1000 / format.blockAlign * format.blockAlign);
            // A start at or past the end of the data clamps both offsets to dataSize, and the cut
            // fails here.
            if (to <= from) {
                return false;
            }
            byte[] frames = new byte[(int) (to - from)];
            in.seek(format.dataOffset + from);
            in.readFully(frames);
            File parent = output.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (RandomAccessFile out = new RandomAccessFile(output, "rw")) {
                // The existing output is truncated so that old bytes beyond the new length do not
                // remain.
                out.setLength(0);
                out.write(format.header(frames.length));
                // Writing in 16 KiB pieces makes onProgress report rising fractions, ending at
                // exactly 1.0 on the last piece, on the worker thread.
                for (int done = 0; done < frames.length; ) {
                    int n = Math.min(16384, frames.length - done);
                    out.write(frames, done, n);
                    done += n;
                    callback.onProgress(done / (float) frames.length);
                }
            }
        }
        return true;
    }

    /** "mm:ss.fff", "hh:mm:ss.fff" or plain seconds, in milliseconds. */
    static long parseMillis(String time) {
        // Each colon shifts the value by 60: "01:02:03.5" goes 1, 62, then 3723.5 s, which is
        // 3723500 ms. Plain "5" gives 5000.
        double seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round(seconds * 1000);
    }

    private static final class WavFormat {
        int channels;
        int sampleRate;
        int byteRate;
        int blockAlign;
        int bitsPerSample;
        /**
         * dataOffset is the file position of the first sample byte, and dataSize is the number of
         * data bytes actually available.
         */
        long dataOffset;
        long dataSize;

        /** Reads the RIFF chunks up to "data"; null when the file is not PCM WAV. */
        static WavFormat read(RandomAccessFile in) throws IOException {
            byte[] riff = new byte[12];
            in.readFully(riff);
            // The first 12 bytes hold "RIFF", a size that is ignored, and "WAVE". A file shorter
            // than 12 bytes makes readFully throw EOFException, which execute reports as failure.
            if (!new String(riff, 0, 4, "US-ASCII").equals("RIFF") || !new String(riff, 8, 4, "US-ASCII").equals("WAVE")) {
                return null;
            }
            WavFormat format = new WavFormat();
            boolean fmt = false;
            // Chunks are walked by their 8-byte id and size headers, and bodies are padded to an
            // even length, hence the added (size & 1) when skipping.
            while (in.getFilePointer() + 8 <= in.length()) {
                byte[] chunk = new byte[8];
                in.readFully(chunk);
                String id = new String(chunk, 0, 4, "US-ASCII");
                long size = littleEndian(chunk, 4, 4);
                if (id.equals("fmt ")) {
                    byte[] body = new byte[16];
                    in.readFully(body);
                    // Format tag 1 is uncompressed PCM, and any other tag is refused. Any bytes of
                    // a fmt chunk beyond the 16 read here are skipped by the seek below.
                    if (littleEndian(body, 0, 2) != 1) {
                        return null;
                    }
                    format.channels = (int) littleEndian(body, 2, 2);
                    format.sampleRate = (int) littleEndian(body, 4, 4);
                    format.byteRate = (int) littleEndian(body, 8, 4);
                    format.blockAlign = (int) littleEndian(body, 12, 2);
                    format.bitsPerSample = (int) littleEndian(body, 14, 2);
                    in.seek(in.getFilePointer() + size - 16 + (size & 1));
                    fmt = true;
                } else if (id.equals("data")) {
                    // A data chunk before fmt is refused, and so is a zero blockAlign, which would
                    // divide by zero in the frame rounding.
                    if (!fmt || format.blockAlign == 0) {
                        return null;
                    }
                    format.dataOffset = in.getFilePointer();
                    // A declared size larger than the bytes left in the file is cut down to what
                    // the file holds.
                    format.dataSize = Math.min(size, in.length() - format.dataOffset);
                    return format;
                } else {
                    in.seek(in.getFilePointer() + size + (size & 1));
                }
            }
            // Running out of chunks without finding "data" means the file is not usable.
            return null;
        }

        /**
         * Writes the 44-byte canonical header. The RIFF size is 36 plus the data length, covering
         * "WAVE" (4), the fmt chunk (24) and the data header (8).
         */
        byte[] header(long dataLength) {
            byte[] header = new byte[44];
            ascii(header, 0, "RIFF");
            // For 8000 data bytes this field is 8036, and the whole file is 8044 bytes.
            putLittleEndian(header, 4, 4, 36 + dataLength);
            ascii(header, 8, "WAVEfmt ");
            putLittleEndian(header, 16, 4, 16);
            putLittleEndian(header, 20, 2, 1);
            putLittleEndian(header, 22, 2, channels);
            putLittleEndian(header, 24, 4, sampleRate);
            putLittleEndian(header, 28, 4, byteRate);
            putLittleEndian(header, 32, 2, blockAlign);
            putLittleEndian(header, 34, 2, bitsPerSample);
            ascii(header, 36, "data");
            putLittleEndian(header, 40, 4, dataLength);
            return header;
        }

        private static void ascii(byte[] target, int offset, String text) {
            for (int i = 0; i < text.length(); i++) {
                // Each char is cast straight to a byte, which holds only for ASCII chunk ids.
                target[offset + i] = (byte) text.charAt(i);
            }
        }

        private static long littleEndian(byte[] source, int offset, int length) {
            long value = 0;
            // The value is built from the highest byte down, so the bytes 0x10 0x27 give 0x2710,
            // which is 10000.
            for (int i = length - 1; i >= 0; i--) {
                value = value << 8 | (source[offset + i] & 0xff);
            }
            return value;
        }

        private static void putLittleEndian(byte[] target, int offset, int length, long value) {
            for (int i = 0; i < length; i++) {
                // The lowest byte is written first, and bits above length times 8 are dropped.
                target[offset + i] = (byte) (value >> (8 * i));
            }
        }
    }
}
