/*
 * Template for every screen: onCreate sets the layout from initRootView, binds annotated views,
 * then runs initTitle, initViews, initData and initListener in that order.
 */
package com.dorravo.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initRootView());
        // Must follow setContentView so the bound fields exist before any init step uses them.
        ButterKnife.bind(this);
        initTitle();
        initViews();
        initData();
        initListener();
    }

    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();
}
