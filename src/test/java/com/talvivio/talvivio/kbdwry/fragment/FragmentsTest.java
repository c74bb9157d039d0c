/*
 * Drives the start screen and its tabs through real clicks. Before each test, the setup puts three
 * audio files in the catalog (two under one keyword, one under another) and creates a.wav, b.mp3
 * and c.txt in the music folder. It then grants storage permission, starts the app, takes Tab2 and
 * Tab3 from fragment positions 0 and 1, and waits until Tab2 lists its one song. The helpers build
 * on each other: openTab3 switches tabs and waits for two rows, song looks inside the second row,
 * and play taps that row's play button and returns the new player once it is playing. The tests
 * then cover playback stopping and releasing, downloads, the mix picker, record, feedback, the ad
 * switch and the text pages.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.doris.media.picker.model.MediaPickerParameter;
import com.doris.media.picker.ui.MediaPickerActivity;
import com.talvivio.talvivio.kbdwry.AppTest;
import com.talvivio.talvivio.kbdwry.activity.PrivacyActivity;
import com.talvivio.talvivio.kbdwry.ad.NoticeSettings;
import com.talvivio.talvivio.kbdwry.adapter.MusicAdapter;
import com.talvivio.talvivio.kbdwry.util.DownloadHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.LockSupport;

import videostarwgth.com.lqypmm.R;

/** The start screen and its three tabs, with the catalog stand-in serving a song for Tab2 and two for Tab3. */
public class FragmentsTest extends AppTest {
    /**
     * Kept so the download test can compare the saved bytes with it, and then delete it so that
     * the next download of the same song fails.
     */
    private File mp3;
    private Tab2Fragment tab2;
    private Tab3Fragment tab3;

    @Before
    public void startWithTheCatalog() throws Exception {
        mp3 = serve("怀旧", "甜蜜蜜.mp3", new byte[]{1, 2, 3, 4, 5});
        serve("怀旧", "月亮代表我的心.wav", new byte[]{6});
        serve("抖音", "晴天.wav", new byte[]{7});
        // c.txt is not audio, so the picker in the mix test lists only a.wav and b.mp3.
        for (String name : new String[]{"a.wav", "b.mp3", "c.txt"}) {
            new File(DownloadHelper.musicFolder(), name).createNewFile();
        }
        // Granted before start, so permission checks made while the screen starts up already pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        tab2 = (Tab2Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        tab3 = (Tab3Fragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Tab2 shows the single song from the second catalog folder. Waiting here means every test
        // begins with the first catalog load finished.
        assertTrue(waitFor(() -> tab2.rv.getChildCount() == 1));
    }

    private void openTab3() throws Exception {
        // Gives every data source a 1000 ms duration and no preparation delay, so the players can
        // prepare catalog URLs without a registered media file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(R.id.tab_tab3);
        assertTrue(waitFor(() -> tab3.rv.getChildCount() == 2));
    }

    /** The view of Tab3's second row. */
    private View song(int id) {
        return tab3.rv.getChildAt(1).findViewById(id);
    }

    /** Turns Tab3's second row on and returns the player once it plays the row's URL. */
    private MediaPlayer play() throws Exception {
        openTab3();
        // The URL of the second row is read from the adapter so it can be compared with the data
        // source of the player that starts.
        DataSource url = DataSource.toDataSource(((MusicAdapter) tab3.rv.getAdapter()).getItem(1).content);
        // Comparing against the previous player makes the wait succeed only for a newly created
        // player, not for one left from an earlier tap.
        MediaPlayer before = player(tab3);
        song(R.id.play).performClick();
        assertTrue(waitFor(() -> player(tab3) != before && player(tab3).isPlaying()));
        assertEquals(url, shadowOf(player(tab3)).getDataSource());
        return player(tab3);
    }

