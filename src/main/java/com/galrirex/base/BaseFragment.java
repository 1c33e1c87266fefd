/*
 * Two flags gate loading. isViewCreated is set in onViewCreated, and isLoaded is set after the
 * first load. Both are cleared in onDestroyView, so a recreated view loads again. Each callback
 * that can complete the conditions calls tryLoad.
 */
package com.galrirex.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates setContentView(), runs init(), and runs lazyLoad() once per view, when the view
 * exists and the page is visible (a fragment outside a pager is visible from the start).
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private boolean isViewCreated;
    private boolean isLoaded;

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(setContentView(), container, false);
        // init runs before the view is returned, so its setup is done before onViewCreated can
        // reach lazyLoad.
        init();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: if a pager page becomes visible before its view exists, nothing loads here.
        // onViewCreated later finds the hint true and loads.
        tryLoad();
    }

    private void tryLoad() {
        // isLoaded is set before lazyLoad, so a tryLoad reached during the load does nothing.
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next view of this fragment load once again.
        isViewCreated = false;
        isLoaded = false;
    }
}
