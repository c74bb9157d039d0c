package com.talvivio.talvivio.kbdwry.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.doris.media.picker.model.MediaModel;
import com.talvivio.talvivio.kbdwry.util.AudioHelper;

import java.io.File;
import java.util.Collections;

import videostarwgth.com.lqypmm.R;

/**
 * Writes a copy of the input at the chosen speed (resampled, so the pitch changes with it).
 */
public class SpeedActivity extends ToolActivity {
    private RadioGroup speeds;

    public static class Companion {
        public static void start(Context context, MediaModel model) {
            ToolActivity.start(context, SpeedActivity.class, Collections.singletonList(model));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speeds = findViewById(R.id.speeds);
        speeds.setVisibility(View.VISIBLE);
    }

    @Override
    protected String title() {
        return "变速";
    }

    @Override
    protected String actionText() {
        return "开始变速";
    }

    @Override
    protected void onAction() {
        int checked = speeds.getCheckedRadioButtonId();
        double speed = checked == R.id.speed_half ? 0.5 : checked == R.id.speed_one_half ? 1.5 : 2;
        runInBackground(() -> {
            AudioHelper.Pcm input = AudioHelper.read(paths.get(0));
            File file = AudioHelper.outputFile("speed");
            AudioHelper.writeWav(file, AudioHelper.resample(input, (int) Math.round(input.frames() / speed), input.rate));
            return file;
        });
    }
}
