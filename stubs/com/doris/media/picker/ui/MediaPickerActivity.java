package com.doris.media.picker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the media picker library's screen: lists the audio files of the public Music
 * folder and returns the ticked ones, between min and max of them. Back returns nothing.
 */
public class MediaPickerActivity extends Activity {
    public static final String EXTRA_PARAMETER = "parameter";
    public static final String EXTRA_DATA = "data";
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "flac");

    private MediaPickerParameter parameter;
    private final List<File> files = new ArrayList<>();
    private ListView list;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parameter = (MediaPickerParameter) getIntent().getSerializableExtra(EXTRA_PARAMETER);
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        List<String> names = new ArrayList<>();
        if (all != null) {
            Arrays.sort(all);
            for (File file : all) {
                String name = file.getName();
                if (file.isFile() && AUDIO.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                    files.add(file);
                    names.add(name);
                }
            }
        }
        hint = new TextView(this);
        hint.setPadding(32, 32, 32, 32);
        hint.setText(names.isEmpty() ? "音乐文件夹里没有音频文件" : countText());
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > parameter.max) {
                list.setItemChecked(position, false);
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> finishPick());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(hint);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private String countText() {
        return parameter.min == parameter.max ? "请选择 " + parameter.min + " 个音频文件"
                : "请选择 " + parameter.min + " 到 " + parameter.max + " 个音频文件";
    }

    private void finishPick() {
        ArrayList<MediaModel> picked = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(new MediaModel(files.get(i).getAbsolutePath(), files.get(i).getName()));
            }
        }
        if (picked.size() < parameter.min) {
            hint.setText("至少选择 " + parameter.min + " 个，" + countText());
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PARAMETER, parameter).putExtra(EXTRA_DATA, picked));
        finish();
    }
}
