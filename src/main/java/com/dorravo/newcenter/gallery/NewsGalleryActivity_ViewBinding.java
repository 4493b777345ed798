/*
 * Looks up NewsGalleryActivity's pager and counter by id, under the window's decor view unless
 * another root is given, and stores them in its fields; unbind clears those fields and the kept
 * target, and a second unbind throws.
 */
package com.dorravo.newcenter.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newnet.pbgt.palmNews.R;

public class NewsGalleryActivity_ViewBinding implements Unbinder {
  private NewsGalleryActivity target;

  @UiThread
  public NewsGalleryActivity_ViewBinding(NewsGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsGalleryActivity_ViewBinding(NewsGalleryActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent under the root or the view is not of
    // the stated type.
    target.vpNewsGallery = Utils.findRequiredViewAsType(source, R.id.vp_news_gallery, "field 'vpNewsGallery'", ViewPager.class);
    target.tvNewsGalleryIndex = Utils.findRequiredViewAsType(source, R.id.tv_news_gallery_index, "field 'tvNewsGalleryIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNewsGallery = null;
    target.tvNewsGalleryIndex = null;
  }
}
