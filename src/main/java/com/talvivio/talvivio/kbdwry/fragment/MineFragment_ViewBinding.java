/*
 * Binds MineFragment's views by id and routes seven clickable views to viewClick through
 * DebouncingOnClickListener. The constructor finds each required view in source, casts it and
 * stores it in the fragment's package-visible fields, which stay null until it runs. unbind is
 * empty, so the fields and listeners stay set after it is called.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import videostarwgth.com.lqypmm.R;

public class MineFragment_ViewBinding implements Unbinder {
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // qib_user_notice is both a field and a click target. It is found once as a View, cast for
        // the field, and the same object then gets the listener.
        View view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // ButterKnife's debouncing listener ignores a click that comes right after another one.
        // This stops a double tap from running viewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
    target.clAdvice = Utils.findRequiredViewAsType(source, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        // The local view is reused for each id that is only clicked. These views are not kept in
        // fields.
        view = Utils.findRequiredView(source, R.id.qib_advice, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
        view = Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
        view = Utils.findRequiredView(source, R.id.qib_user, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
        view = Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
        view = Utils.findRequiredView(source, R.id.qib_close, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
        view = Utils.findRequiredView(source, R.id.qib_submit, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.viewClick(v);
        }
    });
  }

  /**
   * Clears nothing. Fields and listeners stay bound.
   */
  @Override
  public void unbind() {

  }
}
