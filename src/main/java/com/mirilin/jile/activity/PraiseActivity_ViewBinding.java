/*
 * Assigns PraiseActivity's annotated view fields by id in the constructor and routes clicks on
 * imageBack, linPraise and dialogDownload to the activity's onClick through
 * DebouncingOnClickListener. unbind nulls those fields, removes the listeners, and can succeed
 * only once, because target is cleared on the first call.
 */
package com.mirilin.jile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirilin.jile.R;

public class PraiseActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which makes a second unbind fail.
   */
  private PraiseActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View imageBackView;
  private View linPraiseView;
  private View dialogDownloadView;

  public PraiseActivity_ViewBinding(PraiseActivity target) {
    // With no root given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and it uses the quoted description
    // in the message.
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    view = Utils.findRequiredView(source, R.id.imageBack, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.imageBack, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPraise, "field 'linPraise' and method 'onClick'");
    target.linPraise = Utils.castView(view, R.id.linPraise, "field 'linPraise'", LinearLayout.class);
    linPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qq_qrcode = Utils.findRequiredViewAsType(source, R.id.qq_qrcode, "field 'qq_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialogDownload, "field 'dialogDownload' and method 'onClick'");
    target.dialogDownload = Utils.castView(view, R.id.dialogDownload, "field 'dialogDownload'", LinearLayout.class);
    dialogDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PraiseActivity target = this.target;
    // A second call throws here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imageBack = null;
    target.linPraise = null;
    target.qq_qrcode = null;
    target.dialogDownload = null;
    target.layout_result = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    linPraiseView.setOnClickListener(null);
    linPraiseView = null;
    dialogDownloadView.setOnClickListener(null);
    dialogDownloadView = null;
  }
}
