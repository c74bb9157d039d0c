/*
 * Resamples the single input to a new frame count at the same rate, so it plays faster or slower.
 * onAction stores the chosen radio button's speed before the base class starts the worker thread
 * that runs process, so the worker sees the value.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.doris.media.picker.model.MediaModel;
import com.talvivio.talvivio.kbdwry.util.AudioHelper;
import com.talvivio.talvivio.kbdwry.util.AudioHelper.Pcm;

import java.util.Collections;
import java.util.List;

import videostarwgth.com.lqypmm.R;

/**
 * Writes a copy of the input at the chosen speed (resampled, so the pitch changes with it).
 */
public class SpeedActivity extends ToolActivity {
    private RadioGroup speeds;
    private double speed;

    public static void start(Context context, MediaModel model) {
        ToolActivity.start(context, SpeedActivity.class, Collections.singletonList(model));
    }

    public SpeedActivity() {
        super("变速", "speed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speeds = findViewById(R.id.speeds);
        speeds.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAction() {
        int checked = speeds.getCheckedRadioButtonId();
        // Anything other than the half or one-and-a-half buttons, including no choice at all,
        // gives 2.
        speed = checked == R.id.speed_half ? 0.5 : checked == R.id.speed_one_half ? 1.5 : 2;
        super.onAction();
    }

    @Override
    protected Pcm process(List<Pcm> inputs) {
        Pcm input = inputs.get(0);
        // At speed 0.5, 44100 frames become 88200 frames at the same rate, so the output lasts
        // twice as long.
        return AudioHelper.resample(input, (int) Math.round(input.frames() / speed), input.rate, input.channels);
    }
}
