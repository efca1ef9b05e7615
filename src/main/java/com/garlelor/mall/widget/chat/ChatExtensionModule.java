package com.garlelor.mall.widget.chat;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 聊天输入栏的扩展模块，RongHelper.init 用它替换融云默认的扩展模块；
 * 目前沿用默认模块的全部行为
 */
public class ChatExtensionModule extends DefaultExtensionModule {
}
