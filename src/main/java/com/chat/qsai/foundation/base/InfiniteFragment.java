package com.chat.qsai.foundation.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.android.lib.context.BaseFragment;

/**
 * Fragment whose view is inflated from provideLayoutResID() with its data binding (null when the
 * layout has none); initViews() runs once the view is created.
 */
public abstract class InfiniteFragment<B extends ViewDataBinding> extends BaseFragment {

    protected B binding;

    public abstract int provideLayoutResID();

    public abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, provideLayoutResID(), container, false);
        return binding != null ? binding.getRoot() : inflater.inflate(provideLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public B getBinding() {
        return binding;
    }
}
