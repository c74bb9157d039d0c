/*
 * Turns audio files into Pcm and Pcm back into files for the tools. read tells WAV from other data
 * by the RIFF tag and walks the WAV chunks; anything else goes to the javazoom MP3 decoder.
 * readMatched brings every file to the first file's rate and channel count through resample, whose
 * linear interpolation also serves the speed change. writeWav places the samples after a fixed
 * 44-byte header.
 */
package com.talvivio.talvivio.kbdwry.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Reading (16-bit PCM WAV or MP3), converting and writing (16-bit PCM WAV) for the audio tools.
 */
public class AudioHelper {

    /** 16-bit samples, the channels of a frame side by side. */
    public static class Pcm {
        public final int rate;
        public final int channels;
        public final short[] samples;

        public Pcm(int rate, int channels, short[] samples) {
            this.rate = rate;
            this.channels = channels;
            this.samples = samples;
        }

        public int frames() {
            return samples.length / channels;
        }
    }

    public static Pcm read(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        ByteBuffer wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Anything shorter than a RIFF header, or not starting with the tag, goes to the MP3
        // decoder.
        if (bytes.length < 12 || wav.getInt(0) != 0x46464952) { // not "RIFF": MP3
            return readMp3(bytes, path);
        }
        int rate = 0, channels = 0, bits = 0;
        // Chunks start after the 12-byte RIFF header. Each chunk is an 8-byte id and size followed
        // by a body padded to even length, so a 17-byte body moves the walk on by 26 bytes.
        for (int chunk = 12; chunk + 8 <= bytes.length; chunk += 8 + wav.getInt(chunk + 4) + (wav.getInt(chunk + 4) & 1)) {
            int id = wav.getInt(chunk);
            if (id == 0x20746d66) { // "fmt "
                channels = wav.getShort(chunk + 10);
                rate = wav.getInt(chunk + 12);
                bits = wav.getShort(chunk + 22);
            } else if (id == 0x61746164 && bits == 16 && channels > 0) { // "data"
                // The declared size is cut to the bytes actually present, halved to samples and
                // rounded down to whole frames: 1006 bytes in stereo give 503 samples, then 502.
                short[] samples = new short[Math.min(wav.getInt(chunk + 4), bytes.length - chunk - 8) / 2 / channels * channels];
                // The short view starts at the buffer's position and keeps its little-endian
                // order, so the position must be set first.
                wav.position(chunk + 8);
                wav.asShortBuffer().get(samples);
                return new Pcm(rate, channels, samples);
            }
        }
        throw new IOException(new File(path).getName() + " 不是 16 位 PCM 的 WAV 文件");
    }

    private static Pcm readMp3(byte[] bytes, String path) throws IOException {
        try {
            Bitstream bitstream = new Bitstream(new ByteArrayInputStream(bytes));
            Decoder decoder = new Decoder();
            short[] samples = new short[0];
            int count = 0;
            for (Header header; (header = bitstream.readFrame()) != null; bitstream.closeFrame()) {
                SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                // Grows to twice the needed length so that appends rarely reallocate.
                if (count + frame.getBufferLength() > samples.length) {
                    samples = Arrays.copyOf(samples, (count + frame.getBufferLength()) * 2);
                }
                System.arraycopy(frame.getBuffer(), 0, samples, count, frame.getBufferLength());
                count += frame.getBufferLength();
            }
            // Decoding no samples at all ends in the IOException below, just as a decoding
            // exception does.
            if (count > 0) {
                return new Pcm(decoder.getOutputFrequency(), decoder.getOutputChannels(), Arrays.copyOf(samples, count));
            }
        } catch (Exception e) {
            // told below
        }
        throw new IOException("无法读取 " + new File(path).getName());
    }

    /** Reads all the files, each converted to the first one's rate and channel count. */
    public static List<Pcm> readMatched(List<String> paths) throws IOException {
        List<Pcm> list = new ArrayList<>();
        for (String path : paths) {
            Pcm pcm = read(path);
            Pcm first = list.isEmpty() ? pcm : list.get(0);
            // Frames are scaled by the rate ratio to keep the duration: 22050 frames at 22050 Hz
            // become 44100 frames when the first file is at 44100 Hz.
            list.add(pcm == first ? pcm : resample(pcm, (int) Math.round((double) pcm.frames() * first.rate / pcm.rate), first.rate, first.channels));
        }
        return list;
    }

    /**
     * The sound stretched or squeezed to the given number of frames (by linear interpolation) and
     * given the channel count (mono takes the average of all channels).
     */
    public static Pcm resample(Pcm pcm, int frames, int rate, int channels) {
        short[] out = new short[frames * channels];
        for (int f = 0; f < frames; f++) {
            // The output frame's place among the source frames: stretching 100 frames to 200 puts
            // f = 3 at 1.5, which mixes frames 1 and 2 half and half.
            double position = (double) f * pcm.frames() / frames;
            int i = (int) position;
            // Clamped so that the last output frames blend with the last source frame instead of
            // reading past it.
            int j = Math.min(i + 1, pcm.frames() - 1);
            for (int c = 0; c < channels; c++) {
                out[f * channels + c] = (short) Math.round(sample(pcm, i, c, channels) * (1 - position + i)
                        + sample(pcm, j, c, channels) * (position - i));
            }
        }
        return new Pcm(rate, channels, out);
    }

    private static double sample(Pcm pcm, int frame, int channel, int channels) {
        double sum = 0;
        // Runs only for mono output and averages all source channels: stereo values 1000 and -200
        // give 400.
        for (int c = 0; channels == 1 && c < pcm.channels; c++) {
            sum += pcm.samples[frame * pcm.channels + c] / (double) pcm.channels;
        }
        // For more channels, takes the matching source channel, clamped to the last one, so mono
        // becomes stereo by copying its channel.
        return channels == 1 ? sum : pcm.samples[frame * pcm.channels + Math.min(channel, pcm.channels - 1)];
    }

    public static void writeWav(File file, Pcm pcm) throws IOException {
        int size = pcm.samples.length * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length less 8. The fmt body is 16 bytes: format 1 (PCM),
        // channels, rate, byte rate rate*channels*2, block align channels*2, and 16 bits.
        wav.putInt(0x46464952).putInt(36 + size).putInt(0x45564157).putInt(0x20746d66) // "RIFF" "WAVE" "fmt "
                .putInt(16).putShort((short) 1).putShort((short) pcm.channels).putInt(pcm.rate)
                .putInt(pcm.rate * pcm.channels * 2).putShort((short) (pcm.channels * 2)).putShort((short) 16)
                .putInt(0x61746164).putInt(size); // "data"
        // The view starts at position 44, after the header puts, in little-endian order.
        wav.asShortBuffer().put(pcm.samples);
        Files.write(file.toPath(), wav.array());
    }
}
