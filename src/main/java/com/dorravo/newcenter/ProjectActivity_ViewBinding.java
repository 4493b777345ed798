/*
 * ButterKnife-generated binder that fills ProjectActivity's four @BindView fields, including the
 * X5Webview, by looking up IDs under a root view; unbind sets them back to null.
 */
package com.dorravo.newcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newnet.pbgt.palmNews.R;
import com.dorravo.view.widget.webview.X5Webview;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    // Uses the activity's window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target, View source) {
    this.target = target;

    // Each lookup throws when the ID is absent or of another type, with the field name in the
    // message.
    target.ivMessageDetailCollect = Utils.findRequiredViewAsType(source, R.id.iv_message_detail_collect, "field 'ivMessageDetailCollect'", CheckBox.class);
    target.ivMessageDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_message_detail_share, "field 'ivMessageDetailShare'", ImageView.class);
    target.newsWebview = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'newsWebview'", X5Webview.class);
    target.ivGoback = Utils.findRequiredViewAsType(source, R.id.iv_goback, "field 'ivGoback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectActivity target = this.target;
    // Unbinding twice throws here, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageDetailCollect = null;
    target.ivMessageDetailShare = null;
    target.newsWebview = null;
    target.ivGoback = null;
  }
}
