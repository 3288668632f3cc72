// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: text changes
// of a JrweidEditText, passed on with the field's view id (see JrweidEditText.setEditTextWatcher).
package com.wdjk.jrweidlib.listener;

import android.text.Editable;

public interface EditTextWatcher {

    void BeforeTextChanged(int viewId, CharSequence s, int start, int count, int after);

    void onTextChanged(int viewId, CharSequence s, int start, int before, int count);

    void afterChanged(int viewId, Editable s);
}
