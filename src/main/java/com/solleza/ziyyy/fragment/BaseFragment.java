/*
 * Gives fragments a common lifecycle frame: a subclass supplies its ViewBinding, whose root
 * becomes the fragment's view, and then receives initData followed by initClick. It also offers
 * activity navigation through toClass. A single progress dialog is shown through BaseActivity and
 * dismissed, at the latest, in onDestroy.
 */
package com.solleza.ziyyy.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.calbevik.common.base.BaseActivity;

/**
 * Base of the app's fragments: binding is inflated in onCreateView, then initData and initClick
 * run once the view exists (still before the fragment is started, so initData may register
 * activity-result launchers).
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    /**
     * Null until onCreateView runs; getViewBinding must return a non-null binding, because its
     * root is used right away.
     */
    protected T binding;
    private Dialog progressDialog;

    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    protected abstract void initClick();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initClick();
    }

    protected void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    protected void toClass(Class<?> cls, Bundle bundle) {
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // toClass must be called while it is.
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 加载框, the same one BaseActivity shows.
     */
    protected void showDialog(String title, String msg) {
        // Any dialog still open is closed first, so at most one is held and none is left showing
        // unreferenced.
        dissmiss();
        progressDialog = BaseActivity.showProgressDialog(requireContext(), title, msg);
    }

    protected void dissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later call never acts on a stale
        // reference.
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        dissmiss();
        super.onDestroy();
    }
}
