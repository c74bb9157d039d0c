package com.talvivio.talvivio.kbdwry.activity;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.doris.media.picker.b.h_2;
import com.talvivio.talvivio.kbdwry.util.AudioHelper;

import java.io.File;
import java.util.Arrays;

import videostarwgth.com.lqypmm.R;

/**
 * Records from the microphone (44.1 kHz, 16 bits, mono) until stopped, then writes the WAV.
 */
public class RecordActivity extends ToolActivity {
    private static final int RATE = 44100;
    private volatile boolean recording;
    private Thread recorder;
    private short[] recorded = new short[0];
    private int count;

    @Override
    protected String title() {
        return "录音";
    }

    @Override
    protected String actionText() {
        return "开始录音";
    }

    @Override
    protected void onAction() {
        if (recording) {
            stopRecording();
        } else {
            h_2.c(this, getString(R.string.permission_record), this::startRecording, Manifest.permission.RECORD_AUDIO);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startRecording() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        count = 0;
        recording = true;
        action.setText("停止录音");
        record.startRecording();
        recorder = new Thread(() -> {
            short[] buffer = new short[size / 2];
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    if (count + read > recorded.length) {
                        recorded = Arrays.copyOf(recorded, Math.max(recorded.length * 2, count + read));
                    }
                    System.arraycopy(buffer, 0, recorded, count, read);
                    count += read;
                }
            }
            record.stop();
            record.release();
        });
        recorder.start();
    }

    private void stopRecording() {
        recording = false;
        action.setText(actionText());
        runInBackground(() -> {
            recorder.join();
            File file = AudioHelper.outputFile("record");
            AudioHelper.writeWav(file, new AudioHelper.Pcm(RATE, 1, Arrays.copyOf(recorded, count)));
            return file;
        });
    }
}
