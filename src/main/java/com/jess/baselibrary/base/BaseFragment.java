/*
 * An abstract fragment base that inflates getLayout, binds ButterKnife fields to the new view, and
 * then calls initParams, initViews and loading in that order before returning the view. Bound
 * fields are therefore ready in all three hooks.
 */
package com.jess.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        initParams();
        initViews();
        loading();
        return view;
    }

    protected abstract int getLayout();

    protected abstract void initParams();

    protected abstract void initViews();

    protected abstract void loading();

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void dismissDialog() {
        // Does nothing when the host is not a BaseActivity, including when the fragment is
        // detached and getActivity returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}
