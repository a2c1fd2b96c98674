package com.evlelio.ihnbzy.kao.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlelio.ihnbzy.kao.fragment.PageItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the main screen's pages: inflates getLayoutId(), calls initViews() and registers with
 * EventBus while the view exists. A click remembered by the page reaches onFirstVisible() through
 * onItemSelected or trackFunction, which runs the remembered action.
 */
public abstract class BaseFragment extends PageItem {
    protected Context mContext;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    /**
     * Runs the action the page remembered from the last click.
     */
    protected void onFirstVisible() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Registration comes after initViews(), so handlers can use the views it set up.
        if (BaseActivity.hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with onViewCreated, since the fragment can outlive its view and
        // be registered again later.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A list item was tapped; the page has remembered it.
     */
    protected void onItemSelected(int position) {
        onFirstVisible();
    }

    /**
     * A function of the page was asked for by its key; the page has remembered the click.
     */
    protected void trackFunction(String key) {
        onFirstVisible();
    }
}
