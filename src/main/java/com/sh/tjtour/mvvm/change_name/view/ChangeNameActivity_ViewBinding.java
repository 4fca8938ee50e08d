/*
 * Connects ChangeNameActivity's bound field and click handler to its views. The constructor finds
 * nameEt and the save button in the given root and routes debounced clicks to onClick, and unbind
 * clears both. unbind works once; a second call throws.
 */
package com.sh.tjtour.mvvm.change_name.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sh.tjtour.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View saveBtnView;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    // Searches the window's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView = view;
    // The debouncing listener ignores clicks that arrive before its reset runs on the main thread,
    // which cuts down double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;

    // Removes the listener so the view no longer refers to the activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
