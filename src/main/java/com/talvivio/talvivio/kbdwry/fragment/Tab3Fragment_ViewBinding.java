/*
 * Finds Tab3Fragment's two bound views by id and stores them in its fields. ButterKnife's Utils
 * fails with the quoted field name if a view is missing or has the wrong type. No listeners are
 * set, and unbind does nothing.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import videostarwgth.com.lqypmm.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {

  }
}
