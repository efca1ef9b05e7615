package com.garlelor.mall.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationActivity extends BaseActivity {
    /**
     * Set from the intent in initFromBundle; both stay null when the intent carries no data URI.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public void initFromBundle(Bundle bundle) {

        //拿到intent中携带的参数
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return;
        }
        String title = intent.getData().getQueryParameter("title");
        targetId = intent.getData().getQueryParameter("targetId");
        setTitle(title);
        // The last path segment names the type, so a URI ending in /private becomes PRIVATE.
        // Locale.US keeps the upper-casing independent of the device locale, and a segment
        // matching no constant makes valueOf throw IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        fragment.setUri(uri);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 188 are handled; a null or empty selection returns without
        // sending anything.
        if (requestCode == 188) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() < 1) return;
            List<String> list = new ArrayList<String>();
            // list gains one chosen path per item, so its last element is always the path just
            // chosen for the current item.
            for (LocalMedia localMedia : selectList) {
                if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                    list.add(localMedia.getPath());
                } else {
                    list.add(localMedia.getCompressPath());
                }

                Log.e("ChatImage", localMedia.getPath() + "    " + localMedia.getCompressPath());
                // Each picked item is sent as its own image message. Both URIs point at the
                // compressed file, or at the original when none was made.
                String path = list.get(list.size() - 1);
                ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + path), Uri.parse("file://" + path), true);
                RongIM.getInstance().sendImageMessage(conversationType, targetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
            }
        }
    }

}
