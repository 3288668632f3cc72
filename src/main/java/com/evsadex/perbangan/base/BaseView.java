package com.evsadex.perbangan.base;

/**
 * What a presenter reports to its screen: before a request, its result or failure, and after it.
 */
public interface BaseView {

    void loadBefore(int type);

    void loadSuccess(Object object);

    void loadFailed(String message);

    void loadAfter();
}
