// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: the app's
// text field, which can pass its text changes on to an EditTextWatcher with its own view id.
package com.wdjk.jrweidlib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.wdjk.jrweidlib.listener.EditTextWatcher;

public class JrweidEditText extends AppCompatEditText {

    public JrweidEditText(Context context) {
        super(context);
    }

    public JrweidEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JrweidEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Passes every text change of this field on to watcher, with this field's id. */
    public void setEditTextWatcher(final EditTextWatcher watcher) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                watcher.BeforeTextChanged(getId(), s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watcher.onTextChanged(getId(), s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                watcher.afterChanged(getId(), s);
            }
        });
    }
}
