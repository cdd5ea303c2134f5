/*
 * Holds and fills the views of one post in a RecyclerView feed. The constructor inflates either an
 * image grid or a link card into a ViewStub, chosen by view type, and looks up the shared views
 * once. bind then fills those views from a CircleItem and sets the click handlers. Handlers send
 * delete, like and comment actions to the presenter, or start activities for profiles, images,
 * link pages and the post detail. bind stores the item, presenter and position in fields that the
 * handlers read at click time, so each tap acts on the most recent bind.
 */
package com.draratro.jmd.zone.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.draratro.common.commonutils.ImageLoaderUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.skinloader.load.SkinManager;
import com.draratro.jmd.R;
import com.draratro.jmd.module.circle.adapter.CommentAdapter;
import com.draratro.jmd.module.circle.adapter.FavortAdapter;
import com.draratro.jmd.span.link.OnSpanClickListener;
import com.draratro.jmd.ui.system.BigImagePagerActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.ui.zone.activity.CircleDetailActivity;
import com.draratro.jmd.ui.zone.activity.CircleZoneActivity;
import com.ralvelix.smartcard.ui.remote.entity.Attach;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.bean.CommentConfig;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.draratro.jmd.ui.zone.presenter.CircleZonePresenter;
import com.draratro.jmd.ui.zone.widget.CommentDialog;
import com.draratro.jmd.ui.zone.widget.CommentListView;
import com.draratro.jmd.ui.zone.widget.ExpandableTextView;
import com.draratro.jmd.ui.zone.widget.FavortListView;
import com.draratro.jmd.ui.zone.widget.MultiImageView;
import com.draratro.jmd.widget.AvatarImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CircleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Time of the last accepted like or unlike tap. It is shared by the like button and the like
     * count, so a tap on either blocks the other for 700 ms.
     */
    private long lastClickTime = 0;
    private Context context;
    private View rootView;
    /**
     * Position of the bound post in the list; passed to the presenter and the detail activity.
     */
    private int circlePosition;
    private CircleZonePresenter presenter;
    private CircleItem item;
    /**
     * Fixed at construction and decides which stub layout was inflated, so the holder can only be
     * bound to posts of the same type. initViews leaves the link fields null for image types and
     * the grid null for type 2.
     */
    private int viewType;
    public AvatarImageView avatarView;
    public TextView nameView;
    public View dividerView;
    public ExpandableTextView contentView;
    public FavortListView favortList;
    public CommentListView commentList;
    public TextView titleView;

    public TextView timeView;
    public TextView deleteView;
    public TextView readCountView;
    public CommentAdapter commentAdapter;
    public FavortAdapter favortAdapter;

    public ImageView likeButton, commentButton, moreButton;
    public LinearLayout commentLayout;
    public TextView favortCountView;
    public TextView commentCountView;

    public ImageView linkImageView;
    public TextView linkTitleView;
    public LinearLayout linkLayout;
    public MultiImageView imageGridView;

    public CircleViewHolder(View itemView, Context context, int viewType) {
        super(itemView);
        this.rootView = itemView;
        this.viewType = viewType;
        this.context = context;
        initViews();
    }

    private void initViews() {
        // A ViewStub can be inflated only once, which is why this runs from the constructor and
        // the type cannot change afterwards.
        ViewStub vs = rootView.findViewById(R.id.vs);

        // view type 2 is a shared link card; every other type shows an image grid
        if (viewType != 2) {
            vs.setLayoutResource(R.layout.include_imagegrid);
            vs.inflate();
            MultiImageView view = rootView.findViewById(R.id.imageGridview);
            if (view != null) {
                imageGridView = view;
            }
        } else {
            vs.setLayoutResource(R.layout.include_link);
            vs.inflate();
            LinearLayout view = rootView.findViewById(R.id.linkLayout);
            if (view != null) {
                linkLayout = view;
                linkImageView = rootView.findViewById(R.id.linkImageView);
                linkTitleView = rootView.findViewById(R.id.linkTitleView);
            }
        }
        avatarView = (AvatarImageView) rootView.findViewById(R.id.avatarView);
        nameView = (TextView) rootView.findViewById(R.id.nameView);
        dividerView = (View) rootView.findViewById(R.id.dividerView);
        contentView = (ExpandableTextView) rootView.findViewById(R.id.contentView);
        titleView = (TextView) rootView.findViewById(R.id.titleView);
        timeView = (TextView) rootView.findViewById(R.id.timeView);
        readCountView = (TextView) rootView.findViewById(R.id.readCountView);
        deleteView = (TextView) rootView.findViewById(R.id.deleteView);
        favortCountView = (TextView) rootView.findViewById(R.id.favortCountView);
        commentCountView = (TextView) rootView.findViewById(R.id.commentCountView);
        commentLayout = rootView.findViewById(R.id.commentLayout);
        likeButton = (ImageView) rootView.findViewById(R.id.likeButton);
        favortList = rootView.findViewById(R.id.favortList);
        moreButton = rootView.findViewById(R.id.more);
        LinearLayout commentGroup = rootView.findViewById(R.id.commentBtn);
        commentList = rootView.findViewById(R.id.commentList);
        // Adapters are created once per holder and stay attached to their lists; bind only
        // replaces their data.
        commentAdapter = new CommentAdapter(context);
        commentButton = rootView.findViewById(R.id.commentButton);
        favortAdapter = new FavortAdapter();
        favortList.setAdapter(favortAdapter);
        commentList.setAdapter(commentAdapter);
        moreButton.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.more));

    }

    public static CircleViewHolder create(Context context, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the root element of the XML are
        // not applied at this point.
        return new CircleViewHolder(LayoutInflater.from(context).inflate(R.layout.circle_item, null), context, viewType);
    }

    /**
     * Fills every view from circleItem and sets the click handlers, with isShowAll deciding
     * whether the whole item opens the post detail. The item's like and comment lists are sorted
     * in place, so later taps look up positions in the sorted order.
     */
    public void bind(final CircleZonePresenter presenter, final CircleItem circleItem, final int circlePosition, boolean isShowAll) {
        // With no presenter or item nothing changes, so a recycled view keeps showing its previous
        // post.
        if (presenter == null || circleItem == null) {
            return;
        }
        this.item = circleItem;
        this.presenter = presenter;
        this.circlePosition = circlePosition;
        final List<FavortItem> criclePraice = item.getCriclePraice();
        final List<CommentItem> cricleContent = item.getCricleContent();
        // Both lists must be non-null; these flags are fixed for this bind and decide which
        // sections below are shown.
        final boolean hasFavort = item.getCriclePraice().size() > 0;
        final boolean hasComment = item.getCricleContent().size() > 0;

        avatarView.loadAvatar(item.getOriginalAvatar(), 2131231142);
        nameView.setText(item.getUuidname());
        timeView.setText(TimeUtil.getfriendTime(item.getrTime()));
        // Missing text is shown as empty, and the view is then hidden just below.
        contentView.setContent((TextUtils.isEmpty(item.getContent())) ? "" : item.getContent(), circlePosition);
        readCountView.setText(context.getString(R.string.reading) + item.getReading());
        contentView.setVisibility((TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE));
        // The delete control shows only when the uuid stored at login equals the author's uuid.
        deleteView.setVisibility((SharedPreferencesUtils.getLoginPreferences("uuid").equals(item.getUuid())) ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (presenter != null) {
                    presenter.showDeleteDialog(item.getId() + "", circlePosition);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (viewType != 2) {
            List<String> list = new ArrayList<>();
            // Only attachments of type 1 become grid images. For example, attachments of types 1,
            // 2, 1 give a grid of two URLs, and a list with none of type 1 hides the grid.
            for (Attach attach : item.getContentUrls()) {
                if (attach.getType() == 1) {
                    list.add(attach.getUrl());
                }
            }
            if (list.size() > 0) {
                imageGridView.setVisibility(View.VISIBLE);
                imageGridView.setList(list);
                final List<String> finalList = list;
                imageGridView.setOnItemClickListener(new MultiImageView.OnImageClickListener() {

                    @Override
                    public void onImageClick(View view, int position) {
                        // The context is cast to Activity, so holders must be created with an
                        // Activity for image taps to work.
                        BigImagePagerActivity.launch((Activity) context, finalList, position);
                    }
                });
            } else {
                imageGridView.setVisibility(View.GONE);
            }
        } else {
            // For a link post, the first attachment's URL field holds a JSON object whose imgStr,
            // title and url keys give the thumbnail, the card title and the page to open.
            HashMap<String, String> urlBean = JSON.parseObject(item.getContentUrls().get(0).getUrl(), HashMap.class);
            String urlImg = urlBean.get("imgStr");
            String urlTitle =urlBean.get("title");
            final String url = urlBean.get("url");
            ImageLoaderUtils.display(context, linkImageView, urlImg);
            linkTitleView.setText(urlTitle);
            linkLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            linkLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    WebActivity.startAction(context, url, true);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // commentLayout is shown for every post; only the lists and counts below depend on the
        // data.
        commentLayout.setVisibility(View.VISIBLE);
        // With neither likes nor comments, both lists are hidden and both counts are blanked
        // rather than showing zero.
        if (!hasFavort && !hasComment) {
            favortList.setVisibility(View.GONE);
            commentList.setVisibility(View.GONE);
            favortCountView.setText("");
            commentCountView.setText("");
        } else {
            if (hasFavort) {
                // A span tap in the like list opens that user's zone. The position indexes
                // criclePraice after the in-place sort below, which is the order the adapter
                // shows.
                favortList.setSpanClickListener(new OnSpanClickListener() {

                    @Override
                    public void onSpanClick(int position) {
                        Intent intent = new Intent(context, CircleZoneActivity.class);
                        intent.putExtra("person", false);
                        intent.putExtra("uuid", criclePraice.get(position).getUuid());
                        intent.putExtra("nickname", criclePraice.get(position).getUuidname());
                        intent.putExtra("avatar", criclePraice.get(position).getOriginalAvatar());
                        context.startActivity(intent);
                    }
                });
                // Sorts the item's own list in place using FavortItem's natural ordering, so the
                // stored item is reordered too.
                Collections.sort(criclePraice);
                favortAdapter.setData(criclePraice);
                favortAdapter.refresh();
                favortList.setVisibility(View.VISIBLE);
                favortCountView.setText(String.valueOf(criclePraice.size()));
            } else {
                favortList.setVisibility(View.GONE);
                favortCountView.setText("");
            }
            if (hasComment) {
                // Tapping your own comment opens the comment dialog; tapping anyone else's opens a
                // reply box addressed to that comment's author.
                commentList.setOnItemClick(new CommentListView.OnItemClickListener() {

                    @Override
                    public void onItemClick(int commentPosition) {
                        CommentItem commentItem = cricleContent.get(commentPosition);
                        if (SharedPreferencesUtils.getLoginPreferences("uuid").equals(commentItem.getUuid())) {
                            CommentDialog dialog = new CommentDialog(context, presenter, commentItem, circlePosition, commentPosition);
                            dialog.show();
                        } else if (presenter != null) {
                            // A reply config carries the post id and author, plus the target
                            // comment's author uuid, name and id, along with both positions.
                            CommentConfig config = new CommentConfig();
                            config.circlePosition = circlePosition;
                            config.commentPosition = commentPosition;
                            config.commentType = CommentConfig.Type.REPLY;
                            config.setPublishId(item.getId() + "");
                            config.setPublishUserId(item.getUuid());
                            config.setId(commentItem.getUuid());
                            config.setName(commentItem.getUuidname());
                            config.setItemId(commentItem.getId());
                            presenter.showCommentBox(config);
                        }
                    }
                });
                // A long press opens the dialog for any comment, whoever wrote it.
                commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {

                    @Override
                    public void onItemLongClick(int commentPosition) {
                        CommentItem item = cricleContent.get(commentPosition);
                        CommentDialog dialog = new CommentDialog(context, presenter, item, circlePosition, commentPosition);
                        dialog.show();
                    }
                });
                // Set before sorting, since sorting does not change the size.
                commentCountView.setText(String.valueOf(cricleContent.size()));
                Collections.sort(cricleContent);
                commentAdapter.setData(cricleContent);
                commentAdapter.refresh();
                commentList.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setText("");
                commentList.setVisibility(View.GONE);
            }
        }
        // The divider shows only when both lists are visible.
        dividerView.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);
        // Both the comment count and the comment layout open a box for a new top-level comment on
        // the post.
        commentCountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onCommentAction(item.getId() + "", item.getUuid(), circlePosition);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onCommentAction(item.getId() + "", item.getUuid(), circlePosition);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A non-empty favort id means the current user already likes the post, so the tap cancels.
        // The choice is passed on as the localized cancel or like string.
        likeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!TextUtils.isEmpty(item.getCurUserFavortId())) {
                    onFavortAction(item.getId() + "", item.getUuid(), circlePosition, context.getString(R.string.cancel), v);
                } else {
                    onFavortAction(item.getId() + "", item.getUuid(), circlePosition, context.getString(R.string.like), v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        favortCountView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!TextUtils.isEmpty(item.getCurUserFavortId())) {
                    onFavortAction(item.getId() + "", item.getUuid(), circlePosition, context.getString(R.string.cancel), v);
                } else {
                    onFavortAction(item.getId() + "", item.getUuid(), circlePosition, context.getString(R.string.like), v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The avatar opens the author's zone.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(context, CircleZoneActivity.class);
                intent.putExtra("person", false);
                intent.putExtra("uuid", item.getUuid());
                intent.putExtra("nickname", item.getUuidname());
                intent.putExtra("avatar", item.getOriginalAvatar());
                context.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        titleView.setVisibility(View.GONE);
        // Only when isShowAll is set does the clickable area open the detail screen. The item goes
        // as an extra, so CircleItem must be Serializable or Parcelable, and the position is read
        // from the field at tap time.
        if(isShowAll){
            getClickableArea().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(context, CircleDetailActivity.class);
                    intent.putExtra("circle", item);
                    intent.putExtra("position", CircleViewHolder.this.circlePosition);
                    context.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // The like icon is set only here, from the favort id at bind time, so it changes only when
        // the post is bound again.
        if (!TextUtils.isEmpty(circleItem.getCurUserFavortId())) {
            likeButton.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_praised));
        } else {
            likeButton.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_praise));
        }
        commentButton.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.ic_comment_white));
    }

    /**
     * Sends a like or unlike to the presenter unless the last accepted tap was under 700 ms ago.
     * Only accepted taps move lastClickTime: with one accepted at 1000, a tap at 1500 is dropped,
     * and one at 1750 passes because 750 is not below 700. The time is recorded even when there is
     * no presenter.
     */
    private void onFavortAction(String circleId, String uuid, int circlePosition, final String todo, View v) {
        // ignore repeated taps within 700 ms
        if (System.currentTimeMillis() - lastClickTime < 700L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (presenter != null) {
            if (context.getString(R.string.like).equals(todo)) {
                presenter.praiseCircle(circleId, uuid, circlePosition, v);
            } else {
                presenter.cancelPraise(circleId, uuid, circlePosition);
            }
        }
    }

    /**
     * Opens a box for a new public comment on the post, with no comment position; does nothing
     * without a presenter.
     */
    private void onCommentAction(String circleId, String uuid, int circlePosition) {
        if (presenter != null) {
            CommentConfig config = new CommentConfig();
            config.circlePosition = circlePosition;
            config.commentType = CommentConfig.Type.PUBLIC;
            config.setPublishId(circleId);
            config.setPublishUserId(uuid);
            presenter.showCommentBox(config);
        }
    }

    /**
     * Looked up on every call; returns null if the inflated layout has no view with that id.
     */
    public View getClickableArea() {
        return rootView.findViewById(R.id.clickableArea);
    }
}
