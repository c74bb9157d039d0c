package com.talvivio.talvivio.kbdwry.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.doris.media.picker.model.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.talvivio.talvivio.kbdwry.util.AudioHelper;
import com.talvivio.talvivio.kbdwry.util.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import videostarwgth.com.lqypmm.R;

/**
 * The screen of an audio tool: a title bar, the names of its input files and one action whose
 * work runs off the UI thread, ending in a dialog that names the WAV file written.
 */
public abstract class ToolActivity extends AppCompatActivity {
    private static final String EXTRA_PATHS = "paths";
    private final String title;
    private final String prefix;
    protected ArrayList<String> paths = new ArrayList<>();
    protected Button action;

    protected ToolActivity(String title, String prefix) {
        this.title = title;
        this.prefix = prefix;
    }

    static void start(Context context, Class<? extends ToolActivity> tool, List<MediaModel> models) {
        ArrayList<String> paths = new ArrayList<>();
        for (MediaModel model : models) {
            paths.add(model.getPath());
        }
        Intent intent = new Intent(context, tool).putExtra(EXTRA_PATHS, paths);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The tool's work, run off the UI thread, on its inputs converted to the first one's format. */
    protected abstract AudioHelper.Pcm process(List<AudioHelper.Pcm> inputs) throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        if (getIntent().hasExtra(EXTRA_PATHS)) {
            paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        }
        StringBuilder names = new StringBuilder(paths.isEmpty() ? "" : "输入文件：");
        for (String path : paths) {
            names.append('\n').append(new File(path).getName());
        }
        ((TextView) findViewById(R.id.files)).setText(names);
        action = findViewById(R.id.action);
        action.setText("开始" + title);
        action.setOnClickListener(v -> onAction());
    }

    /** Runs the work off the UI thread, then names the file it wrote, or tells why it failed. */
    protected void onAction() {
        action.setEnabled(false);
        new Thread(() -> {
            String message;
            try {
                File file = new File(DownloadHelper.musicFolder(), prefix + "_" + System.currentTimeMillis() + ".wav");
                AudioHelper.writeWav(file, process(AudioHelper.readMatched(paths)));
                message = "已保存到：" + file.getAbsolutePath();
            } catch (Exception e) {
                message = "处理失败：" + e.getMessage();
            }
            String result = message;
            runOnUiThread(() -> {
                action.setEnabled(true);
                new QMUIDialog.MessageDialogBuilder(this).setMessage(result)
                        .addAction("OK", (dialog, index) -> dialog.dismiss()).show();
            });
        }).start();
    }
}
