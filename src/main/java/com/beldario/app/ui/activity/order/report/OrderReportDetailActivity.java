/*
 * Shows one complaint report passed in as a serialized ProblemReportDetailBean: its basic fields,
 * the linked order, its pictures and the replies. initData does all the work in one pass and hides
 * each row, section or list whose data is blank. It builds imageUrls in the order front photo,
 * call screenshot, then the comma-separated extra pictures. The picture adapter and its click
 * listener share that list, so a tapped position opens the matching URL in ImageDialogActivity.
 * The copy button puts the order id taken from the order section on the clipboard.
 */
package com.beldario.app.ui.activity.order.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.OrderInfoBean;
import com.beldario.app.bean.ProblemReportDetailBean;
import com.beldario.app.bean.ProblemReportReplyBean;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;
import com.beldario.app.widget.myview.MarkTextView;

import app.util.StringUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderReportDetailActivity extends SimpleActivity {

    public static void launch(Activity activity, ProblemReportDetailBean reportDetail) {
        Intent intent = new Intent(activity, OrderReportDetailActivity.class);
        // The bean travels as a Serializable extra under the key report, and initData reads it
        // back under the same key.
        intent.putExtra("report", reportDetail);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_report_type)
    TextView tvType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.root_order)
    View rootOrder;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.mtv_order_time)
    MarkTextView mtvOrderTime;
    @BindView(R.id.mtv_order_start)
    MarkTextView mtvOrderStart;
    @BindView(R.id.mtv_order_end)
    MarkTextView mtvOrderEnd;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.rv_reply)
    RecyclerView rvReply;

    public ProblemReportDetailBean reportDetail;
    /**
     * Filled once in initData; the image adapter and ImageItemClickListener both index into this
     * list.
     */
    public List<String> imageUrls;//报备图片，包含拍照的2张图片和附图
    /**
     * Stays null when the report has no order info, and then the copy button does nothing.
     */
    public String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_report_detail;
    }

    @Override
    public void initData() {
        //拿到传过来的数据bean,对应页面进行显示
        reportDetail = (ProblemReportDetailBean) getIntent().getSerializableExtra("report");

        /*------------------------------报备基础信息部分*/
        bindLabeledText(tvCreate, null, reportDetail.getCreated_at());
        // Created time and status are shown without a label; id, type and reason get one.
        bindLabeledText(tvId, "报备编号", reportDetail.getId());
        bindLabeledText(tvStatus, null, reportDetail.getStatus_name());
        bindLabeledText(tvType, "报备类型", reportDetail.getReport_type_name());
        bindLabeledText(tvRemark, "报备原因", reportDetail.getRemarks());

        /*-------------------------------订单信息部分
        * ----------------------------*/
        OrderInfoBean o = reportDetail.getOrder_info();
        // Without order info the whole order block is hidden and orderId stays null.
        if (o == null) {
            rootOrder.setVisibility(View.GONE);
        } else {
            rootOrder.setVisibility(View.VISIBLE);
            orderId = o.getOrder_id();
            bindLabeledText(tvOrderId, null, orderId);
            String timeContent="";
            String preTime=o.getSys_expect_book_time();
            String commitTime=o.getUse_time();
            // The expected booking time wins when present; otherwise the use time is shown, and if
            // both are blank the text is set empty.
            if(StringUtils.isBlank(preTime)){
                if(!StringUtils.isBlank(commitTime)){
                    timeContent=commitTime;
                }
            }else{
                timeContent=preTime;
            }
            mtvOrderTime.setTextContent(timeContent);
            mtvOrderStart.setTextContent(o.getStart_add());
            mtvOrderEnd.setTextContent(o.getEnd_add());//目的地

        }

        /*-------------------------------------报备图片合集部分和文件
        * -------------------------*/
        String imageStr1ontact = reportDetail.getFront_url();
        String imageStr2tall = reportDetail.getCall_url();

        String imageStr3dd = reportDetail.getImage_list();//写入array
        imageUrls = new ArrayList<>();
        //首先拿到第一张
        if (!StringUtils.isBlank(imageStr1ontact)) {//有图片
            imageUrls.add(imageStr1ontact);
        }
        //拿到第二张
        if (!StringUtils.isBlank(imageStr2tall)) {
            imageUrls.add(imageStr2tall);
        }
        //拿到额外图片集合
        if (!StringUtils.isBlank(imageStr3dd)) {
            // Blank pieces are skipped: with front and call present and extras "u1,,u2", the list
            // becomes front, call, u1, u2.
            String[] images = imageStr3dd.split(",");
            for (int i = 0; i < images.length; i++) {
                if (!StringUtils.isBlank(images[i])) {
                    imageUrls.add(images[i]);
                }
            }
        }
        //如果存在图片才显示
        if (imageUrls.size() > 0) {
            rvImg.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

            rvImg.setLayoutManager(linearLayoutManager);
            // setNestedScrollingEnabled(false) keeps this RecyclerView out of nested scrolling
            // with its parent, as is also done for the reply list below.
            rvImg.setNestedScrollingEnabled(false);
            ReportImageAdapter adapter = new ReportImageAdapter(getContext(), imageUrls);
            // The click listener reads imageUrls, the same list given to the adapter, so positions
            // match.
            adapter.setOnItemClickListener(new ImageItemClickListener());
            rvImg.setAdapter(adapter);
        } else {
            rvImg.setVisibility(View.GONE);
        }

        /*-------------------------------------回复报备内容合集部分和文件
         * -------------------------*/
        List<ProblemReportReplyBean> replyBeans = reportDetail.getReport_info();
        // Replies are shown only when the list is present and not empty.
        if (replyBeans != null && replyBeans.size() > 0) {
            rvReply.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvReply.setLayoutManager(layoutManager);
            rvReply.setNestedScrollingEnabled(false);
            ReplyAdapter adapter = new ReplyAdapter(getContext(), replyBeans);
            rvReply.setAdapter(adapter);
        } else {
            rvReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        setTitle("报备详情");
        setLeftIconVisible(true);
    }

    @OnClick({R.id.tv_order_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_copy:
                // Nothing is copied when the report had no order or the order id was blank.
                if (StringUtils.isBlank(orderId)) {
                    return;
                }
                DeviceUtils.copyToClipboard(getContext(), orderId);
                break;
        }
    }

    /**
     * Ignores a null view and hides the view when content is blank. Otherwise it shows the content
     * alone if the label is blank, or the label, a full-width colon and the content, e.g. label
     * 报备编号 with content 12 gives 报备编号：12.
     */
    public final void bindLabeledText(TextView view, String label, String content) {
        if (view != null) {
            if (StringUtils.isBlank(content)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                if (StringUtils.isBlank(label)) {
                    view.setText(content);
                } else {
                    view.setText(label+"："+content);
                }
            }
        }
    }

    /**
     * 拍照图片和补充图片的viewholder
     */

    public class ReportImageAdapter extends BaseRecyclerAdapter<String> {

        public ReportImageAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_rv_report_image;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String item) {
            ImageView imageView = holder.getImageView(R.id.img_pic);
            // Each row loads one URL from imageUrls into its image view.
            ImageLoader.loadUrlImageSimple(getContext(), item, imageView);
        }

    }

    /**
     * 报备详情中的回复内容ViewHolder
     */
    public class ReplyAdapter extends BaseRecyclerAdapter<ProblemReportReplyBean> {

        public ReplyAdapter(Context context, List<ProblemReportReplyBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_rv_report_reply;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, ProblemReportReplyBean item) {
            holder.setText(R.id.tv_reply_search_time, item.getCreated_at());
            holder.setText(R.id.tv_reply_search_head, item.getName());
            //如果当前显示了结果name，则显示
            String statusName = item.getStatus_name();
            String remark = item.getRemarks();
            // The content is the status name and the remark on separate lines; if either is blank
            // only the other shows, e.g. status Done with an empty remark shows just Done.
            if (StringUtils.isBlank(statusName)) {
                holder.setText(R.id.tv_reply_search_content, remark);
            } else {
                holder.setText(R.id.tv_reply_search_content, StringUtils.isBlank(remark) ? statusName : statusName + "\n" + remark);
            }
        }

    }

    public class ImageItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        public ImageItemClickListener() {
        }

        @Override
        public void onItemClick(View itemView, int position) {
            // Blank entries do not open the viewer.
            final String url = imageUrls.get(position);
            if (StringUtils.isBlank(url)) {
                return;
            }
            ImageDialogActivity.openWithUrl(getContext(), url);
        }

    }

}
