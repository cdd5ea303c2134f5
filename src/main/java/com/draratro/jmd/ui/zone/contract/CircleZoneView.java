package com.draratro.jmd.ui.zone.contract;

import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.bean.CommentConfig;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.ralvelix.smartcard.data.PageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle screen (the feed, a post's detail) as it names the presenter's results; the contract's
 * names lead to these.
 */
public interface CircleZoneView extends CircleZoneContract.View {
    void showMessage(String msg, int code);

    void onCircleDeleted(String circleId, int position);

    void showCircles(List<CircleItem> list, PageBean pageBean);

    void addCircle(CircleItem item);

    void addFavort(int circlePosition, FavortItem item);

    void removeFavort(int circlePosition, String favortId);

    void addComment(int circlePosition, CommentItem item);

    void deleteComment(int circlePosition, String commentId, int commentPosition);

    void showCommentBox(int visible, CommentConfig commentConfig);

    @Override
    default void setListData(List<CircleItem> list, PageBean pageBean) {
        showCircles(list == null ? new ArrayList<CircleItem>() : list, pageBean);
    }

    @Override
    default void setOnePublishData(CircleItem item) {
        addCircle(item);
    }

    @Override
    default void updateNotReadNewsCount(String avatar, int count) {
    }

    @Override
    default void updateEditTextBodyVisible(int visible, CommentConfig config) {
        showCommentBox(visible, config);
    }

    @Override
    default void update2DeleteCircle(String circleId, int circlePosition) {
        onCircleDeleted(circleId, circlePosition);
    }

    @Override
    default void update2AddFavorite(int circlePosition, FavortItem item) {
        addFavort(circlePosition, item);
    }

    @Override
    default void update2DeleteFavort(int circlePosition, String favortId) {
        removeFavort(circlePosition, favortId);
    }

    @Override
    default void update2AddComment(int circlePosition, CommentItem item) {
        addComment(circlePosition, item);
    }

    @Override
    default void update2DeleteComment(int circlePosition, String commentId, int commentPosition) {
        deleteComment(circlePosition, commentId, commentPosition);
    }
}
