/*
 * Shows one account entry that start passes in as a serializable extra: the amount with a ¥
 * prefix, a coloured status tag, and a list of title and value rows. initData reads the extra,
 * builds the rows into priceItems and gives them to a vertical list. Without the extra, the screen
 * closes itself. Text rows always appear, while fee rows appear only for non-zero fees.
 */
package com.beldario.app.ui.activity.mine.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.OrderPriceInfoItemBean;
import com.beldario.app.ui.adpater.OrderPriceInfoItemAdapter;
import com.beldario.app.widget.decoration.DividerItemDecoration2;
import com.beldario.app.widget.myview.TagTextView;

import java.util.ArrayList;
import java.util.List;

import app.util2.StatusMapper;

public class MineAccountDetailActivity extends SimpleActivity {

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ttvPriceType)
    TagTextView ttvPriceType;
    @BindView(R.id.rvAccountDetail)
    RecyclerView recyclerView;

    private List<OrderPriceInfoItemBean> priceItems;
    private OrderPriceInfoItemAdapter priceItemAdapter;

    /**
     * Both account screens call this with the bean from showAccountDetail; the key "accountDetail"
     * must match the one initData reads.
     */
    public static void start(Activity context, AccountDetailBean accountDetail) {
        Intent intent = new Intent(context, MineAccountDetailActivity.class);
        intent.putExtra("accountDetail", accountDetail);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void initData() {
        // A missing extra leaves data null, and the activity finishes instead of showing empty
        // fields.
        AccountDetailBean data = (AccountDetailBean) getIntent().getSerializableExtra("accountDetail");
        if (data != null) {
            tvPrice.setText("¥" + data.getMoney());
            // associated_pipeline picks both the tag colour and the withdraw status text through
            // StatusMapper.
            int associatedPipeline = data.getAssociated_pipeline();
            ttvPriceType.setColor(getResources().getColor(StatusMapper.getStatusColorRes(associatedPipeline)));
            ttvPriceType.setText(StatusMapper.getWithdrawStatusText(associatedPipeline));
            priceItems = new ArrayList<>();
            // Rows keep insertion order: the four text rows come first, then the fees in a fixed
            // order. A text row is added even when its value is null.
            addTextItem("类型", data.getTransaction_category());
            addTextItem("时间", data.getCreated_at());
            addTextItem("订单号", data.getOrder_id());
            addTextItem("备注", data.getRemarks());
            AccountDetailBean.AccountDetailOtherBean other = data.getOther();
            // Without the other object, no fee rows are added.
            if (other != null) {
                //路桥费
                addPriceItem("路桥费", other.getToll_charge());
                //停车费
                addPriceItem("停车费", other.getParking_fee());
                //其他费用
                addPriceItem("其他费用", other.getOther_fee());
                //感谢费用
                addPriceItem("感谢费用", other.getThanks_fee());
                //行驶费用
                addPriceItem("行驶费用", other.getDrive_price());
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.dimen.divider_account, true, true, true, true));
            priceItemAdapter = new OrderPriceInfoItemAdapter(getContext(), priceItems);
            recyclerView.setAdapter(priceItemAdapter);
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        setTitle("账户详情");
        setLeftIconVisible(true);
    }

    /**
     * Skips fees equal to 0. Because the float is turned into text by string concatenation, a fee
     * of 12.5f shows as "12.5" and 3f shows as "3.0", each followed by the unit 元.
     */
    private void addPriceItem(String title, float value) {
        if (value != 0) {
            OrderPriceInfoItemBean priceItem = new OrderPriceInfoItemBean();
            priceItem.setTitle(title);
            priceItem.setPrice(value + "");
            priceItem.setUnit("元");
            priceItems.add(priceItem);
        }
    }

    /**
     * Unlike addPriceItem, the value is stored as it is, with no unit and no filtering.
     */
    private void addTextItem(String title, String text) {
        OrderPriceInfoItemBean priceItem = new OrderPriceInfoItemBean();
        priceItem.setTitle(title);
        priceItem.setPrice(text);
        priceItems.add(priceItem);
    }
}
