/*
 * Wires the views of GroupDetailActivity's layout into that activity's fields and sends ten of
 * them to its single onViewClicked handler. The constructor looks up each view in the source view
 * by resource id and casts it to the field's type. For clickable views it also keeps the View in a
 * private field and attaches a debouncing click listener. unbind undoes this: it drops the target
 * first, so a second call fails, then nulls every bound field and detaches each stored listener.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

import io.rong.imkit.model.RongGridView;
import io.rong.imkit.widget.AsyncImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that null to mark the
   * binding as already cleared.
   */
  private GroupDetailActivity target;

  /**
   * This field and the nine View fields below it hold each view that got a click listener. Several
   * of those views have no field on the activity, such as the announcement and notice rows. unbind
   * needs these references to remove the listeners, which hold the target.
   */
  private View viewGroupMemberSizeItem;

  private View viewSearchChattingRecords;

  private View viewGroupHeader;

  private View viewGroupPort;

  private View viewGroupClean;

  private View viewGroupQuit;

  private View viewGroupDismiss;

  private View viewGroupAnnouncement;

  private View viewGroupNameClickArea;

  private View viewGroupNotice;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its message,
    // when source has no view with that id or the view is not of the given class. A layout
    // mismatch therefore fails here at bind time rather than later as a null.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", RongGridView.class);
    target.groupMemberSize = Utils.findRequiredViewAsType(source, R.id.group_member_size, "field 'groupMemberSize'", TextView.class);
    // A view that has both a field and a listener is fetched untyped first. The same View is then
    // cast into the field and kept for unbind, and the description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.group_member_size_item, "field 'groupMemberSizeItem' and method 'onViewClicked'");
    target.groupMemberSizeItem = Utils.castView(view, R.id.group_member_size_item, "field 'groupMemberSizeItem'", RelativeLayout.class);
    viewGroupMemberSizeItem = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a double tap on any bound view reaches onViewClicked once.
    // p0 is the tapped view, which lets one handler serve all ten views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupMemberOnlinestatus = Utils.findRequiredViewAsType(source, R.id.tv_group_member_onlinestatus, "field 'tvGroupMemberOnlinestatus'", TextView.class);
    target.groupMemberOnlineStatus = Utils.findRequiredViewAsType(source, R.id.group_member_online_status, "field 'groupMemberOnlineStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_ll_search_chatting_records, "field 'acLlSearchChattingRecords' and method 'onViewClicked'");
    target.acLlSearchChattingRecords = Utils.castView(view, R.id.ac_ll_search_chatting_records, "field 'acLlSearchChattingRecords'", LinearLayout.class);
    viewSearchChattingRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_header, "field 'groupHeader' and method 'onViewClicked'");
    target.groupHeader = Utils.castView(view, R.id.group_header, "field 'groupHeader'", AsyncImageView.class);
    viewGroupHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_port, "field 'llGroupPort' and method 'onViewClicked'");
    target.llGroupPort = Utils.castView(view, R.id.ll_group_port, "field 'llGroupPort'", LinearLayout.class);
    viewGroupPort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.llGroupName = Utils.findRequiredViewAsType(source, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    target.acLlGroupAnnouncementDivider = Utils.findRequiredViewAsType(source, R.id.ac_ll_group_announcement_divider, "field 'acLlGroupAnnouncementDivider'", LinearLayout.class);
    target.groupAnnouncement = Utils.findRequiredViewAsType(source, R.id.group_Announcement, "field 'groupAnnouncement'", LinearLayout.class);
    // The two switches are bound as plain fields; no listener is attached to them here.
    target.sw_no_disturb = Utils.findRequiredViewAsType(source, R.id.sw_no_disturb, "field 'sw_no_disturb'", Switch.class);
    target.sw_top = Utils.findRequiredViewAsType(source, R.id.sw_top, "field 'sw_top'", Switch.class);
    view = Utils.findRequiredView(source, R.id.group_clean, "field 'groupClean' and method 'onViewClicked'");
    target.groupClean = Utils.castView(view, R.id.group_clean, "field 'groupClean'", LinearLayout.class);
    viewGroupClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_quit, "field 'groupQuit' and method 'onViewClicked'");
    target.groupQuit = Utils.castView(view, R.id.group_quit, "field 'groupQuit'", Button.class);
    viewGroupQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_dismiss, "field 'groupDismiss' and method 'onViewClicked'");
    target.groupDismiss = Utils.castView(view, R.id.group_dismiss, "field 'groupDismiss'", Button.class);
    viewGroupDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.group_mark = Utils.findRequiredViewAsType(source, R.id.group_mark, "field 'group_mark'", TextView.class);
    target.group_notice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'group_notice'", TextView.class);
    // This row and the two below it are bound only for their click listeners; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ac_ll_group_announcement, "method 'onViewClicked'");
    viewGroupAnnouncement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up by a literal resource id rather than an R.id constant, so the id must
    // match the layout the activity inflates.
    view = Utils.findRequiredView(source, 2131296790, "method 'onViewClicked'");
    viewGroupNameClickArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "method 'onViewClicked'");
    viewGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call fails with IllegalStateException, because target is cleared before anything
   * else.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // stays alive. Any later read of these fields in the activity sees null.
    target.gridview = null;
    target.groupMemberSize = null;
    target.groupMemberSizeItem = null;
    target.tvGroupMemberOnlinestatus = null;
    target.groupMemberOnlineStatus = null;
    target.acLlSearchChattingRecords = null;
    target.groupHeader = null;
    target.llGroupPort = null;
    target.groupName = null;
    target.llGroupName = null;
    target.acLlGroupAnnouncementDivider = null;
    target.groupAnnouncement = null;
    target.sw_no_disturb = null;
    target.sw_top = null;
    target.groupClean = null;
    target.groupQuit = null;
    target.groupDismiss = null;
    target.group_mark = null;
    target.group_notice = null;

    // Each listener captures target, so clearing the listener breaks the reference from the view
    // back to the activity. The stored view reference is then dropped as well.
    viewGroupMemberSizeItem.setOnClickListener(null);
    viewGroupMemberSizeItem = null;
    viewSearchChattingRecords.setOnClickListener(null);
    viewSearchChattingRecords = null;
    viewGroupHeader.setOnClickListener(null);
    viewGroupHeader = null;
    viewGroupPort.setOnClickListener(null);
    viewGroupPort = null;
    viewGroupClean.setOnClickListener(null);
    viewGroupClean = null;
    viewGroupQuit.setOnClickListener(null);
    viewGroupQuit = null;
    viewGroupDismiss.setOnClickListener(null);
    viewGroupDismiss = null;
    viewGroupAnnouncement.setOnClickListener(null);
    viewGroupAnnouncement = null;
    viewGroupNameClickArea.setOnClickListener(null);
    viewGroupNameClickArea = null;
    viewGroupNotice.setOnClickListener(null);
    viewGroupNotice = null;
  }
}
