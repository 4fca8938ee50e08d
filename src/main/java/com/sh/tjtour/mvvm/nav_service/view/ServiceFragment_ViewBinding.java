/*
 * Connects the service fragment's three view fields to views in the given layout root. It also
 * clears them again on unbind, so the fragment stops holding those views.
 */
package com.sh.tjtour.mvvm.nav_service.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cdbhe.plib.widget.NoScrollGridView;
import com.sh.tjtour.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type. The error
    // message names the field.
    target.topIv = Utils.findRequiredViewAsType(source, R.id.topIv, "field 'topIv'", ImageView.class);
    target.serviceGv = Utils.findRequiredViewAsType(source, R.id.serviceGv, "field 'serviceGv'", NoScrollGridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // Unbinding twice is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIv = null;
    target.serviceGv = null;
    target.recyclerView = null;
  }
}
