/*
 * Connects WriteOffActivity's two TextView fields and its submit button by id inside a root view,
 * which defaults to the window's decor view. The button gets a DebouncingOnClickListener that
 * forwards to the activity's onClick and filters rapid repeated taps. unbind reverses this by
 * nulling the fields and detaching the listener, and it may run only once.
 */
package com.sh.tjtour.mvvm.write_off.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the submit button.
   */
  private View view7f080216;

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    // findRequiredView throws if submitBtn is missing; the description names the method being
    // bound, for the error message.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOffActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTv = null;
    target.phoneTv = null;

    // Detaching the listener drops its hold on the activity, which it captured as target.
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
  }
}
