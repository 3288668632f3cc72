/*
 * Binds UploadCertificateActivity's four views by id from a source view, using the window's decor
 * view when none is given. Clicks on the certificate image and the submit button are routed to
 * onViewClicked through DebouncingOnClickListener. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind nulls the activity's view fields, removes both
 * listeners and drops target, so a second call throws IllegalStateException.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsadex.perbangan.R;

public class UploadCertificateActivity_ViewBinding implements Unbinder {
  private UploadCertificateActivity target;

  private View certificateView;
  private View submitView;

  public UploadCertificateActivity_ViewBinding(UploadCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadCertificateActivity_ViewBinding(final UploadCertificateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUploadCertificate = Utils.findRequiredViewAsType(source, R.id.tv_upload_certificate, "field 'mTvUploadCertificate'", TextView.class);
    // The certificate image is both a bound field and a click target, so it is fetched untyped
    // first and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'mIvCertificate' and method 'onViewClicked'");
    target.mIvCertificate = Utils.castView(view, R.id.iv_certificate, "field 'mIvCertificate'", ImageView.class);
    certificateView = view;
    // onViewClicked receives the tapped view and switches on its id, so one handler serves both
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'mIvTick'", ImageView.class);
    // The submit button has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUploadCertificate = null;
    target.mIvCertificate = null;
    target.mEtRemarks = null;
    target.mIvTick = null;

    certificateView.setOnClickListener(null);
    certificateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
