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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import videostarwgth.com.lqypmm.R;

/**
 * The screen of an audio tool: a title bar, the names of its input files and one action whose
 * work runs off the UI thread, ending in a dialog that names the written file.
 */
public abstract class ToolActivity extends AppCompatActivity {
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_NAMES = "names";
    protected ArrayList<String> paths;
    protected Button action;

    static void start(Context context, Class<? extends ToolActivity> tool, List<MediaModel> models) {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (MediaModel model : models) {
            paths.add(model.getPath());
            names.add(model.getName());
        }
        Intent intent = new Intent(context, tool).putExtra(EXTRA_PATHS, paths).putExtra(EXTRA_NAMES, names);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected abstract String title();

    protected abstract String actionText();

    /** Called when the action is tapped. */
    protected abstract void onAction();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(title());
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ArrayList<String> names = getIntent().getStringArrayListExtra(EXTRA_NAMES);
        if (names != null) {
            ((TextView) findViewById(R.id.files)).setText("输入文件：\n" + String.join("\n", names));
        }
        action = findViewById(R.id.action);
        action.setText(actionText());
        action.setOnClickListener(v -> onAction());
    }

    /** Runs the work off the UI thread, then names the file it wrote, or tells why it failed. */
    protected void runInBackground(Callable<File> work) {
        action.setEnabled(false);
        new Thread(() -> {
            String message;
            try {
                message = "已保存到：" + work.call().getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                message = "处理失败：" + e.getMessage();
            }
            String result = message;
            runOnUiThread(() -> {
                action.setEnabled(true);
                new QMUIDialog.MessageDialogBuilder(this)
                        .setMessage(result)
                        .addAction("OK", (dialog, index) -> dialog.dismiss())
                        .show();
            });
        }).start();
    }
}
