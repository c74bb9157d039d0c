package com.talvivio.talvivio.kbdwry.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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
 * Reading (16-bit PCM WAV or MP3), converting and writing (16-bit PCM WAV) of the audio tools.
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
        if (bytes.length >= 12 && new String(bytes, 0, 4, "US-ASCII").equals("RIFF")) {
            return readWav(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN), path);
        }
        return readMp3(path);
    }

    private static Pcm readWav(ByteBuffer wav, String path) throws IOException {
        int rate = 0, channels = 0, format = 0, bits = 0;
        wav.position(12);
        while (wav.remaining() >= 8) {
            byte[] id = new byte[4];
            wav.get(id);
            int size = wav.getInt();
            int next = wav.position() + size + (size & 1);
            String chunk = new String(id, "US-ASCII");
            if (chunk.equals("fmt ")) {
                format = wav.getShort() & 0xFFFF;
                channels = wav.getShort();
                rate = wav.getInt();
                wav.position(wav.position() + 6);
                bits = wav.getShort();
            } else if (chunk.equals("data")) {
                if (format != 1 && format != 0xFFFE || bits != 16 || channels < 1) {
                    throw new IOException(new File(path).getName() + " 不是 16 位 PCM 的 WAV 文件");
                }
                short[] samples = new short[Math.min(size, wav.remaining()) / 2 / channels * channels];
                wav.asShortBuffer().get(samples);
                return new Pcm(rate, channels, samples);
            }
            wav.position(Math.min(next, wav.limit()));
        }
        throw new IOException(new File(path).getName() + " 没有音频数据");
    }

    private static Pcm readMp3(String path) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            short[] samples = new short[0];
            int count = 0;
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                if (count + frame.getBufferLength() > samples.length) {
                    samples = Arrays.copyOf(samples, Math.max(samples.length * 2, count + frame.getBufferLength()));
                }
                System.arraycopy(frame.getBuffer(), 0, samples, count, frame.getBufferLength());
                count += frame.getBufferLength();
                bitstream.closeFrame();
            }
            if (count == 0) {
                throw new IOException("no frames");
            }
            return new Pcm(decoder.getOutputFrequency(), decoder.getOutputChannels(), Arrays.copyOf(samples, count));
        } catch (Exception e) {
            throw new IOException("无法读取 " + new File(path).getName(), e);
        }
    }

    /** Reads all the files, each converted to the first one's rate and channel count. */
    public static List<Pcm> readMatched(List<String> paths) throws IOException {
        List<Pcm> list = new ArrayList<>();
        for (String path : paths) {
            Pcm pcm = read(path);
            list.add(list.isEmpty() ? pcm : convert(pcm, list.get(0).rate, list.get(0).channels));
        }
        return list;
    }

    public static Pcm convert(Pcm pcm, int rate, int channels) {
        if (pcm.channels != channels) {
            short[] out = new short[pcm.frames() * channels];
            for (int f = 0; f < pcm.frames(); f++) {
                int sum = 0;
                for (int c = 0; c < pcm.channels; c++) {
                    sum += pcm.samples[f * pcm.channels + c];
                }
                for (int c = 0; c < channels; c++) {
                    out[f * channels + c] = channels == 1 ? (short) (sum / pcm.channels)
                            : pcm.samples[f * pcm.channels + Math.min(c, pcm.channels - 1)];
                }
            }
            pcm = new Pcm(pcm.rate, channels, out);
        }
        return pcm.rate == rate ? pcm : resample(pcm, (int) Math.round((double) pcm.frames() * rate / pcm.rate), rate);
    }

    /** Stretches or squeezes the sound to the given number of frames, by linear interpolation. */
    public static Pcm resample(Pcm pcm, int frames, int rate) {
        short[] out = new short[frames * pcm.channels];
        double step = (double) pcm.frames() / frames;
        for (int f = 0; f < frames; f++) {
            double position = f * step;
            int i = (int) position;
            int j = Math.min(i + 1, pcm.frames() - 1);
            double weight = position - i;
            for (int c = 0; c < pcm.channels; c++) {
                out[f * pcm.channels + c] = (short) Math.round(pcm.samples[i * pcm.channels + c] * (1 - weight)
                        + pcm.samples[j * pcm.channels + c] * weight);
            }
        }
        return new Pcm(rate, pcm.channels, out);
    }

    /** A new file in the public Music folder for a tool's output. */
    public static File outputFile(String prefix) {
        return new File(DownloadHelper.musicFolder(), prefix + "_" + System.currentTimeMillis() + ".wav");
    }

    public static void writeWav(File file, Pcm pcm) throws IOException {
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes("US-ASCII")).putInt(36 + pcm.samples.length * 2).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) pcm.channels).putInt(pcm.rate)
                .putInt(pcm.rate * pcm.channels * 2).putShort((short) (pcm.channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(pcm.samples.length * 2);
        wav.asShortBuffer().put(pcm.samples);
        Files.write(file.toPath(), wav.array());
    }
}
