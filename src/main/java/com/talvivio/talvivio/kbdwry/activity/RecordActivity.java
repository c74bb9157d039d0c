/*
 * Records on a thread of its own between two presses of the action button. The first press hands
 * startRecording to h_2.c with the RECORD_AUDIO permission. startRecording starts an AudioRecord
 * and a reader thread that appends to recorded until the recording flag drops. The second press
 * drops the flag and runs ToolActivity's work, whose process waits for the reader thread and
 * returns what it collected; the input list goes unused.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.Manifest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.doris.media.picker.b.h_2;
import com.talvivio.talvivio.kbdwry.util.AudioHelper.Pcm;

import java.util.Arrays;
import java.util.List;

import videostarwgth.com.lqypmm.R;

/**
 * Records from the microphone (44.1 kHz, 16 bits, mono) until stopped, then writes the WAV.
 */
public class RecordActivity extends ToolActivity {
    private static final int RATE = 44100;
    /**
     * Written on the UI thread and read by the reader thread's loop, hence volatile.
     */
    private volatile boolean recording;
    private Thread recorder;
    private short[] recorded;
    private int count;

    public RecordActivity() {
        super("录音", "record");
    }

    @Override
    protected void onAction() {
        if (recording) {
            recording = false;
            action.setText("开始录音");
            super.onAction();
        } else {
            h_2.c(this, getString(R.string.permission_record), this::startRecording, Manifest.permission.RECORD_AUDIO);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startRecording() {
        // The size is at least 4096 and is also the largest number of shorts each read asks for.
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        // Starts with room for one second of mono sound and doubles whenever the next read might
        // not fit.
        recorded = new short[RATE];
        count = 0;
        recording = true;
        action.setText("停止录音");
        record.startRecording();
        recorder = new Thread(() -> {
            while (recording) {
                if (count + size > recorded.length) {
                    recorded = Arrays.copyOf(recorded, recorded.length * 2);
                }
                // A negative result from read is an error code and adds nothing.
                count += Math.max(0, record.read(recorded, count, size));
            }
            record.stop();
            record.release();
        });
        recorder.start();
    }

    @Override
    protected void onDestroy() {
        recording = false; // leaving the screen frees the microphone
        super.onDestroy();
    }

    @Override
    protected Pcm process(List<Pcm> inputs) throws InterruptedException {
        // Waits for the reader loop to end, which also makes its last writes to recorded and count
        // visible to this thread.
        recorder.join();
        return new Pcm(RATE, 1, Arrays.copyOf(recorded, count));
    }
}
