/*
 * Connects a Chip8ADetailFragment to its views and click handling, then undoes both. The
 * constructor finds each required view by id in the source hierarchy, casts it to TextView or
 * ClearEditText, and assigns it to the fragment's field. For the 27 clickable views (allRead plus
 * a write and a lock view for each of 13 pages), it also keeps the view in a private field and
 * attaches a debouncing listener that calls target.onViewClicked. unbind may run only once: it
 * clears the fragment's fields, removes every listener and drops the kept views.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

/**
 * An instance lives from binding until unbind; between those points it holds the fragment and the
 * 27 clickable views.
 */
public class Chip8ADetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null as "already cleared" and
   * throws.
   */
  private Chip8ADetailFragment target;

  /**
   * Holds the allRead view, so unbind can still reach it to remove the listener after the
   * fragment's allRead field has been set to null.
   */
  private View view2131296324;

  /**
   * view2131296878 and view2131296877 hold page 1's write and lock views; each following pair is
   * filled the same way for the next page, in the order the constructor assigns them.
   */
  private View view2131296878;

  private View view2131296877;

  private View view2131296880;

  private View view2131296879;

  private View view2131296882;

  private View view2131296881;

  private View view2131296884;

  private View view2131296883;

  private View view2131296886;

  private View view2131296885;

  private View view2131296888;

  private View view2131296887;

  private View view2131296890;

  private View view2131296889;

  private View view2131296892;

  private View view2131296891;

  private View view2131296894;

  private View view2131296893;

  /**
   * From here to view2131296875 the fields hold pages 10 to 13, again write view first and lock
   * view second, as the constructor's assignments show.
   */
  private View view2131296870;

  private View view2131296869;

  private View view2131296872;

  private View view2131296871;

  private View view2131296874;

  private View view2131296873;

  private View view2131296876;

  private View view2131296875;

  /**
   * Must run on the UI thread. If any lookup fails, the exception stops the constructor, but the
   * fields and listeners set before that point stay in place.
   */
  @UiThread
  public Chip8ADetailFragment_ViewBinding(final Chip8ADetailFragment target, View source) {
    // unbind reads this field, while the anonymous listeners capture the final parameter directly.
    this.target = target;

    // Scratch reference reused for each clickable view; it is found, cast, stored and given a
    // listener before the next view is looked up.
    View view;
    // The six header views only display data: they are found and cast, and get no listener.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    // The description names both the field and the handler method, so a missing allRead id gives
    // an error message that points to both.
    view = Utils.findRequiredView(source, R.id.allRead, "field 'allRead' and method 'onViewClicked'");
    // castView rejects a view that is not a TextView, so a layout change to another widget type
    // fails here, not later in the fragment.
    target.allRead = Utils.castView(view, R.id.allRead, "field 'allRead'", TextView.class);
    // The view is also kept on the binding because the fragment's field is cleared before the
    // listeners are removed in unbind.
    view2131296324 = view;
    // DebouncingOnClickListener drops a quick repeat click, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Since all 27 listeners call this one
        // method, the view argument is the only way to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Page 1's input is a ClearEditText and gets no listener; only the write and lock views next
    // to it respond to clicks.
    target.tvPage1 = Utils.findRequiredViewAsType(source, R.id.tvPage1, "field 'tvPage1'", ClearEditText.class);
    // Page 1's write view: found, cast to TextView, kept in view2131296878, then given a listener.
    view = Utils.findRequiredView(source, R.id.p1Write, "field 'p1Write' and method 'onViewClicked'");
    target.p1Write = Utils.castView(view, R.id.p1Write, "field 'p1Write'", TextView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Page 1's lock view follows the same steps and is kept in view2131296877.
    view = Utils.findRequiredView(source, R.id.p1Lock, "field 'p1Lock' and method 'onViewClicked'");
    target.p1Lock = Utils.castView(view, R.id.p1Lock, "field 'p1Lock'", TextView.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pages 2 to 13 repeat the same three steps: bind the ClearEditText input, then the write view
    // with its listener, then the lock view with its listener.
    target.tvPage2 = Utils.findRequiredViewAsType(source, R.id.tvPage2, "field 'tvPage2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p2Write, "field 'p2Write' and method 'onViewClicked'");
    target.p2Write = Utils.castView(view, R.id.p2Write, "field 'p2Write'", TextView.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p2Lock, "field 'p2Lock' and method 'onViewClicked'");
    target.p2Lock = Utils.castView(view, R.id.p2Lock, "field 'p2Lock'", TextView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Page 3; its write and lock views go into view2131296882 and view2131296881.
    target.tvPage3 = Utils.findRequiredViewAsType(source, R.id.tvPage3, "field 'tvPage3'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p3Write, "field 'p3Write' and method 'onViewClicked'");
    target.p3Write = Utils.castView(view, R.id.p3Write, "field 'p3Write'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p3Lock, "field 'p3Lock' and method 'onViewClicked'");
    target.p3Lock = Utils.castView(view, R.id.p3Lock, "field 'p3Lock'", TextView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage4 = Utils.findRequiredViewAsType(source, R.id.tvPage4, "field 'tvPage4'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p4Write, "field 'p4Write' and method 'onViewClicked'");
    target.p4Write = Utils.castView(view, R.id.p4Write, "field 'p4Write'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p4Lock, "field 'p4Lock' and method 'onViewClicked'");
    target.p4Lock = Utils.castView(view, R.id.p4Lock, "field 'p4Lock'", TextView.class);
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage5 = Utils.findRequiredViewAsType(source, R.id.tvPage5, "field 'tvPage5'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p5Write, "field 'p5Write' and method 'onViewClicked'");
    target.p5Write = Utils.castView(view, R.id.p5Write, "field 'p5Write'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p5Lock, "field 'p5Lock' and method 'onViewClicked'");
    target.p5Lock = Utils.castView(view, R.id.p5Lock, "field 'p5Lock'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Page 6; its write and lock views go into view2131296888 and view2131296887.
    target.tvPage6 = Utils.findRequiredViewAsType(source, R.id.tvPage6, "field 'tvPage6'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p6Write, "field 'p6Write' and method 'onViewClicked'");
    target.p6Write = Utils.castView(view, R.id.p6Write, "field 'p6Write'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p6Lock, "field 'p6Lock' and method 'onViewClicked'");
    target.p6Lock = Utils.castView(view, R.id.p6Lock, "field 'p6Lock'", TextView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage7 = Utils.findRequiredViewAsType(source, R.id.tvPage7, "field 'tvPage7'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p7Write, "field 'p7Write' and method 'onViewClicked'");
    target.p7Write = Utils.castView(view, R.id.p7Write, "field 'p7Write'", TextView.class);
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p7Lock, "field 'p7Lock' and method 'onViewClicked'");
    target.p7Lock = Utils.castView(view, R.id.p7Lock, "field 'p7Lock'", TextView.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage8 = Utils.findRequiredViewAsType(source, R.id.tvPage8, "field 'tvPage8'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p8Write, "field 'p8Write' and method 'onViewClicked'");
    target.p8Write = Utils.castView(view, R.id.p8Write, "field 'p8Write'", TextView.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p8Lock, "field 'p8Lock' and method 'onViewClicked'");
    target.p8Lock = Utils.castView(view, R.id.p8Lock, "field 'p8Lock'", TextView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage9 = Utils.findRequiredViewAsType(source, R.id.tvPage9, "field 'tvPage9'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p9Write, "field 'p9Write' and method 'onViewClicked'");
    target.p9Write = Utils.castView(view, R.id.p9Write, "field 'p9Write'", TextView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p9Lock, "field 'p9Lock' and method 'onViewClicked'");
    target.p9Lock = Utils.castView(view, R.id.p9Lock, "field 'p9Lock'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Page 10's views are kept in view2131296870 and view2131296869. The steps are the same as on
    // earlier pages; only the storage fields change.
    target.tvPage10 = Utils.findRequiredViewAsType(source, R.id.tvPage10, "field 'tvPage10'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p10Write, "field 'p10Write' and method 'onViewClicked'");
    target.p10Write = Utils.castView(view, R.id.p10Write, "field 'p10Write'", TextView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p10Lock, "field 'p10Lock' and method 'onViewClicked'");
    target.p10Lock = Utils.castView(view, R.id.p10Lock, "field 'p10Lock'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage11 = Utils.findRequiredViewAsType(source, R.id.tvPage11, "field 'tvPage11'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p11Write, "field 'p11Write' and method 'onViewClicked'");
    target.p11Write = Utils.castView(view, R.id.p11Write, "field 'p11Write'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p11Lock, "field 'p11Lock' and method 'onViewClicked'");
    target.p11Lock = Utils.castView(view, R.id.p11Lock, "field 'p11Lock'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPage12 = Utils.findRequiredViewAsType(source, R.id.tvPage12, "field 'tvPage12'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p12Write, "field 'p12Write' and method 'onViewClicked'");
    target.p12Write = Utils.castView(view, R.id.p12Write, "field 'p12Write'", TextView.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p12Lock, "field 'p12Lock' and method 'onViewClicked'");
    target.p12Lock = Utils.castView(view, R.id.p12Lock, "field 'p12Lock'", TextView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Page 13 is the last block. Once its lock listener is set, all 46 fragment fields are
    // assigned.
    target.tvPage13 = Utils.findRequiredViewAsType(source, R.id.tvPage13, "field 'tvPage13'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.p13Write, "field 'p13Write' and method 'onViewClicked'");
    target.p13Write = Utils.castView(view, R.id.p13Write, "field 'p13Write'", TextView.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.p13Lock, "field 'p13Lock' and method 'onViewClicked'");
    target.p13Lock = Utils.castView(view, R.id.p13Lock, "field 'p13Lock'", TextView.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Last of the 27 listeners; each one has a matching removal in unbind.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners set above
   * are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the fragment's fields can still be cleared after this.target
    // is set to null.
    Chip8ADetailFragment target = this.target;
    // A second call to unbind fails here, before anything is touched, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, a retry reports the bindings as cleared
    // instead of running again.
    this.target = null;

    // Every field the constructor set is nulled, 46 in all, so the fragment no longer holds views
    // from a hierarchy that is being torn down.
    target.tvChipName = null;
    target.tvpCfType = null;
    target.tvId = null;
    target.tvBrand = null;
    target.tvStatus = null;
    target.tvKey = null;
    // allRead is nulled along with the display fields; its listener is removed below through the
    // kept view.
    target.allRead = null;
    target.tvPage1 = null;
    target.p1Write = null;
    target.p1Lock = null;
    target.tvPage2 = null;
    target.p2Write = null;
    target.p2Lock = null;
    target.tvPage3 = null;
    target.p3Write = null;
    target.p3Lock = null;
    target.tvPage4 = null;
    target.p4Write = null;
    target.p4Lock = null;
    target.tvPage5 = null;
    target.p5Write = null;
    target.p5Lock = null;
    target.tvPage6 = null;
    target.p6Write = null;
    target.p6Lock = null;
    target.tvPage7 = null;
    target.p7Write = null;
    target.p7Lock = null;
    target.tvPage8 = null;
    target.p8Write = null;
    target.p8Lock = null;
    target.tvPage9 = null;
    target.p9Write = null;
    target.p9Lock = null;
    target.tvPage10 = null;
    target.p10Write = null;
    target.p10Lock = null;
    target.tvPage11 = null;
    target.p11Write = null;
    target.p11Lock = null;
    target.tvPage12 = null;
    target.p12Write = null;
    target.p12Lock = null;
    target.tvPage13 = null;
    target.p13Write = null;
    target.p13Lock = null;

    // Listeners are removed through the kept views, since the fragment's own fields are null by
    // now.
    view2131296324.setOnClickListener(null);
    // Each kept view is dropped right after its listener is removed, so the binding holds no views
    // once unbind returns.
    view2131296324 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296875.setOnClickListener(null);
    // After this line, no view bound here still calls onViewClicked.
    view2131296875 = null;
  }
}
