/*
 * Finds Tab2Fragment's three bound views by id in the inflated layout and stores them in its
 * fields. ButterKnife's Utils fails with the quoted field name if a view is missing or has the
 * wrong type. No click listeners are set, and unbind does nothing.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import videostarwgth.com.lqypmm.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
