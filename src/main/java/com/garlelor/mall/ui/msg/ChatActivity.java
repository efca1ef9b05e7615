/*
 * Hosts a customer-service chat whose conversation UI lives in the ConversationFragment declared
 * in the activity_chat layout. Back presses go to that fragment first. Picked images returned to
 * onActivityResult are each sent as an image message through RongHelper.sendImageMessage2, with
 * callbacks that only write to the log.
 */
package com.garlelor.mall.ui.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.im.RongHelper;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity  {
    @Override
    public void initFromBundle(Bundle bundle) {
        setTitle("客服");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume Back. The activity is finished only when
        // the fragment's onBackPressed returns false, and super.onBackPressed is not called.
        ConversationFragment f = (ConversationFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment_chat);
        if (!f.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 188; a null or empty selection from PictureSelector returns
        // early.
        if (requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() < 1) return;
            List<String> list = new ArrayList<String>();
            for (LocalMedia localMedia : selectList) {
                // Prefers the compressed file and falls back to the original path when no
                // compressed path exists. The chosen path is appended to list, whose last element
                // is read just below.
                if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                    list.add(localMedia.getPath());
                } else {
                    list.add(localMedia.getCompressPath());
                }

                Log.e("ChatImage", localMedia.getPath() + "    " + localMedia.getCompressPath());
                ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + list.get(list.size() - 1)), Uri.parse("file://" + list.get(list.size() - 1)), true);
                // Addressing is left to RongHelper.sendImageMessage2, since this activity holds no
                // conversation type or target id.
                RongHelper.sendImageMessage2(context, imageMessage, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        Log.e("11111111", "2");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("11111111", "2");

                    }

                    @Override
                    public void onSuccess(Message message) {

                        Log.e("11111111", "2");
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                        Log.e("11111111", "2");
                    }
                });
            }
        }
    }


}
