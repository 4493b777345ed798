/*
 * Swipeable gallery over image urls handed in by the intent. initViews reads the list and gives
 * the pager an adapter that makes one web view per page; initData then jumps to the start index
 * and draws the counter, and the page listener, added last, keeps the counter in step. The list
 * field is shared by the adapter and showIndex, so it must be set before either runs.
 */
package com.dorravo.newcenter.gallery;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.newnet.pbgt.palmNews.R;
import com.dorravo.base.BaseActivity;
import com.dorravo.view.widget.webview.X5Webview;

import java.util.ArrayList;

/** The page's images, swiped one by one, with an "n/total" counter. */
public class NewsGalleryActivity extends BaseActivity {

    @BindView(R.id.vp_news_gallery)
    ViewPager vpNewsGallery;
    @BindView(R.id.tv_news_gallery_index)
    TextView tvNewsGalleryIndex;

    private ArrayList<String> imagePaths;

    @Override
    protected int initRootView() {
        return R.layout.activity_news_gallery;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        imagePaths = getIntent().getStringArrayListExtra("new_images_path");
        vpNewsGallery.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the web view itself, so the pager matches a view to
                // its item by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                X5Webview imageView = new X5Webview(NewsGalleryActivity.this);
                imageView.loadUrl(imagePaths.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes instantiateItem; the pager calls this for pages leaving the range it
                // keeps, so the container does not keep dropped views.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
        // Without the extra the gallery starts at the first image.
        int index = getIntent().getIntExtra("new_images_index", 0);
        vpNewsGallery.setCurrentItem(index);
        // Called directly because the listener is only added afterwards in initListener, so this
        // first jump is not reported to it.
        showIndex(index);
    }

    @Override
    protected void initListener() {
        vpNewsGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // One-based position over the total: position 1 of three urls shows 2/3.
        tvNewsGalleryIndex.setText((position + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onClick(View view) {
    }
}
