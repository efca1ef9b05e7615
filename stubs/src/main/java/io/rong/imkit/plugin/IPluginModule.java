// Stand-in for the RongCloud IM kit's IPluginModule (not served by Maven): an action an extension module adds to the
// chat input bar; the bar shows it as a button with its title and calls onClick when tapped.
package io.rong.imkit.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);
}
