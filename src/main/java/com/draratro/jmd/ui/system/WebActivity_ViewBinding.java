/*
 * Connects WebActivity's fields and button clicks to the views of its layout, and later removes
 * those connections. The constructor looks up the three required fields, then gives each of the
 * four buttons a debounced listener that calls target.onViewClicked inside instrumentation enter
 * and exit calls. The button views are kept so unbind can remove their listeners and clear the
 * target's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewBack;

  private View viewForward;

  private View viewReload;

  private View viewCopy;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayoutBottom, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    viewBack = view;
    // The debounced listener passes each click to onViewClicked, which uses the view id to choose
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);//统计单击
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();//方法结束
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_button, "method 'onViewClicked'");
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);//统计单击
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();//方法结束
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_button, "method 'onViewClicked'");
    viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);//统计单击
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();//方法结束
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_button, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);//统计单击
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();//方法结束
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A null target means unbind already ran, so the repeated call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding the views after unbinding.
    target.mWebView = null;
    target.pb = null;
    target.linearLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
