package com.draratro.jmd.ui.zone.contract;

import android.view.View;

import com.draratro.common.base.BaseModel;
import com.draratro.common.base.BasePresenter;
import com.draratro.common.base.BaseView;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.bean.CommentConfig;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.ralvelix.smartcard.data.PageBean;

import java.util.List;

/**
 * The circle (friend feed) screens: what the presenter hands its view, and what the screens and
 * the post rows ask of the presenter (the rows' and the detail screen's names lead to the
 * presenter's own operations).
 */
public interface CircleZoneContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void setListData(List<CircleItem> list, PageBean pageBean);

        void setOnePublishData(CircleItem item);

        void updateNotReadNewsCount(String avatar, int count);

        void updateEditTextBodyVisible(int visible, CommentConfig config);

        void update2DeleteCircle(String circleId, int circlePosition);

        void update2AddFavorite(int circlePosition, FavortItem item);

        void update2DeleteFavort(int circlePosition, String favortId);

        void update2AddComment(int circlePosition, CommentItem item);

        void update2DeleteComment(int circlePosition, String commentId, int commentPosition);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNotReadNewsCount();

        public abstract void getListData(int page, String keyword);

        public abstract void getFriendsListData(int page, String key, String userId);

        public abstract void deleteCircle(String circleId, int circlePosition);

        public abstract void addFavort(String circleId, String userId, int circlePosition, android.view.View circleView);

        public abstract void deleteFavort(String circleId, String favortId, int circlePosition);

        public abstract void addComment(String content, CommentConfig config);

        public abstract void deleteComment(int circlePosition, String commentId, int commentPosition);

        public abstract void showEditTextBody(CommentConfig config);

        public void loadNews() {
            getNotReadNewsCount();
        }

        public void sendComment(String content, CommentConfig config) {
            addComment(content, config);
        }

        public void showDeleteDialog(String circleId, int circlePosition) {
            deleteCircle(circleId, circlePosition);
        }

        public void praiseCircle(String circleId, String userId, int circlePosition, android.view.View circleView) {
            addFavort(circleId, userId, circlePosition, circleView);
        }

        public void cancelPraise(String circleId, String userId, int circlePosition) {
            deleteFavort(circleId, userId, circlePosition);
        }

        public void showCommentBox(CommentConfig config) {
            showEditTextBody(config);
        }
    }
}
