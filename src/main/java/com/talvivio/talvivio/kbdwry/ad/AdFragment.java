/*
 * Base fragment with a fixed lifecycle order. onAttach keeps the context and the host activity,
 * and onCreate registers with EventBus. onCreateView inflates getLayoutId() and binds the
 * ButterKnife fields before it calls initViews, so subclasses can use the bound views there.
 * onDestroy unregisters from EventBus. Helper methods show interstitial and feed ads through AdSdk
 * and show tips with QMUITipDialog.
 */
package com.talvivio.talvivio.kbdwry.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import adsdk.AdSdk;
import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates and binds the layout, registers the fragment with
 * EventBus and shows the ads.
 */
public abstract class AdFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    /** The loading tip, while one shows. */
    protected QMUITipDialog loadingTip;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /** Called once an interstitial ad has closed. */
    protected void onAdClosed() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // requireActivity throws when no activity hosts the fragment; inside onAttach, after the
        // super call, the host is already set.
        this.activity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // a fragment without @Subscribe methods gets no events
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void showAd() {
        AdSdk.showInterstitial(activity, this::onAdClosed);
    }

    protected void showFeedAd(FrameLayout container) {
        AdSdk.showFeed(activity, container);
    }

    protected void showErrorTip(View view, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message)
                .create();
        tip.show();
        // The tip closes itself 1.5 s later through the view's message queue; the view serves only
        // as a handle for posting.
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void hideLoading() {
        // loadingTip may be null. The checks make this a no-op when there is no tip or the tip has
        // already closed.
        if (loadingTip != null && loadingTip.isShowing()) {
            loadingTip.dismiss();
        }
    }
}
