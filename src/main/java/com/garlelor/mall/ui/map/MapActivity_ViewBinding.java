/*
 * Binds MapActivity's three @BindView fields to their views by id, and nulls them again on unbind.
 */
package com.garlelor.mall.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garlelor.mall.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Without an explicit root view, the activity's decor view is the root that the ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_map_time, "field 'mTvTime'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_map_service, "field 'mTvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvTime = null;
    target.mTvService = null;
  }
}
