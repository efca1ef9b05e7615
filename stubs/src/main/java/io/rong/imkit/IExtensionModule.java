// Stand-in for the RongCloud IM kit's IExtensionModule (not served by Maven): a module that extends the chat input
// bar (RongExtension) with its own actions.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {
    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
