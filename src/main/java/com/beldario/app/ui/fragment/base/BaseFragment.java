package com.beldario.app.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldario.app.ui.activity.base.BaseActivity;

/**
 * Base of the older fragments: inflates setContentViewById, then runs initView, initData and
 * initListener on the created view, as the older BaseActivity does; clicks go to initClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract int setContentViewById();

    protected abstract void initView(View v);

    protected abstract void initData();

    protected void initListener() {
    }

    protected void initClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setContentViewById(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        initClick(v);
    }

    /** Clears the login and opens the login screen, through the host screen. */
    public void aglinLogin() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).aglinLogin();
        }
    }
}
