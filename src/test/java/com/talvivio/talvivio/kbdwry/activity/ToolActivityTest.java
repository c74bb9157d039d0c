/*
 * Checks the mix, merge, speed and record tools end to end on tiny WAV files. wav writes the given
 * samples with AudioHelper.writeWav and wraps the file as a picked MediaModel. A tool's static
 * start call leaves its intent as the app's next started activity, and run builds the tool from
 * that intent, taps its action and returns the new dialog's text. output then requires a save
 * message pointing into a Music folder and reads the saved file back with AudioHelper.read, so
 * every test compares sample arrays and rates. The start call must come right before run or
 * output.
 */
package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.doris.media.picker.model.MediaModel;
import com.talvivio.talvivio.kbdwry.AppTest;
import com.talvivio.talvivio.kbdwry.util.AudioHelper;
import com.talvivio.talvivio.kbdwry.util.AudioHelper.Pcm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class ToolActivityTest extends AppTest {

    private MediaModel wav(int rate, int channels, int... values) throws Exception {
        short[] samples = new short[values.length];
        for (int i = 0; i < values.length; i++) {
            samples[i] = (short) values[i];
        }
        File file = folder.newFile();
        AudioHelper.writeWav(file, new Pcm(rate, channels, samples));
        return new MediaModel(file.getPath(), file.getName());
    }

    /** Opens the tool started last, taps its action (twice for record) and reads the dialog. */
    private String run(Class<? extends ToolActivity> tool) throws Exception {
        // Uses the intent started last, so this only works if the tool's start call, or
        // startActivity, ran just before.
        ToolActivity activity = Robolectric.buildActivity(tool, shadowOf(app).getNextStartedActivity()).setup().get();
        // Remembering the current dialog lets the wait below tell the tool's new dialog from one
        // left over by an earlier run in the same test.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.action.performClick();
        if (tool == RecordActivity.class) {
            // Gives the recording 200 ms between the starting tap and the stopping tap.
            Thread.sleep(200);
            activity.action.performClick();
        }
        // Both the save message and the failure message used in these tests contain the full-width
        // colon, so this finds either.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && inDialog("：") != null));
        return inDialog("：").getText().toString();
    }

    private Pcm output(Class<? extends ToolActivity> tool) throws Exception {
        String dialog = run(tool);
        // Passing the dialog text as the assertion message shows what the tool actually said when
        // it did not save.
        assertTrue(dialog, dialog.startsWith("已保存到：") && dialog.contains("/Music/"));
        // The prefix 已保存到： is five characters long, so substring(5) leaves just the saved file's
        // path.
        return AudioHelper.read(dialog.substring(5));
    }

    @Test
    public void mixSumsTheSignalsClippedAsLongAsTheLongestAndDecodesMp3() throws Exception {
        MixActivity.start(app, List.of(wav(8000, 1, 1000, 30000, -30000, 5), wav(8000, 1, 2000, 10000, -10000)));
        // Worked sums: 1000+2000=3000, 30000+10000=40000 clipped to 32767, -30000-10000=-40000
        // clipped to -32768. The second file has no fourth sample, so 5 passes through alone and
        // the result is as long as the longer input.
        assertArrayEquals(new short[]{3000, 32767, -32768, 5}, output(MixActivity.class).samples);

        File mp3 = folder.newFile("tone.mp3");
        Files.copy(getClass().getResourceAsStream("/audio/tone.mp3"), mp3.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MixActivity.start(app, List.of(new MediaModel(mp3.getPath(), "tone.mp3"), wav(8000, 1, 0, 0)));
        Pcm mix = output(MixActivity.class);
        assertEquals(22050, mix.rate);
        // The WAV has only two samples at 8000 Hz, so the 22050 rate and more than 5512 frames
        // (22050/4 in integer division) can only come from the decoded mp3.
        assertTrue(mix.frames() > 22050 / 4);
        int peak = 0;
        for (short sample : mix.samples) {
            peak = Math.max(peak, sample);
        }
        // A peak above 8000 shows that the mp3's tone survives mixing with the silent WAV.
        assertTrue(peak > 8000);
    }

    @Test
    public void mergeJoinsTheSecondConvertedToTheFirstsFormat() throws Exception {
        MergeActivity.start(app, List.of(wav(8000, 1, 100, 200), wav(16000, 2, 300, 500, 300, 500, 700, 900, 700, 900)));
        Pcm merged = output(MergeActivity.class);
        assertEquals(8000, merged.rate);
        // The expected values match averaging each stereo frame to mono ((300,500)→400,
        // (700,900)→800) and halving 16 kHz to 8 kHz, so the four stereo frames become two mono
        // samples after the first file's 100 and 200.
        assertArrayEquals(new short[]{100, 200, 400, 800}, merged.samples);
    }

    @Test
    public void doubleSpeedHalvesTheSamplesAndAnUnreadableFileGivesAMessage() throws Exception {
        // new int[2000] is 2000 zero samples, or 1000 stereo frames. Doubling the speed should
        // leave 1000 samples, or 500 frames.
        SpeedActivity.start(app, wav(8000, 2, new int[2000]));
        assertEquals(1000, output(SpeedActivity.class).samples.length);
        File text = folder.newFile("notes.wav");
        // The file has a .wav name but plain-text content, so run is used instead of output
        // because no save path is expected.
        Files.writeString(text.toPath(), "not audio");
        SpeedActivity.start(app, new MediaModel(text.getPath(), text.getName()));
        assertTrue(run(SpeedActivity.class).startsWith("处理失败"));
    }

    @Test
    public void recordWritesTheMicrophoneSamples() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        short[] signal = {1, -2, 300, -4000, 5000};
        // A one-element array lets the anonymous source change the count. The first read hands
        // over all five samples and every later read returns 0, so the recording holds the signal
        // exactly once.
        int[] fed = {signal.length};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                int count = fed[0];
                fed[0] = 0;
                System.arraycopy(signal, 0, data, offset, count);
                return count;
            }
        });
        // The intent is started from the application context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        app.startActivity(new Intent(app, RecordActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Pcm recorded = output(RecordActivity.class);
        assertEquals(44100, recorded.rate);
        assertArrayEquals(signal, recorded.samples);
    }
}
