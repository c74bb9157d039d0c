/*
 * Third tab: a feed ad over a list of up to 100 music items, fetched on a background thread for
 * the category string passed to MusicRepository. Tapping an item's download control stores the
 * item and runs the permission call that leads to showAd. When the ad closes,
 * handlePendingDownload starts the download. Checking an item previews it with a player that is
 * rebuilt for each track and released on pause, on StopAudioEvent and when the check is cleared.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.doris.media.picker.b.h_2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.util.DownloadCallback;
import com.talvivio.talvivio.kbdwry.util.DownloadHelper;
import com.talvivio.talvivio.kbdwry.util.MusicRepository;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;
import com.talvivio.talvivio.kbdwry.adapter.MusicAdapter;
import com.talvivio.talvivio.kbdwry.entity.DataModel;
import com.talvivio.talvivio.kbdwry.entity.StopAudioEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import videostarwgth.com.lqypmm.R;

public class Tab3Fragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private MusicAdapter musicAdapter;
    private List<DataModel> musicList = new ArrayList<>();
    private boolean downloadCancelled = false;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Item waiting for the ad to close before it is downloaded.
     */
    private DataModel pendingModel;

    /**
     * Toast first. On success a dialog shows the path, unless downloadCancelled is set. On failure
     * an error tip appears in flFeed.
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
     * pendingModel is cleared after every call, so a later closing ad does not download the same
     * item again. With nothing pending, the call does nothing.
     */
    private void handlePendingDownload() {
        if (pendingModel != null) {
            downloadMusic(pendingModel.title, pendingModel.content);
        }
        pendingModel = null;
    }

    private void onPermissionGranted() {
        showAd();
    }

    /**
     * The item is stored first. The lambda passed with the write-storage permission name leads to
     * showAd, and the download waits until the ad closes.
     */
    private void onMusicItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        pendingModel = musicAdapter.getItem(position);
        h_2.c(activity, App.getContext().getString(R.string.permission_storage), () -> onPermissionGranted(), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void updateMusicList() {
        musicAdapter.setNewInstance(musicList);
    }

    private void loadMusicList() {
        // At most the first 100 items; fewer (or none) are kept as they come. This runs off the UI
        // thread.
        List<DataModel> list = MusicRepository.getMusicList("怀旧");
        // Worked example: 130 items keep the first 100, and 20 items keep all 20.
        musicList = list.subList(0, Math.min(100, list.size()));
        activity.runOnUiThread(() -> updateMusicList());
    }

    private void loadDataAsync() {
        // Each call starts a new thread, and no reference to it is kept.
        new Thread(() -> loadMusicList()).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(context));
        musicAdapter = new MusicAdapter();
        rv.setAdapter(musicAdapter);
        // A non-null model replaces the current track. A null model only stops playback.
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
        // Only the R.id.load child starts the download flow.
        musicAdapter.addChildClickViewIds(R.id.load);
        musicAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicItemChildClick(adapter, view, position));
        loadDataAsync();
    }

    /**
     * A new thread releases the old player and prepares a fresh one asynchronously. It starts in
     * onPrepared, and an IOException shows an error tip.
     */
    private void playMusic(final String path) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Uses the same lock as the synchronized releasePlayer, so the player is not
                // released while it is being swapped.
                synchronized (Tab3Fragment.this) {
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
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        activity.runOnUiThread(() -> showErrorTip(flFeed, "播放失败"));
                    }
                }
            }
        }.start();
    }

    /**
     * A player that was already released throws IllegalStateException from isPlaying. That
     * exception is caught here, so repeated calls are harmless.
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
        // Audio stops whenever the fragment is paused.
        releasePlayer();
    }

    @Override
    protected void onAdClosed() {
        // Posting lets the ad-closing callback return before the download starts.
        flFeed.post(() -> handlePendingDownload());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        // Delivered on the main thread. Any StopAudioEvent stops playback.
        releasePlayer();
    }
}
