/*
 * Builds the bottom-tab screen. onCreate wires each tab view to selectTab and adds all three
 * fragments to one container in a single transaction. selectTab then hides every fragment but the
 * chosen one and marks only its tab as selected. The fragments stay added for the activity's life
 * and are only hidden or shown. Each real change of tab posts a StopAudioEvent on EventBus.
 */
package com.talvivio.talvivio.kbdwry.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talvivio.talvivio.kbdwry.entity.StopAudioEvent;
import com.talvivio.talvivio.kbdwry.fragment.MineFragment;
import com.talvivio.talvivio.kbdwry.fragment.Tab2Fragment;
import com.talvivio.talvivio.kbdwry.fragment.Tab3Fragment;

import org.greenrobot.eventbus.EventBus;

import videostarwgth.com.lqypmm.R;

/**
 * The start screen: three tabs at the bottom, each showing its fragment.
 */
public class MainActivity extends AppCompatActivity {
    private final Fragment[] fragments = {new Tab2Fragment(), new Tab3Fragment(), new MineFragment()};
    private final int[] tabIds = {R.id.tab_tab2, R.id.tab_tab3, R.id.tab_mine};
    /**
     * Starts at -1, which matches no tab, so the first selectTab(0) is not skipped.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // the tabs are made anew below, not restored beside them
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A final copy of i for the click lambda, since i itself changes.
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(tab));
            transaction.add(R.id.container, fragments[i]);
        }
        // Committed at once so that the fragments are added before selectTab's hide and show run.
        transaction.commitNow();
        selectTab(0);
    }

    /** Shows the tab's fragment; a change of tab stops the music. */
    private void selectTab(int tab) {
        // Reselecting the shown tab does nothing and posts no event.
        if (tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            findViewById(tabIds[i]).setSelected(i == tab);
            transaction.hide(fragments[i]);
        }
        transaction.show(fragments[tab]).commitNow();
        EventBus.getDefault().post(new StopAudioEvent());
        current = tab;
    }
}
