// Stand-in for the in-house context library (com.yy.android.lib.context): activity whose content is a data binding layout.
package com.yy.android.lib.context;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * onCreate sets the content view from provideLayoutResID(), keeps its binding (null when the
 * layout has none) and then calls initViews().
 */
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity {

    protected B binding;

    public abstract int provideLayoutResID();

    public abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, provideLayoutResID());
        initViews();
    }

    public B getBinding() {
        return binding;
    }
}
