// Fragment base with a view binding B and presenter P, as mybase.BaseShengYanActivity.
package com.example.framwork.mybase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.example.framwork.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The same split as the activity base: onCreateView inflates, pads and binds, onViewCreated
 * registers events, attaches the presenter and calls onInitView then onEvent, and onDestroyView
 * undoes them.
 */
public abstract class BaseFragment<P, B extends ViewBinding> extends Fragment {
    protected P mPresenter;
    protected B mBinding;
    protected AppCompatActivity mContext;
    private Unbinder unbinder;

    protected abstract P setPresenter();

    protected abstract int onLayoutId();

    protected abstract void onInitView();

    protected abstract void onEvent();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is set when the status-bar height is read
        // there; the host must be an AppCompatActivity.
        mContext = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(onLayoutId(), container, false);
        if (isShowBar()) {
            // Adds the bar height to any existing top padding, e.g. 16px padding with a 63px bar
            // gives 79px.
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + StatusBarUtil.getStatusBarHeight(mContext),
                    root.getPaddingRight(), root.getPaddingBottom());
        }
        // B comes from this fragment's generic superclass, so a subclass must give a concrete
        // binding class as the second type argument or mBinding stays null.
        mBinding = BaseShengYanActivity.bindOf(this, BaseFragment.class, root);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mPresenter = setPresenter();
        // Only an MvpPresenter gets the fragment and context; any other P is just kept.
        if (mPresenter instanceof MvpPresenter) ((MvpPresenter) mPresenter).attachView(this, mContext);
        onInitView();
        onEvent();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Detached in the same view lifecycle that attached it, so a recreated view attaches a new
        // presenter from setPresenter.
        if (mPresenter instanceof MvpPresenter) ((MvpPresenter<?>) mPresenter).detachView();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    public boolean isOpenEventBus() {
        return false;
    }

    /** Whether the layout is padded below the status bar. */
    public boolean isShowBar() {
        return false;
    }
}
