/*
 * Binds MapTestActivity's map view field by id and nulls it again on unbind.
 */
package com.garlelor.mall.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garlelor.mall.R;

public class MapTestActivity_ViewBinding implements Unbinder {
  private MapTestActivity target;

  @UiThread
  public MapTestActivity_ViewBinding(MapTestActivity target) {
    // The activity's decor view is the root that the id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapTestActivity_ViewBinding(MapTestActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapTestActivity target = this.target;
    // Unbinding twice fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