    @Test
    public void startShowsThreeTabsAndATabChangeStopsTheSong() throws Exception {
        assertEquals("工具", text(R.id.tab_tab2));
        assertEquals("音乐", text(R.id.tab_tab3));
        assertEquals("我的", text(R.id.tab_mine));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2) instanceof MineFragment);
        MediaPlayer player = play();
        click(R.id.tab_mine);
        assertTrue(tab3.isHidden());
        // END is the state a released MediaPlayer reaches, so switching away from Tab3 released
        // the song's player and did not just pause it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void tab3ShowsItsSongsAndDownloadsOneOrTellsOfAFailure() throws Exception {
        openTab3();
        assertEquals("月亮代表我的心", ((TextView) tab3.rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("甜蜜蜜", ((TextView) song(R.id.title)).getText().toString());
        song(R.id.load).performClick();
        assertTrue(waitFor(() -> inDialog("下载完成，下载路径：") != null));
        // The prefix 下载完成，下载路径： is ten characters long, so substring(10) leaves the path of the
        // downloaded file.
        String path = inDialog("下载完成").getText().toString().substring(10);
        assertTrue(path.endsWith("/Music/甜蜜蜜.mp3"));
        assertArrayEquals(Files.readAllBytes(mp3.toPath()), Files.readAllBytes(new File(path).toPath()));
        // With the served file gone, the catalog answers 404 for its URL, so the second download
        // has to report a failure.
        mp3.delete();
        song(R.id.load).performClick();
        assertTrue(waitFor(() -> inDialog("下载失败") != null));
    }

    @Test
    public void playTogglePlaysTheUrlAloneAfterAQuickFirstTapAndTurningItOffReleasesThePlayers() throws Exception {
        List<MediaPlayer> created = new Vector<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            created.add(player);
            // The first player created is held for 500 ms inside its creation, so the first row's
            // play is still in progress when the second row is tapped. Later players are not
            // delayed.
            LockSupport.parkNanos(created.size() == 1 ? 500_000_000 : 0);
        });
        openTab3();
        tab3.rv.getChildAt(0).findViewById(R.id.play).performClick();
        // The listener adds the player before parking, so the size reaches 1 while the first
        // creation is still held.
        assertTrue(waitFor(() -> created.size() == 1));
        play();
        // A second tap on the playing row turns it off. After that, every player created during
        // the test, including the slow first one, must be released.
        song(R.id.play).performClick();
        for (MediaPlayer player : created) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void mixPicksTwoToFiveAudioFilesAndOpensMixWithThem() {
        tab2.funList.getChildAt(0).performClick();
        idle(0);
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        MediaPickerParameter parameter = (MediaPickerParameter) request.intent.getSerializableExtra(MediaPickerActivity.EXTRA_PARAMETER);
        // The mix entry asks the picker for two to five files.
        assertEquals(2, parameter.min);
        assertEquals(5, parameter.max);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, request.intent).setup().get();
        View done = find(picker.getWindow().getDecorView(), "完成");
        // The picker's layout holds hint, list and done in that order, so the list is the second
        // child of the button's parent.
        ListView list = (ListView) ((ViewGroup) done.getParent()).getChildAt(1);
        assertEquals(2, list.getCount());
        list.setItemChecked(0, true);
        done.performClick();
        // One ticked file is below the minimum of two, so the picker only changes its hint and
        // does not finish.
        assertNotNull(find(picker.getWindow().getDecorView(), "选得太少了"));
        list.setItemChecked(1, true);
        done.performClick();
        // The picker's result is passed to the start activity by hand, as the two activities are
        // built separately here.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(0);
        Intent mix = shadowOf(activity).getNextStartedActivity();
        assertTrue(mix.getComponent().getClassName().endsWith("MixActivity"));
        List<String> paths = mix.getStringArrayListExtra("paths");
        // The picker sorts files by name, so a.wav comes before b.mp3.
        assertTrue(paths.get(0).endsWith("/a.wav") && paths.get(1).endsWith("/b.mp3"));
    }

    @Test
    public void recordOpensRecordAndALaterDownloadDownloads() throws Exception {
        // Position 3 of Tab2's function list is the record entry.
        tab2.funList.getChildAt(3).performClick();
        idle(0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("RecordActivity"));
        tab2.rv.getChildAt(0).findViewById(R.id.load).performClick();
        idle(0);
        // Tapping the download button of Tab2's first row must not open another screen. The result
        // shows up only as a dialog naming the file.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(waitFor(() -> inDialog("晴天.wav") != null));
    }

    @Test
    public void feedbackNeedsTextThenIsThankedAndThePanelClosesAndClears() {
        click(R.id.tab_mine);
        EditText text = activity.findViewById(R.id.et_des);
        click(R.id.qib_advice);
        idle(600);
        // Text made only of spaces counts as empty: the warning dialog appears and the panel stays
        // open.
        text.setText("  ");
        click(R.id.qib_submit);
        assertNotNull(inDialog("请多写几个字呗~"));
        assertTrue(activity.findViewById(R.id.cl_advice).isShown());
        text.setText("很好用");
        click(R.id.qib_submit);
        assertNotNull(inDialog("您的反馈已经提交"));
        // Confirming the thank-you dialog must close the panel and clear what was typed.
        inDialog("确定").performClick();
        idle(600);
        assertFalse(activity.findViewById(R.id.cl_advice).isShown());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void personalAdSwitchFlipsFlagIconAndToastAndIsKept() {
        click(R.id.tab_mine);
        ImageView icon = activity.findViewById(R.id.qib_user_notice);
        // Personal ads start switched on, shown by the open icon.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(R.id.qib_user_notice);
        assertFalse(NoticeSettings.isPersonalAdOpen());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Starting the app again and finding the closed icon shows the switch state outlives the
        // activity.
        start();
        click(R.id.tab_mine);
        icon = activity.findViewById(R.id.qib_user_notice);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void privacyAgreementAndIcpOpenTheirTexts() throws Exception {
        click(R.id.tab_mine);
        // Each pair maps a clickable entry to the string that its page must display.
        int[][] entries = {{R.id.qib_private, R.string.privacy_text}, {R.id.qib_user, R.string.agreement_text}, {R.id.tv_icp, R.string.icp_text}};
        for (int[] entry : entries) {
            click(entry[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The class is looked up from the started intent, so each entry may open a different
            // PrivacyActivity subclass. asSubclass throws if it opens anything else.
            PrivacyActivity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(PrivacyActivity.class), intent).setup().get();
            assertEquals(activity.getString(entry[1]), ((TextView) page.findViewById(R.id.text)).getText().toString());
        }
    }
}
