/*
 * Builds the "mine" screen: a top bar, a toggle for personalized ads, links to the privacy, user
 * and ICP pages, and a feedback panel that slides in and out. Every bound click lands in
 * viewClick, which branches on the view id. The toggle icon is set from NoticeSettings in
 * initViews and is flipped together with the stored flag on each tap, so icon and setting stay in
 * step. Submitting feedback only checks that the text is not blank and shows a dialog; confirming
 * that dialog clears the text and hides the panel.
 */
package com.talvivio.talvivio.kbdwry.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.talvivio.talvivio.kbdwry.activity.IcpActivity;
import com.talvivio.talvivio.kbdwry.activity.PrivacyActivity;
import com.talvivio.talvivio.kbdwry.ad.AdFragment;
import com.talvivio.talvivio.kbdwry.ad.NoticeSettings;

import videostarwgth.com.lqypmm.R;

/**
 * 我的
 */
public class MineFragment extends AdFragment {

    /**
     * Feedback panel. showViewAnimated slides it in and hideViewAnimated slides it out.
     */
    @BindView(R.id.cl_advice)
    ConstraintLayout clAdvice;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Icon of the personalized-ad toggle. Its image always matches the value of
     * NoticeSettings.isPersonalAdOpen().
     */
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    /**
     * 建议提交确认处理
     */
    private void onAdviceSubmitConfirmed(QMUIDialog dialog, int index) {
        // The confirm action of the success dialog runs this. The panel slides out, and the text
        // is cleared so that a reopened panel starts empty. Then the dialog closes.
        hideViewAnimated(clAdvice);
        etDes.setText("");
        dialog.dismiss();
    }

    /**
     * Slides the view up from the bottom over 500 ms. Visibility is set to VISIBLE only when the
     * animation ends.
     */
    private void showViewAnimated(final View view) {
        QMUIViewHelper
                .slideIn(view, 500,
                        new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                view.setVisibility(View.VISIBLE);
                            }
                        }, true, QMUIDirection.BOTTOM_TO_TOP);
    }

    /**
     * Slides the view down over 200 ms. Every listener callback is empty, so nothing else happens
     * when the animation finishes.
     */
    private void hideViewAnimated(final View view) {
        QMUIViewHelper
                .slideOut(view, 200,
                        new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }
                        }, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // The title text is black.
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // Picks the icon that matches the stored state, so the screen opens showing the current
        // setting.
        if (NoticeSettings.isPersonalAdOpen()){
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else{
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick
    public void viewClick(View v) {
        // MineFragment_ViewBinding wires each id in this switch to this method. An id with no case
        // does nothing.
        switch (v.getId()) {
            case R.id.qib_advice:
                showViewAnimated(clAdvice);
                break;
            // Closing discards any typed text before hiding, so the panel reopens empty.
            case R.id.qib_close:
                etDes.setText("");
                hideViewAnimated(clAdvice);
                break;
            // PrivacyActivity.show gets 0 for the privacy button and 1 for the user button.
            // PrivacyActivity decides what each code means.
            case R.id.qib_private:
                PrivacyActivity.show(activity,0);
                break;
            case R.id.qib_user:
                PrivacyActivity.show(activity,1);
                break;
               case R.id.qib_submit:
                   // The text is trimmed before the check, so "   " counts as empty. In that case
                   // only a prompt dialog appears and the panel stays open.
                   if (etDes.getText().toString().trim().isEmpty()) {
                       QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                       builder.setMessage("请多写几个字呗~");
                       builder.addAction("确定", (dialog, index) -> dialog.dismiss());
                       builder.show();
                   } else {
                       QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
                       builder.setMessage("您的反馈已经提交，我们会尽快查看，谢谢您的反馈！");
                       // Cleanup waits until the user taps the confirm action, not until the
                       // dialog is shown.
                       builder.addAction("确定",(dialog, index) -> onAdviceSubmitConfirmed(dialog, index));
                       builder.show();
                   }
                break;
               case R.id.qib_user_notice:{
                   // Reads the current flag, then stores its opposite, sets the matching icon and
                   // shows a toast. For example, when the flag is open, the icon becomes the
                   // closed one and false is saved.
                   if (NoticeSettings.isPersonalAdOpen()){
                       qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                       NoticeSettings.setPersonalAdOpen(false);
                       Toast.makeText(activity,"个性化广告已关闭",Toast.LENGTH_SHORT).show();
                   }else{
                       qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                       NoticeSettings.setPersonalAdOpen(true);
                       Toast.makeText(activity,"个性化广告已开启",Toast.LENGTH_SHORT).show();
                   }
               }break;
               // Opens the ICP page with an explicit intent built from the fragment's context.
               case R.id.tv_icp:
                    startActivity(new Intent(context, IcpActivity.class));
                   break;
        }
    }

}
