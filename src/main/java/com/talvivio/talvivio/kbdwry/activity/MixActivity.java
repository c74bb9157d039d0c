/*
 * Sums the inputs sample by sample. They share the first input's format, so the same index is the
 * same channel of the same frame in each input.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.content.Context;

import com.doris.media.picker.model.MediaModel;
import com.talvivio.talvivio.kbdwry.util.AudioHelper.Pcm;

import java.util.List;

/**
 * Plays the inputs together: samples summed and clipped to 16 bits, as long as the longest input.
 */
public class MixActivity extends ToolActivity {

    public static void start(Context context, List<MediaModel> models) {
        ToolActivity.start(context, MixActivity.class, models);
    }

    public MixActivity() {
        super("混音", "mix");
    }

    @Override
    protected Pcm process(List<Pcm> inputs) {
        int length = 0;
        for (Pcm pcm : inputs) {
            length = Math.max(length, pcm.samples.length);
        }
        short[] mixed = new short[length];
        for (int i = 0; i < length; i++) {
            int sum = 0;
            for (Pcm pcm : inputs) {
                // An input that has ended adds silence.
                sum += i < pcm.samples.length ? pcm.samples[i] : 0;
            }
            // Sums are kept in an int and clipped: 30000 + 10000 = 40000 becomes 32767.
            mixed[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        return new Pcm(inputs.get(0).rate, inputs.get(0).channels, mixed);
    }
}
