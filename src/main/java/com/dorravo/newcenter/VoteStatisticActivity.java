/*
 * Reuses OtherNewsTypeActivity for the vote statistics page by putting its title, url and an empty
 * share bean into its own intent.
 */
package com.dorravo.newcenter;

import android.os.Bundle;

import com.dorravo.bean.NewsListBean;
import com.dorravo.data.AppConfig;

public class VoteStatisticActivity extends OtherNewsTypeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("new_detail_title", "票数统计")
                .putExtra("new_detail_url", AppConfig.VOTE_STATISTIC_URL)
                .putExtra("new_detail_share_bean", new NewsListBean.BodyEntity.DataEntity());
        // The extras are written before super.onCreate runs, so it already sees them.
        super.onCreate(savedInstanceState);
    }
}
