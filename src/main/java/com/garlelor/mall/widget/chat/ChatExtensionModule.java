/*
 * Supplies a single plugin for the chat input extension, for every conversation type. Its title is
 * 图片, and a tap opens the picture picker from the current fragment's activity, allowing up to
 * MAX_PICTURES images.
 */
package com.garlelor.mall.widget.chat;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.garlelor.mall.util.PictureHelper;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏的扩展模块，RongHelper.init 用它替换融云默认的扩展模块。
 * 图片按钮用 PictureSelector 选图（请求码 188），选好的图片由聊天页的 onActivityResult 发送
 */
public class ChatExtensionModule extends DefaultExtensionModule {

    /** 一次最多选的图片数 */
    private static final int MAX_PICTURES = 9;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list is built on each call without asking the superclass, so only this one plugin
        // appears.
        List<IPluginModule> plugins = new ArrayList<>();
        plugins.add(new IPluginModule() {
            @Override
            public String obtainTitle(Context context) {
                return "图片";
            }

            @Override
            public void onClick(Fragment currentFragment, RongExtension extension) {
                PictureHelper.openPicker(currentFragment.getActivity(), MAX_PICTURES);
            }
        });
        return plugins;
    }
}
