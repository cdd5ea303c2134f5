/*
 * Fills a read-only product detail screen from a ProductEntity passed as a Parcelable extra.
 * initView sets the title, the formatted time, the image and an HTML body whose images and links
 * are handled. It also sets brand, class and price, and uses a placeholder string when a value is
 * empty.
 */
package com.draratro.jmd.ui.system;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.ProductEntity;
import com.draratro.jmd.utils.HtmlGetter;
import com.draratro.jmd.utils.URLImageGetter;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.brand_type)
    TextView brandType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.detail_body_tv)
    TextView detailBodyTv;
    private ProductEntity productEntity;
    private URLImageGetter mUrlImageGetter;

    /**
     * The only entry shown that puts the "productEntity" extra that initView requires.
     */
    public static void startAction(Activity activity, ProductEntity productEntity) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("productEntity", productEntity);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.product_detail));
        // Without the extra, productEntity is null and the next line throws.
        productEntity = getIntent().getParcelableExtra("productEntity");
        name.setText(productEntity.getTitle());
        tvTime.setText(TimeUtil.getStringByFormat(productEntity.getTime()));
        JMDHttpClient.JMDPicasso(productEntity.getPicture(), img, R.drawable.rc_image_error);
        // Makes links in the HTML body respond to taps. URLImageGetter loads img sources into this
        // TextView, and HtmlGetter is passed as the handler for tags that Html does not process
        // itself.
        detailBodyTv.setMovementMethod(LinkMovementMethod.getInstance());
        mUrlImageGetter = new URLImageGetter(detailBodyTv);
        detailBodyTv.setText(Html.fromHtml(productEntity.getTxt(), mUrlImageGetter, new HtmlGetter()));
        // An empty brand or class shows the no_something text. These equals calls need non-null
        // values.
        brandType.setText(productEntity.getBrand().equals("") ? getString(R.string.no_something) : productEntity.getBrand());
        String leibie = productEntity.getClazz().equals("") ? getString(R.string.no_something) : productEntity.getClazz();
        tvType.setText(getString(R.string.type) + leibie);
        // An empty price shows Unannounced; otherwise the currency sign is added, so "199" becomes
        // "199 ¥".
        tvPrice.setText(productEntity.getPrice().equals("") ? getString(R.string.Unannounced) : productEntity.getPrice() + " ¥");
    }
}
