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
 * folder and returns the ticked ones, min to max of them. Back returns nothing.
 */
public class MediaPickerActivity extends Activity {
    public static final String EXTRA_PARAMETER = "parameter";
    public static final String EXTRA_DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaPickerParameter parameter = (MediaPickerParameter) getIntent().getSerializableExtra(EXTRA_PARAMETER);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .listFiles(file -> file.isFile() && file.getName().matches("(?i).+\\.(mp3|wav|m4a|aac|ogg|flac)"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        List<MediaModel> models = new ArrayList<>();
        for (File file : files) {
            models.add(new MediaModel(file.getAbsolutePath(), file.getName()));
        }
        String count = "请选择 " + parameter.min + (parameter.min == parameter.max ? "" : " 到 " + parameter.max) + " 个音频文件";
        TextView hint = new TextView(this);
        hint.setPadding(32, 32, 32, 32);
        hint.setText(count);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, models));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > parameter.max) {
                list.setItemChecked(position, false);
            }
        });
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<MediaModel> picked = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                if (list.isItemChecked(i)) {
                    picked.add(models.get(i));
                }
            }
            if (picked.size() < parameter.min) {
                hint.setText("选得太少了。" + count);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PARAMETER, parameter).putExtra(EXTRA_DATA, picked));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(hint);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(done);
        setContentView(root);
    }
}
