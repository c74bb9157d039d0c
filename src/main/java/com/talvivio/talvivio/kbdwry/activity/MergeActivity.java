package com.talvivio.talvivio.kbdwry.activity;

import android.content.Context;

import com.doris.media.picker.model.MediaModel;
import com.talvivio.talvivio.kbdwry.util.AudioHelper;

import java.io.File;
import java.util.List;

/**
 * Joins the inputs one after the other.
 */
public class MergeActivity extends ToolActivity {

    public static class Companion {
        public static void start(Context context, List<MediaModel> models) {
            ToolActivity.start(context, MergeActivity.class, models);
        }
    }

    @Override
    protected String title() {
        return "拼接";
    }

    @Override
    protected String actionText() {
        return "开始拼接";
    }

    @Override
    protected void onAction() {
        runInBackground(() -> {
            List<AudioHelper.Pcm> inputs = AudioHelper.readMatched(paths);
            int length = 0;
            for (AudioHelper.Pcm pcm : inputs) {
                length += pcm.samples.length;
            }
            short[] joined = new short[length];
            int offset = 0;
            for (AudioHelper.Pcm pcm : inputs) {
                System.arraycopy(pcm.samples, 0, joined, offset, pcm.samples.length);
                offset += pcm.samples.length;
            }
            File file = AudioHelper.outputFile("merge");
            AudioHelper.writeWav(file, new AudioHelper.Pcm(inputs.get(0).rate, inputs.get(0).channels, joined));
            return file;
        });
    }
}
