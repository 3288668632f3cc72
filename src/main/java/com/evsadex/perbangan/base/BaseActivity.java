/*
 * Gives every screen the same start and end. onCreate sets the layout, binds views, looks up
 * optional toolbar views, registers for events if asked, attaches the presenter and colours the
 * status bar. Only then does it call initView, so overrides can use bound views and the presenter.
 * onDestroy undoes the registration, the presenter attachment and the binding. Subclasses choose
 * the behaviour through getLayoutId, getPresenter, isRegisterEvent and initView.
 */
package com.evsadex.perbangan.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evsadex.perbangan.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout of getLayoutId, binds its views, attaches the screen to the presenter of
 * getPresenter, then calls initView. Screens whose layout includes layout_toolbar get the toolbar
 * API below.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Context context;
    /**
     * Both names hold the activity itself, so subclasses may use either one.
     */
    protected Context mContext;
    protected P presenter;
    private Unbinder unbinder;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView barRightText;

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract P getPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        setContentView(getLayoutId(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        // These three stay null when the layout lacks those views, and each toolbar method below
        // checks for that first.
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        barRightText = findViewById(R.id.tv_bar_right);
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        // getPresenter is called once here; the screen is attached only if it implements BaseView,
        // and a screen returning null, like the area picker, skips attaching.
        presenter = getPresenter();
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
        setStatusBar();
        // Called last, after binding and presenter setup.
        initView();
    }

    public void initView() {
    }

    public boolean isRegisterEvent() {
        return false;
    }

    public void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_theme));
        }
    }

    public void setToolbar(int titleRes) {
        setToolbar(getString(titleRes));
    }

    public void setToolbar(String title) {
        // Without the toolbar view, the title is left unset.
        if (toolbar == null) {
            return;
        }
        toolbarTitle.setText(title);
    }

    public void setToolbar(int iconRes, int titleRes) {
        setToolbar(iconRes, getString(titleRes));
    }

    /**
     * The title is set first; without a toolbar, the icon and back handler are skipped too. The
     * arrow calls onBackPressed, so a screen that overrides it, like the area picker stepping up a
     * level, gets that behaviour from the arrow as well.
     */
    public void setToolbar(int iconRes, String title) {
        setToolbar(title);
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationIcon(iconRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setTitleText(int styleRes) {
        if (toolbarTitle != null) {
            toolbarTitle.setTextAppearance(this, styleRes);
        }
    }

    /**
     * Replaces the back handler that setToolbar with an icon installs, so call it after
     * setToolbar.
     */
    public void setOnBackClick(View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(listener);
        }
    }

    public void setBarRightText(String text, View.OnClickListener listener) {
        if (barRightText == null) {
            return;
        }
        barRightText.setText(text);
        barRightText.setOnClickListener(listener);
        // A null listener also turns clickability off, so the text stops reacting to taps.
        barRightText.setClickable(listener != null);
    }

    public void setBarRightTextVisiable(boolean visible) {
        if (barRightText != null) {
            barRightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so isRegisterEvent must answer the same both
        // times.
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // unbinder is null only if binding never happened; the unbind itself works once per
        // binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
