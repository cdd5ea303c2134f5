package com.draratro.jmd.ui.zone.presenter;

import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralvelix.smartcard.data.PageBean;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppConstant;
import com.draratro.jmd.ui.zone.bean.CircleItem;
import com.draratro.jmd.ui.zone.bean.CommentConfig;
import com.draratro.jmd.ui.zone.bean.CommentItem;
import com.draratro.jmd.ui.zone.bean.FavortItem;
import com.draratro.jmd.ui.zone.bean.New;
import com.draratro.jmd.ui.zone.bean.NewList;
import com.draratro.jmd.ui.zone.contract.CircleZoneContract;
import com.draratro.jmd.ui.zone.widget.GoodView;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.MDAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Presenter for the circle feed: loads own and friends' posts, handles likes, comments and
 * deletes, and pushes results into mView. Each request shows the loading view and stops it in
 * every callback.
 */
public class CircleZonePresenter extends CircleZoneContract.Presenter {

    private GoodView mGoodView;
    MDAlertDialog mdAlertDialog;

    @Override
    public void onStart() {
        super.onStart();

        // Listens for newly published posts so the feed can add one without reloading; null
        // messages are ignored.
        mRxManage.on(AppConstant.ZONE_PUBLISH_ADD, new Action1<CircleItem>() {      //添加圈子成功
            @Override
            public void call(CircleItem message) {

                if (message != null)
                    mView.setOnePublishData(message);
            }
        });

    }


