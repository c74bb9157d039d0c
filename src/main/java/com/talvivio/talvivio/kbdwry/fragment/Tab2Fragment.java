/*
 * Second tab: a four-column grid of tool icons and a music list loaded in the background, with a
 * feed ad above them. A tap on a tool or on a download control first stores the request in
 * pendingFunction or pendingModel and then calls showAd. onAdClosed then posts
 * handlePendingAction, which launches the media picker, the recorder or a download. Picker results
 * come back through pickerLauncher, which is registered in onAttach, and onMediaPicked opens the
 * mix, merge or speed screen based on the request code. When the adapter reports a checked item,
 * its audio is previewed with a MediaPlayer that is released on pause, on StopAudioEvent and
 * before each new track.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.b.h_2;
import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.result.MediaPickerResult;
import com.doris.media.picker.result.contract.MediaPickerContract;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.util.DownloadCallback;
import com.talvivio.talvivio.kbdwry.util.DownloadHelper;
import com.talvivio.talvivio.kbdwry.util.MusicRepository;
import com.talvivio.talvivio.kbdwry.activity.MergeActivity;
import com.talvivio.talvivio.kbdwry.activity.MixActivity;
import com.talvivio.talvivio.kbdwry.activity.RecordActivity;
import com.talvivio.talvivio.kbdwry.activity.SpeedActivity;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;
import com.talvivio.talvivio.kbdwry.adapter.MusicAdapter;
import com.talvivio.talvivio.kbdwry.adapter.FunAdapter;
import com.talvivio.talvivio.kbdwry.decoration.GridSpaceItemDecoration;
import com.talvivio.talvivio.kbdwry.entity.DataModel;
import com.talvivio.talvivio.kbdwry.entity.StopAudioEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import videostarwgth.com.lqypmm.R;

public class Tab2Fragment extends AdFragment {
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private FunAdapter funAdapter;
    private MusicAdapter musicAdapter;
    /**
     * Starts empty. loadMusicList replaces it with a subList view of the repository result.
     */
    private List<DataModel> musicList = new ArrayList<>();
    private boolean downloadCancelled = false;
    /**
     * playMusic replaces this player. releasePlayer and the block in playMusic both lock the
     * fragment, so swapping the player and releasing it never interleave.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * One icon per tool. The list index is the position that onFunItemClick stores and
     * handlePendingAction switches on, from 0 to 3.
     */
    private Integer[] funIcons = {R.mipmap.zd1_3,R.mipmap.zd1_4, R.mipmap.zd1_5, R.mipmap.zd1_6,};
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    /**
     * -1 means no tool is waiting. Otherwise it holds the grid position of the tapped tool.
     */
    private int pendingFunction = -1;
    /**
     * Item whose download waits until the ad closes.
     */
    private DataModel pendingModel;

    /**
     * Shows a toast first. On success a dialog shows the saved path, unless downloadCancelled is
     * set. On failure an error tip appears in flFeed.
     */
    private void downloadMusic(final String title, final String url) {
        Toast.makeText(activity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
        DownloadHelper.download(activity, url, title, new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                if (!downloadCancelled) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setMessage("下载完成，下载路径：" + path);
                    builder.addAction("OK", (dialog, index) -> dialog.dismiss());
                    builder.show();
                }
            }

            @Override
            public void onFailure() {
                showErrorTip(flFeed, "下载失败");
            }
        });
    }

    /**
     * Runs after the ad closes. pendingModel and pendingFunction are cleared on every call, once the
     * pending action has been dispatched, so a later download is not taken for a tool.
     */
    private void handlePendingAction() {
        // A pending tool wins over a pending download. If both are set, only the tool runs and the
        // model is dropped at the end.
        if (pendingFunction != -1) {
            switch (pendingFunction) {
                case 0:
                    // Tool 0 picks 2 to 5 audio files (request 0, mix). Tool 1 picks exactly 2
                    // (request 1, merge). Tool 2 uses the picker defaults (request 2, speed). Tool
                    // 3 opens RecordActivity directly and does not use the picker.
                    pickerLauncher.launch(new MediaPickerParameter().audio().min(2).max(5).requestCode(0));
                    break;
                case 1:
                    pickerLauncher.launch(new MediaPickerParameter().audio().min(2).max(2).requestCode(1));
                    break;
                case 2:
                    pickerLauncher.launch(new MediaPickerParameter().audio().requestCode(2));
                    break;
                case 3:
                    startActivity(new Intent(context, RecordActivity.class));
                    break;
            }
            pendingFunction = -1;
        } else if (pendingModel != null) {
            downloadMusic(pendingModel.title, pendingModel.content);
        }
        pendingModel = null;
    }

    /**
     * The position is stored before showAd, so the request is already in place when onAdClosed
     * fires.
     */
    private void onFunItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        pendingFunction = position;
        showAd();
    }

    private void onPermissionGranted() {
        showAd();
    }

    /**
     * The item is stored before the permission call. The lambda passed with the write-storage
     * permission name calls onPermissionGranted, which shows the ad, and the download waits until
     * the ad closes.
     */
    private void onMusicItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        pendingModel = musicAdapter.getItem(position);
        h_2.c(activity, App.getContext().getString(R.string.permission_storage), () -> onPermissionGranted(), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Runs on the UI thread, posted there by loadMusicList.
     */
    private void updateMusicList() {
        musicAdapter.setNewInstance(musicList);
    }

    private void loadMusicList() {
        // At most the first 40 items; fewer (or none, when the catalog can't be reached) are kept
        // as they come. This runs on a background thread.
        List<DataModel> list = MusicRepository.getMusicList("抖音");
        // Worked example: 55 items give the first 40, 12 give all 12, and an empty result gives an
        // empty list.
        musicList = list.subList(0, Math.min(40, list.size()));
        activity.runOnUiThread(() -> updateMusicList());
    }

    /**
     * The request codes match the ones set in handlePendingAction. Mix and merge get every picked
     * item through getData, while speed gets only the first item.
     */
    private void onMediaPicked(MediaPickerResult result) {
        // A cancelled pick opens nothing.
        if (result.isPicker()) {
            switch (result.getRequestCode()) {
                case 0:
                    MixActivity.start(context, result.getData());
                    break;
                case 1:
                    MergeActivity.start(context, result.getData());
                    break;
                case 2:
                    SpeedActivity.start(context, result.getFirst());
                    break;
            }
        }
    }

    private void loadDataAsync() {
        // Each call starts a new thread, and no reference to it is kept.
        new Thread(() -> loadMusicList()).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        // Four columns, one per tool icon. The decoration uses the same span, with 0 dp and 22 dp
        // spacing.
        funList.setLayoutManager(new GridLayoutManager(context, 4));
        funList.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(getContext(), 0), QMUIDisplayHelper.dp2px(getContext(), 22)));
        funAdapter = new FunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener((adapter, view, position) -> onFunItemClick(adapter, view, position));
        rv.setLayoutManager(new LinearLayoutManager(context));
        musicAdapter = new MusicAdapter();
        rv.setAdapter(musicAdapter);
        // A non-null model stops the current track and plays the model's content. A null model
        // only stops playback.
        musicAdapter.setListener(new MusicAdapter.Listener() {
            @Override
            public void updateCheck(DataModel model) {
                if (model != null) {
                    releasePlayer();
                    playMusic(model.content);
                } else {
                    releasePlayer();
                }
            }
        });
        // Only taps on the R.id.load child start the download flow. Taps on the whole row are not
        // handled here.
        musicAdapter.addChildClickViewIds(R.id.load);
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicItemChildClick(adapter, view, position));
        loadDataAsync();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach, because the ActivityResult API requires registration before the
        // fragment is started.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), result -> onMediaPicked(result));
    }

    /**
     * Runs on a new thread. The old player is released and a fresh one created. prepareAsync does
     * not block, and playback starts in onPrepared. If setDataSource fails, an error tip shows.
     */
    private void playMusic(final String path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Uses the same lock as the synchronized releasePlayer, so an event or onPause
                // cannot release the player while it is being swapped.
                synchronized (Tab2Fragment.this) {
                    releasePlayer();
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                            hideLoading();
                        }
                    });
                    try {
                        // The player is brand new, so reset leaves it idle and ready for
                        // setDataSource.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        // This code runs on a worker thread, so the error tip is posted to the UI
                        // thread.
                        activity.runOnUiThread(() -> showErrorTip(flFeed, "播放失败"));
                    }
                }
            }
        }.start();
    }

    /**
     * Stops a playing track and releases the player. The field still points to the released
     * instance, so a later call gets an IllegalStateException from isPlaying, which is caught
     * here.
     */
    private synchronized void releasePlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment is no longer in the foreground.
        releasePlayer();
    }

    @Override
    protected void onAdClosed() {
        // post delays the pending action to a later pass of the UI thread, after the ad-closing
        // callback has returned.
        flFeed.post(() -> handlePendingAction());
    }

    /**
     * EventBus delivers the event on the main thread. Any StopAudioEvent stops playback here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        releasePlayer();
    }
}
