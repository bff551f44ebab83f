/*
 * Rewrites the 44-byte PCM WAV header at the start of an existing file so its size fields match
 * the bytes actually stored. updateHeader measures the file and derives the data size, the chunk
 * size and the format fields from the WaveConfig. It then builds the header with buildHeader and
 * writes it over offset 0. Any exception, checked or not, escapes unchecked through sneakyThrow.
 */
package app.recording;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public final class WavHeaderWriter {
    private final String filePath;
    private final WaveConfig waveConfig;

    public WavHeaderWriter(String filePath, WaveConfig waveConfig) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(waveConfig, "waveConfig");
        this.filePath = filePath;
        this.waveConfig = waveConfig;
    }

    // 44-byte PCM header: "RIFF" chunk, "WAVE" format, 16-byte "fmt " chunk and "data" chunk header, little-endian.
    private final byte[] buildHeader(long pcmLength, long peeChunkLength, long rate, int noOfChannels, long byteRate, int bitPerSample) {
        // Multi-byte fields are split low byte first by shifting 0, 8, 16 and 24 bits and masking
        // with 255, so a chunk length of 1036 yields 12, 4, 0, 0. Block align is (bitPerSample /
        // 8) * noOfChannels, so 16-bit stereo gives 4.
        return new byte[]{82, 73, 70, 70, (byte) (peeChunkLength & 255), (byte) ((peeChunkLength >> 8) & 255), (byte) ((peeChunkLength >> 16) & 255), (byte) ((peeChunkLength >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, (byte) 1, (byte) 0, (byte) noOfChannels, (byte) 0, (byte) (rate & 255), (byte) ((rate >> 8) & 255), (byte) ((rate >> 16) & 255), (byte) ((rate >> 24) & 255), (byte) (byteRate & 255), (byte) ((byteRate >> 8) & 255), (byte) ((byteRate >> 16) & 255), (byte) ((byteRate >> 24) & 255), (byte) ((bitPerSample / 8) * noOfChannels), (byte) 0, (byte) bitPerSample, (byte) 0, 100, 97, 116, 97, (byte) (pcmLength & 255), (byte) ((pcmLength >> 8) & 255), (byte) ((pcmLength >> 16) & 255), (byte) ((pcmLength >> 24) & 255)};
    }

    public final void updateHeader() {
        try {
            long pcmSize;
            try (FileInputStream input = new FileInputStream(new File(this.filePath))) {
                // Assumes the file already starts with a 44-byte header and counts everything
                // after it as sample data, so a 1044-byte file gives pcmSize 1000.
                pcmSize = input.getChannel().size() - 44;
            }
            // The chunk size counts the 36 header bytes after its own 8-byte prefix plus the data,
            // so 1000 becomes 1036.
            long fileSize = pcmSize + 36;
            // A channels value of 16 selects mono; any other value is written as stereo.
            int channelsNumber = this.waveConfig.getChannels() == 16 ? 1 : 2;
            // Byte rate is bits per sample times sample rate times channels over 8; with the
            // defaults (encoding 2 giving 16 bits, 16000, mono) that is 32000.
            byte[] headerArray = buildHeader(pcmSize, fileSize, this.waveConfig.getSampleRate(), channelsNumber, WaveFormatUtils.bitsPerSample(this.waveConfig.getAudioEncoding()) * this.waveConfig.getSampleRate() * channelsNumber / 8, WaveFormatUtils.bitsPerSample(this.waveConfig.getAudioEncoding()));
            try (RandomAccessFile file = new RandomAccessFile(new File(this.filePath), "rw")) {
                // Opening in rw mode and seeking to 0 overwrites only the first 44 bytes and
                // leaves the samples in place.
                file.seek(0L);
                file.write(headerArray);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at runtime, so the original throwable propagates unchanged;
        // the RuntimeException return type only lets the caller write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
