/*
 * Spreads setup across the fragment lifecycle. onAttach stores the context and onCreate registers
 * for events. onCreateView inflates and binds the view, attaches the presenter, hands out the
 * watcher and calls initView with the new view. Binding is undone in onDestroyView, while the
 * presenter is detached and events unregistered only in onDestroy. When the view is rebuilt,
 * getPresenter runs again and replaces the presenter field.
 */
package com.evsadex.perbangan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wdjk.jrweidlib.listener.EditTextWatcher;
import com.wdjk.jrweidlib.view.JrweidEditText;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragment form of BaseActivity: the context is set in onAttach, then the view of getLayoutId
 * is inflated and bound, the fragment is attached to the presenter of getPresenter, its
 * EditTextWatcher is handed to the layout's JrweidEditTexts, and initView runs.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected Context context;
    protected Context mContext;
    protected P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract P getPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(savedInstanceState), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = getPresenter();
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
        // Only fragments that implement EditTextWatcher themselves get this walk over their views.
        if (this instanceof EditTextWatcher) {
            setEditTextWatcher(view, (EditTextWatcher) this);
        }
        initView(view);
        return view;
    }

    /**
     * Hands every JrweidEditText of the layout the fragment's EditTextWatcher.
     */
    private static void setEditTextWatcher(View view, EditTextWatcher watcher) {
        // Walks the tree depth-first. A JrweidEditText gets the watcher and its children are not
        // searched. Other ViewGroups are searched child by child, and any other view is skipped.
        if (view instanceof JrweidEditText) {
            ((JrweidEditText) view).setEditTextWatcher(watcher);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEditTextWatcher(((ViewGroup) view).getChildAt(i), watcher);
            }
        }
    }

    public void initView(View view) {
    }

    public boolean isRegisterEvent() {
        return false;
    }

    /**
     * Returns the context from onAttach, which is null before the first attach.
     */
    public Context getMyContext() {
        return context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null from here until the next onCreateView binds them again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter stays attached between onDestroyView and this call, while the view fields
        // are already null.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
