package com.talvivio.talvivio.kbdwry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvivio.talvivio.kbdwry.fragment.Tab2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;

import videostarwgth.com.lqypmm.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensThreeTabsAndATabChangeStopsTheMusic() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("工具", ((TextView) activity.findViewById(R.id.tab_tab2)).getText().toString());
        assertEquals("音乐", ((TextView) activity.findViewById(R.id.tab_tab3)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tab_mine)).getText().toString());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
        Tab2Fragment tab2 = (Tab2Fragment) fragments.get(0);
        assertTrue(tab2.isVisible());
        Field field = Tab2Fragment.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(tab2);
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        activity.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragments.get(2).isVisible());
        assertTrue(tab2.isHidden());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
