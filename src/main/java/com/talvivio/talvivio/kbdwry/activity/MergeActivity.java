/*
 * Concatenates the inputs in list order. ToolActivity has already matched them to the first
 * input's rate and channels, so their interleaved samples line up.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.content.Context;

import com.doris.media.picker.model.MediaModel;
import com.talvivio.talvivio.kbdwry.util.AudioHelper.Pcm;

import java.util.Arrays;
import java.util.List;

/**
 * Joins the inputs one after the other.
 */
public class MergeActivity extends ToolActivity {

    public static void start(Context context, List<MediaModel> models) {
        ToolActivity.start(context, MergeActivity.class, models);
    }

    public MergeActivity() {
        super("拼接", "merge");
    }

    @Override
    protected Pcm process(List<Pcm> inputs) {
        short[] joined = new short[0];
        for (Pcm pcm : inputs) {
            int offset = joined.length;
            joined = Arrays.copyOf(joined, offset + pcm.samples.length);
            System.arraycopy(pcm.samples, 0, joined, offset, pcm.samples.length);
        }
        // An empty input list throws here, and ToolActivity.onAction reports that as a failure.
        return new Pcm(inputs.get(0).rate, inputs.get(0).channels, joined);
    }
}
