package com.doris.media.picker.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.doris.media.picker.model.MediaModel;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.ui.MediaPickerActivity;

import java.util.ArrayList;

/**
 * Stand-in for the media picker library's contract: opens the picker and reads what it returns.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {

    @Override
    public Intent createIntent(Context context, MediaPickerParameter parameter) {
        return new Intent(context, MediaPickerActivity.class).putExtra(MediaPickerActivity.EXTRA_PARAMETER, parameter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new MediaPickerResult(-1, new ArrayList<>());
        }
        MediaPickerParameter parameter = (MediaPickerParameter) intent.getSerializableExtra(MediaPickerActivity.EXTRA_PARAMETER);
        return new MediaPickerResult(parameter.requestCode,
                (ArrayList<MediaModel>) intent.getSerializableExtra(MediaPickerActivity.EXTRA_DATA));
    }
}
