/*
 * Abstract binding for the main_activity_main layout: it holds final references to 32 of its views
 * and the bindable MainActivity, and offers static inflate and bind entry points keyed to
 * R.layout.main_activity_main. A subclass supplies setActivity. Inflation and binding resolve
 * through ViewDataBinding's inflateInternal and bind, and getActivity returns whatever the last
 * setActivity stored.
 */
package com.chat.qsai.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.view.MainActivity;

public abstract class MainActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final TextView authCancelTv;

    @NonNull
    public final ImageView authCloseIv;

    @NonNull
    public final TextView authTipsTv;

    @NonNull
    public final TextView authTitleTv;

    @NonNull
    public final ImageView bookIv;

    @NonNull
    public final TextView bookMessageTv;

    @NonNull
    public final TextView bookTv;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View bottomBar;

    @NonNull
    public final RelativeLayout bottomBook;

    @NonNull
    public final LinearLayout bottomCreate;

    @NonNull
    public final RelativeLayout bottomHome;

    @NonNull
    public final LinearLayout bottomUser;

    /**
     * Declared as TextView, so text methods apply to it.
     */
    @NonNull
    public final TextView childAgeSpecificIv;

    @NonNull
    public final ImageView childCloseIv;

    @NonNull
    public final TextView childIKnowTv;

    @NonNull
    public final TextView childKnowledgeIv;

    @NonNull
    public final TextView childProtectionIv;

    @NonNull
    public final LinearLayout childTipsLayout;

    @NonNull
    public final TextView childTitleTv;

    @NonNull
    public final ConstraintLayout clMainRoot;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView goAuthTv;

    @NonNull
    public final TextView goChildTv;

    @NonNull
    public final ImageView homeIv;

    @NonNull
    public final TextView homeMessageTv;

    @NonNull
    public final TextView homeTv;

    @NonNull
    public final FrameLayout mainActivityChildLayout;

    @NonNull
    public final FrameLayout mainActivityGoAuthLayout;

    /**
     * Typed as Button, the only Button among these fields.
     */
    @NonNull
    public final Button mainActivityNotLoginTipDialogBtn;

    @NonNull
    public final TextView mainActivityNotLoginTipDialogTv;

    @NonNull
    public final ImageView userIv;

    @NonNull
    public final TextView userTv;

    /**
     * Written by the subclass setter; null until setActivity is called.
     */
    @Bindable
    protected MainActivity mActivity;

    /**
     * The 32 view arguments are stored by position, so callers must pass them in exactly this
     * declared order; _localFieldCount is the number of observables the subclass watches.
     */
    protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView authCancelTv,  ImageView authCloseIv,  TextView authTipsTv,  TextView authTitleTv,
         ImageView bookIv,  TextView bookMessageTv,  TextView bookTv,  View bottomBar,
         RelativeLayout bottomBook,  LinearLayout bottomCreate,  RelativeLayout bottomHome,
         LinearLayout bottomUser,  TextView childAgeSpecificIv,  ImageView childCloseIv,
         TextView childIKnowTv,  TextView childKnowledgeIv,  TextView childProtectionIv,
         LinearLayout childTipsLayout,  TextView childTitleTv,  ConstraintLayout clMainRoot,
         FrameLayout container,  TextView goAuthTv,  TextView goChildTv,  ImageView homeIv,
         TextView homeMessageTv,  TextView homeTv,  FrameLayout mainActivityChildLayout,
         FrameLayout mainActivityGoAuthLayout,  Button mainActivityNotLoginTipDialogBtn,
         TextView mainActivityNotLoginTipDialogTv,  ImageView userIv,  TextView userTv) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.authCancelTv = authCancelTv;
        this.authCloseIv = authCloseIv;
        this.authTipsTv = authTipsTv;
        this.authTitleTv = authTitleTv;
        this.bookIv = bookIv;
        this.bookMessageTv = bookMessageTv;
        this.bookTv = bookTv;
        this.bottomBar = bottomBar;
        this.bottomBook = bottomBook;
        this.bottomCreate = bottomCreate;
        this.bottomHome = bottomHome;
        this.bottomUser = bottomUser;
        this.childAgeSpecificIv = childAgeSpecificIv;
        this.childCloseIv = childCloseIv;
        this.childIKnowTv = childIKnowTv;
        this.childKnowledgeIv = childKnowledgeIv;
        this.childProtectionIv = childProtectionIv;
        this.childTipsLayout = childTipsLayout;
        this.childTitleTv = childTitleTv;
        this.clMainRoot = clMainRoot;
        this.container = container;
        this.goAuthTv = goAuthTv;
        this.goChildTv = goChildTv;
        this.homeIv = homeIv;
        this.homeMessageTv = homeMessageTv;
        this.homeTv = homeTv;
        this.mainActivityChildLayout = mainActivityChildLayout;
        this.mainActivityGoAuthLayout = mainActivityGoAuthLayout;
        this.mainActivityNotLoginTipDialogBtn = mainActivityNotLoginTipDialogBtn;
        this.mainActivityNotLoginTipDialogTv = mainActivityNotLoginTipDialogTv;
        this.userIv = userIv;
        this.userTv = userTv;
    }

    /**
     * Implementations store the activity and schedule a rebind.
     */
    public abstract void setActivity(@Nullable MainActivity activity);

    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, null, false, component);
    }

    /**
     * Binds a view already inflated from main_activity_main, using the default component.
     */
    public static MainActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding for main_activity_main.
        return (MainActivityMainBinding)bind(component, view, R.layout.main_activity_main);
    }
}