    @Override
    public void getNotReadNewsCount() {

        JMDHttpClient.getCricleNews(new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                // Only response code 6112 is handled; any other code, and any error or failure,
                // leaves the unread count unchanged.
                if (response.getError_code() == 6112) {
                    NewList newsList = JSON.parseObject(response.getContentData().toString(), NewList.class);
                    List<New> list = new ArrayList<>();
                    // Either list in the response may be null, so each is added only when present.
                    if (newsList.getCricleContentBasices() != null) {
                        list.addAll(newsList.getCricleContentBasices());
                    }
                    if (newsList.getCriclePraiceEBasices() != null) {
                        list.addAll(newsList.getCriclePraiceEBasices());
                    }
                    if (list.size() > 0) {
                        // Sorts by New's own ordering, so list.get(0) below is the first item in
                        // that order and supplies the avatar shown.
                        Collections.sort(list);
                    }
                    int unReadCount = 0;
                    // "Unread" is kept as a string. A missing or unparsable value counts as 0
                    // rather than failing the update.
                    try {
                        unReadCount = Integer.parseInt(SharedPreferencesUtils.getLoginPreferences("Unread"));
                    } catch (Exception e) {

                    }
                    //未读消息数
                    if (list.size() > 0) {
                        // New items are added to the stored total rather than replacing it. For
                        // example, a stored "3" plus 2 new items saves "5".
                        unReadCount += list.size();
                        SharedPreferencesUtils.saveLoginPreferences("Unread", unReadCount + "");
                        SharedPreferencesUtils.saveLoginPreferences("newsAvatar", list.get(0).getOriginalAvatar());
                        mView.updateNotReadNewsCount(list.get(0).getOriginalAvatar(), unReadCount);
                    } else {
                        // With nothing new, the last saved avatar is shown with the unchanged
                        // count.
                        mView.updateNotReadNewsCount(SharedPreferencesUtils.getLoginPreferences("newsAvatar"), unReadCount);
                    }
                }


            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse response) {

            }
        });
    }

    /**
     * 设置列表数据
     *
     * @param page
     */
    @Override
    public void getListData(final int page, String keyword) {
        // The spinner is shown only for the first page (0), so loading later pages stays quiet.
        if (page == 0)
            mView.showLoading(mContext.getString(R.string.loading));
        JMDHttpClient.getMyCricleList(page, keyword, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                mView.stopLoading();
                PageBean pageBean = new PageBean();
                if (5000 == response.getError_code()) {

                    List<CircleItem> list = JSON.parseArray(response.getContentData().toString(), CircleItem.class);
                    if (null != list && list.size() > 0) {
                        // The next-page cursor is the last item's id, set only when a full page of
                        // 5 came back. A shorter page or a non-positive id sets 0, which ends
                        // paging. An empty or null list leaves the PageBean as newly constructed.
                        if (list.get(list.size() - 1).getId() > 0 && list.size() == 5) {
                            pageBean.setPage(list.get(list.size() - 1).getId());
                        } else {
                            pageBean.setPage(0);
                        }
                    }

                    mView.setListData(list, pageBean);

                } else {
                    // Any code other than 5000 clears the page cursor and passes a null list.
                    pageBean.setPage(0);
                    mView.setListData(null, pageBean);
                }
            }

            @Override
            public void onError(Exception e) {
                if (mView != null) {
                    mView.stopLoading();
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }
        });
    }

    /**
     * 设置他人列表数据
     *
     * @param page
     * @param key
     * @param userId
     */
    @Override
    public void getFriendsListData(int page, String key, String userId) {
        // Unlike getListData, pages 0 and 1 both count as first here.
        if (page <= 1)
            mView.showLoading(mContext.getString(R.string.loading));
        JMDHttpClient.lookFriendsCricle(page, key, userId, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                mView.stopLoading();
                PageBean pageBean = new PageBean();
                if (5000 == response.getError_code()) {

                    List<CircleItem> list = JSON.parseArray(response.getContentData().toString(), CircleItem.class);
                    if (null != list && list.size() > 0) {
                        // Same cursor rule as getListData: the last id only after exactly 5 items,
                        // otherwise 0.
                        if (list.get(list.size() - 1).getId() > 0 && list.size() == 5) {
                            pageBean.setPage(list.get(list.size() - 1).getId());
                        } else {
                            pageBean.setPage(0);
                        }
                    }
                    mView.setListData(list, pageBean);

                } else {
                    pageBean.setPage(0);
                    mView.setListData(null, pageBean);
                }
            }

            @Override
            public void onError(Exception e) {
                mView.stopLoading();
            }

            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }
        });
    }

    /***
     * 删除动态
     *
     * @param circleId
     * @param circlePosition
     */
    @Override
    public void deleteCircle(String circleId, int circlePosition) {

        // Asks for confirmation first; nothing is sent unless the right button is pressed.
        mdAlertDialog =
                new MDAlertDialog.Builder(mContext).setHeight(0.25f).setWidth(0.7f)
                        .setTitleVisible(true).setTitleText(mContext.getString(R.string.tip))
                        .setTitleTextColor(R.color.black_light)
                        .setContentText(mContext.getString(R.string.delect_circle_tip))
                        .setContentTextColor(R.color.black_light)
                        .setLeftButtonText(mContext.getString(R.string.no_delect))
                        .setLeftButtonTextColor(R.color.black_light)
                        .setRightButtonText(mContext.getString(R.string.delect))
                        .setRightButtonTextColor(R.color.gray).setTitleTextSize(16)
                        .setContentTextSize(14).setButtonTextSize(14).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        mView.showLoading(mContext.getString(R.string.loading));
                        JMDHttpClient.delectCricle(circleId, new AbsCallback<JMDResponse>() {
                            @Override
                            public void onSuccess(JMDResponse response) {
                                mView.stopLoading();
                                // Only response code 5004 removes the post from the view; any
                                // other code leaves it in place.
                                if (response.getError_code() == 5004) {
                                    mView.update2DeleteCircle(circleId, circlePosition);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                mView.stopLoading();
                            }

                            @Override
                            public void onFail(JMDResponse response) {
                                mView.stopLoading();
                            }
                        });
                    }
                }).build();

        mdAlertDialog.show();
    }

    /**
     * 点赞
     *
     * @param circleId
     * @param userId
     * @param circlePosition
     * @param circleView
     */
    @Override
    public void addFavort(String circleId, String userId, final int circlePosition, View circleView) {
        mView.showLoading(mContext.getString(R.string.loading));

        JMDHttpClient.praiseCricle(circleId, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                mView.stopLoading();
                if (6105 == response.getError_code()) {
                    // Created once and reused for later likes.
                    if (mGoodView == null)
                        mGoodView = new GoodView(mContext);

                    mGoodView.setImage(R.drawable.dianzan);
                    mGoodView.show(circleView);
                    // The like is built from the locally stored uuid and nickName, not from the
                    // response.
                    FavortItem favortItem = new FavortItem(circleId,
                            SharedPreferencesUtils.getLoginPreferences("uuid"),
                            SharedPreferencesUtils.getLoginPreferences("nickName"));

                    mView.update2AddFavorite(circlePosition, favortItem);

                }
            }

            @Override
            public void onError(Exception e) {
                mView.stopLoading();
            }

            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void deleteFavort(String circleId, String favortId, final int circlePosition) {

        mView.showLoading(mContext.getString(R.string.loading));
        // Sends the same praiseCricle request as addFavort. The response code decides the outcome:
        // only 6106 removes the like here.
        JMDHttpClient.praiseCricle(circleId, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                mView.stopLoading();
                if (6106 == response.getError_code())
                    mView.update2DeleteFavort(circlePosition, SharedPreferencesUtils.getLoginPreferences("uuid"));
            }

            @Override
            public void onError(Exception e) {
                mView.stopLoading();
            }

            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }
        });
    }


    @Override
    public void addComment(final String content, final CommentConfig config) {
        // Returns before the spinner is shown, so a null config never leaves loading stuck.
        if (config == null)
            return;

        mView.showLoading(mContext.getString(R.string.loading));


        // A PUBLIC comment sends "0" as its target id; any other type replies to config's item.
        String commentId = config.commentType == CommentConfig.Type.PUBLIC ? "0" : config.getItemId();

        // Uses the platform default charset, and Base64.DEFAULT inserts line breaks. The same
        // encoded text is passed to CommentItem, so the view receives Base64, not the raw text.
        final String commentContent = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);

        JMDHttpClient.commentCricle(config.getPublishId(), commentId, commentContent, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                mView.stopLoading();
                if (6108 == response.getError_code()) {
                    mView.update2AddComment(config.circlePosition, new CommentItem(response.getContentData().toString(), config.getName(), config.getId(), commentContent, config.getPublishId()
                            , SharedPreferencesUtils.getLoginPreferences("uuid"), SharedPreferencesUtils.getLoginPreferences("nickName"), System.currentTimeMillis()));
                } else {
                    // A failed code is shown to the user, appended to the error text.
                    mView.showErrorTip(mContext.getString(R.string.do_error_code) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                mView.stopLoading();
            }

            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void deleteComment(final int circlePosition, String commentId, final int commentPosition) {

        mView.showLoading(mContext.getString(R.string.loading));
        JMDHttpClient.delectCommon(commentId, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                mView.stopLoading();

                // Only 6111 removes the comment locally; other codes show the code as an error
                // tip.
                if (response.getError_code() == 6111) {
                    mView.update2DeleteComment(circlePosition, commentId, commentPosition);
                } else {
                    mView.showErrorTip(mContext.getString(R.string.do_error_code) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                mView.stopLoading();
            }

            @Override
            public void onFail(JMDResponse response) {
                mView.stopLoading();
            }
        });

    }

    @Override
    public void showEditTextBody(CommentConfig config) {
        mView.updateEditTextBodyVisible(View.VISIBLE, config);
    }


}
