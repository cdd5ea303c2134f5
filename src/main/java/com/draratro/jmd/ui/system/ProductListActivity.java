/*
 * Shows products grouped by their class in a pull-to-refresh list, one FoldLayout row per class
 * holding one inflated view per product. initView builds the adapter first and then fetches,
 * because the fetch callback hands its results to that adapter. On success the products are
 * grouped into strings (class names in first-seen order, which are the adapter's items) and map
 * (class name to its products), and convert reads map for each row. onRefresh empties both and
 * fetches again. Tapping a product view opens ProductDetailActivity for that product.
 */
package com.draratro.jmd.ui.system;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.DisplayUtil;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.ProductEntity;
import com.draratro.jmd.widget.AvatarImageView;
import com.draratro.jmd.widget.FoldLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.list)
    IRecyclerView iRecyclerView;

    private CommonAdpter adapter;


    /**
     * Distinct class names in the order they first appear in the response; these are exactly the
     * items given to the adapter.
     */
    List<String> strings = new ArrayList<>();
    /**
     * Products per class name; convert calls map.get on each adapter item, so every name in
     * strings must have a key here.
     */
    Map<String, List<ProductEntity>> map = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initPresenter() {

    }


    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @Override
    public void initView() {
        setTitle(R.string.product_list);
        // initList must run before initDate, since the response callbacks use adapter and
        // iRecyclerView.
        initList();
        initDate();
    }

    private void initDate() {
        // The tip stays on loading until one of the three callbacks replaces it.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        JMDHttpClient.getWebProductE(new AbsCallback<JMDResponse>() {

            @Override
            public void onFail(JMDResponse arg0) {
                // Both failure paths stop the refresh spinner, so a pull-to-refresh does not spin
                // forever.
                iRecyclerView.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }

            @Override
            public void onSuccess(JMDResponse arg0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                iRecyclerView.setRefreshing(false);
                // Only this response code is read as product data; any other code leaves the list
                // as it was and the tip on finish.
                if (arg0.getError_code() == 6517) {
                    String resultCont = arg0.getContentData().toString();
                    // The content data is turned back into its string form and parsed as a JSON
                    // array of ProductEntity.
                    List<ProductEntity> list = JSON.parseArray(resultCont, ProductEntity.class);
                    if (list.size() == 0) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                    } else {
                        // group products by their class, keeping first-seen order
                        for (ProductEntity entity : list) {
                            // For classes A, B, A in that order, strings becomes [A, B] and map
                            // becomes A to [p1, p3] and B to [p2].
                            if (!strings.contains(entity.getClazz())) {
                                strings.add(entity.getClazz());
                                List<ProductEntity> entityList = new ArrayList<>();
                                entityList.add(entity);
                                map.put(entity.getClazz(), entityList);
                            } else {
                                map.get(entity.getClazz()).add(entity);
                            }
                        }
                    }
                    adapter.addAll(strings);
                }

            }

            @Override
            public void onError(Exception e) {
                iRecyclerView.setRefreshing(false);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }
        });

    }

    private void initList() {
        // Each adapter item is a class name, and convert builds the whole folded group for that
        // name.
        adapter = new CommonAdpter<String>(mContext, R.layout.item_product_main) {

            @Override
            public void convert(final ViewHolderHelper helper, final String id) {
                final FoldLayout foldLayout = (FoldLayout) helper.getView(R.id.foldlayout);
                foldLayout.setTile(id);
                List<View> views = new ArrayList<>();
                // Captured as final so the click listener can index it; position in the listener
                // is an index into this list.
                final List<ProductEntity> productEntityList = map.get(id);
                for (final ProductEntity item : productEntityList) {
                    View view = getLayoutInflater().inflate(R.layout.item_product, null);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    AvatarImageView imageView = (AvatarImageView) view.findViewById(R.id.img);
                    JMDHttpClient.JMDPicasso(item.getPicture(), imageView, R.drawable.rc_image_error);
                    // An empty title leaves the name view's layout text as it is.
                    if (!"".equals(item.getTitle())) {
                        name.setText(item.getTitle());
                    }
                    views.add(view);
                }
                foldLayout.addItemView(views);
                foldLayout.setOnItemClickListener(new FoldLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Hands the tapped product to ProductDetailActivity through its
                        // startAction.
                        ProductDetailActivity.startAction(ProductListActivity.this, productEntityList.get(position));
                    }
                });
                // The expanded height allows 60 dp per product and converts it to pixels, so 3
                // products give 180 dp.
                foldLayout.initAnimation(DisplayUtil.dip2px(productEntityList.size() * 60));

            }

            ;
        };
        // Pulling down calls onRefresh on this activity.
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setLoadMoreEnabled(true);
        iRecyclerView.setRefreshEnabled(true);
        iRecyclerView.setAdapter(adapter);
        iRecyclerView.setNestedScrollingEnabled(false);
        iRecyclerView.setHasFixedSize(true);
        iRecyclerView.setNestedScrollingEnabled(false);
        // A vertical linear layout stacks the class groups one below another.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(
                LinearLayoutManager.VERTICAL);
        iRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRefresh() {
        // All three must be emptied before fetching: if strings kept old names, the contains check
        // would append products to old groups and the adapter would receive duplicate rows.
        adapter.clear();
        strings.clear();
        map=new HashMap<>();
        initDate();
    }
}
