/*
 * ButterKnife-generated binder that fills OtherNewsTypeActivity's four @BindView fields by looking
 * up view IDs under a root view; unbind sets them back to null.
 */
package com.dorravo.newcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newnet.pbgt.palmNews.R;

public class OtherNewsTypeActivity_ViewBinding implements Unbinder {
  private OtherNewsTypeActivity target;

  @UiThread
  public OtherNewsTypeActivity_ViewBinding(OtherNewsTypeActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherNewsTypeActivity_ViewBinding(OtherNewsTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is absent or of another type, naming the field in
    // the message.
    target.ivBaseToolLeft = Utils.findRequiredViewAsType(source, R.id.iv_base_tool_left, "field 'ivBaseToolLeft'", ImageView.class);
    target.tvBaseToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_tool_title, "field 'tvBaseToolTitle'", TextView.class);
    target.llOtherNewsType = Utils.findRequiredViewAsType(source, R.id.ll_other_news_type, "field 'llOtherNewsType'", LinearLayout.class);
    target.tvBaseToolRight = Utils.findRequiredViewAsType(source, R.id.tv_base_tool_right, "field 'tvBaseToolRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherNewsTypeActivity target = this.target;
    // A second unbind fails here, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBaseToolLeft = null;
    target.tvBaseToolTitle = null;
    target.llOtherNewsType = null;
    target.tvBaseToolRight = null;
  }
}
