package com.evsadex.perbangan.base;

/**
 * Holds the view that the callbacks report to. BaseActivity and BaseFragment attach their screen
 * to the presenter that getPresenter returns, before initView.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
