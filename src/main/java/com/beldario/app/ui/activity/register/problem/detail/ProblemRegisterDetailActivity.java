/*
 * Shows the detail page of one registration question as a grid of ProblemBean items, with an
 * optional image header and image footer, plus a registration button on the "带车加盟" page. launch
 * passes a title and a ProblemDetailBean through the Intent. initListener reads them back, builds
 * the grid, the item decoration and the adapter, and initData then fills the list. The button asks
 * the presenter for the approval status. The answer returns through onApprovalResult and leads to
 * login, to driver registration, or to an error dialog that continues to the same place.
 */
package com.beldario.app.ui.activity.register.problem.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ApprovalBean;
import com.beldario.app.bean.ProblemBean;
import com.beldario.app.bean.ProblemDetailBean;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.ui.activity.register.driver.RegisterActivity;
import com.beldario.app.ui.adpater.ProblemAdapter;
import com.beldario.app.widget.dialog.CommonDialog;

import callback.DialogCallback;

import java.util.ArrayList;
import java.util.List;

import contract.ProblemRegisterView;

import app.util.AppSettings;
import app.util.ImageLoader;
import app.util.StringUtils;

public class ProblemRegisterDetailActivity extends BaseActivity<ProblemRegisterDetailPresenter>
        implements ProblemRegisterView {

    @BindView(R.id.foot_view)
    View footView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Extras use the keys "problemTitle" and "problemDetail", which initListener reads back under
     * the same keys; the bean must be Serializable because it is read with getSerializableExtra.
     */
    public static void launch(Activity activity, String title, ProblemDetailBean bean) {

        Intent intent = new Intent(activity, ProblemRegisterDetailActivity.class);
        intent.putExtra("problemTitle", title);
        intent.putExtra("problemDetail", bean);
        activity.startActivity(intent);
    }

    /**
     * Chooses the page mode: "带车加盟" gets the registration layout, and any other title is shown as
     * the page title unchanged.
     */
    public String problemTitle;
    public ProblemDetailBean problemDetail;
    public ProblemAdapter adapter;
    /**
     * The adapter is built on this list, so initData can add to it in place and then call
     * notifyDataSetChanged.
     */
    public List<ProblemBean> problemBeans;
    /**
     * Pixel height of the divider dimension, set in initPaint and used as the unit for every item
     * offset and as the thickness of the drawn dividers.
     */
    public int spacing;
    public Paint dividerPaint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_regsiter_detail;
    }

    @Override
    public void initData() {
        // Relies on initListener having run first, because problemDetail, problemBeans and adapter
        // are all assigned there; a null or empty info list leaves the grid without items.
        List<ProblemBean> listData = problemDetail.getInfo();
        if (listData != null && listData.size() > 0) {
            if ("带车加盟".equals(problemTitle)) {
                int size = listData.size();
                for (int i = 0; i < size; i++) {
                    ProblemBean bean = listData.get(i);
                    // The "人车合影" material is retyped to "vehicle", so it spans both columns and
                    // gets dividers above and below instead of sitting in a half-width cell.
                    if ("material".equals(bean.getType())
                            && "人车合影".equals(bean.getTitle())) {
                        bean.setType("vehicle");
                    }
                    problemBeans.add(bean);
                }
                ProblemBean materialTitle = new ProblemBean();
                materialTitle.setType("material_title");
                materialTitle.setTitle("注册需要材料");
                materialTitle.setContent("请确保已准备好如下材料，您的信息将严格保密");
                // Placed at index 1, right after the first copied item; with only one item it
                // lands at the end.
                problemBeans.add(1, materialTitle);
                adapter.notifyDataSetChanged();
            } else {
                // Other titles pass the list to the adapter unchanged, without the retyping or the
                // inserted heading.
                adapter.refresh(listData);
            }
        }
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        problemTitle = intent.getStringExtra("problemTitle");
        problemDetail = (ProblemDetailBean) intent.getSerializableExtra(
                "problemDetail");

        // Becomes true for every title except "带车加盟", and later decides whether the footer image
        // is added.
        boolean noDivider = false;

        // Must come before the decoration is used, since getItemOffsets and onDraw both read
        // spacing and dividerPaint.
        initPaint();

        if ("带车加盟".equals(problemTitle)) {
            setTitle("星驰车主注册");
            footView.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(getResources().getColor(
                    R.color.login_bg));
        } else {
            setTitle(problemTitle);
            noDivider = true;
            footView.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(getResources().getColor(
                    R.color.common_split_bg));
        }
        setLeftIconVisible(true);

        // Computed before the adapter exists; the header image is added further down only when the
        // detail carries a non-blank image URL.
        boolean hasImage = !StringUtils.isBlank(problemDetail.getImg());

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Only items of type "material" take one of the two spans, so they sit two to a row, while
        // headers, footers, untyped items and every other type fill the row. The lookup reads
        // adapter, which is assigned below, so it depends on layout starting after setAdapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int res = layoutManager.getSpanCount();
                if (!adapter.isHeaderView(position) && !adapter.isFooterView(position)) {
                    ProblemBean element = adapter.getItem(position);
                    String type = element.getType();
                    if (!StringUtils.isBlank(type)) {
                        if (type.equals("material")) {
                            res = 1;
                        }
                    }
                }
                return res;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);

                GridLayoutManager.LayoutParams params
                        = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                int spanSize = params.getSpanSize();
                int spanIndex = params.getSpanIndex();
                int spanCount = layoutManager.getSpanCount();

                // Offsets are counted in units of spacing: the header gets one unit below, the
                // footer five above and five below, and typed items get their own padding. A
                // non-blank type that matches no case gets no offset.
                if (adapter.isHeaderView(position)) {
                    outRect.bottom = spacing;
                } else if (adapter.isFooterView(position)) {
                    outRect.top = spacing * 5;
                    outRect.bottom = spacing * 5;
                } else {
                    ProblemBean element = adapter.getItem(position);
                    String type = element.getType();
                    if (!StringUtils.isBlank(type)) {
                        switch (type) {
                            case "condition":
                                outRect.bottom = spacing;
                                break;
                            case "material":
                                // 未占满整行时按所在列分配左右间距
                                if (spanSize != spanCount) {
                                    // With spacing 10, a left-column cell gets left 10 and right
                                    // 5, and a right-column cell gets left 5 and right 10. The
                                    // pair's middle gap is therefore 10, the same as the outer
                                    // edges; an odd spacing such as 9 gives halves of 4 because of
                                    // integer division.
                                    if (spanIndex == 0) {
                                        outRect.left = spacing;
                                        outRect.right = spacing / 2;
                                    } else {
                                        outRect.left = spacing / 2;
                                        outRect.right = spacing;
                                    }
                                } else {
                                    outRect.left = spacing;
                                    outRect.right = spacing;
                                }
                                break;
                            case "vehicle":
                                outRect.top = spacing;
                                outRect.bottom = spacing;
                                break;
                        }
                    } else {
                        // Items whose type is blank are inset on the left, right and bottom.
                        outRect.left = spacing;
                        outRect.right = spacing;
                        outRect.bottom = spacing;
                    }
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

                // Dividers run across the full width inside the padding. They fill the one-spacing
                // gaps that getItemOffsets leaves: above and below "vehicle" items, and only below
                // "condition" items.
                int childCount = parent.getChildCount();

                int dividerLeft = parent.getPaddingLeft();
                int diverderRight = parent.getWidth() - parent.getPaddingRight();

                for (int i = 0; i < childCount; i++) {
                    boolean drawTop = false;
                    boolean drawBottom = false;
                    if (adapter.isHeaderView(i) || adapter.isFooterView(i)) {
                        continue;
                    }
                    ProblemBean element = adapter.getItem(i);
                    String type = element.getType();
                    if (!StringUtils.isBlank(type)) {
                        switch (type) {
                            case "vehicle":
                                drawTop = true;
                                drawBottom = true;
                                break;
                            case "condition":
                                drawBottom = true;
                                break;
                        }
                    }

                    View view = parent.getChildAt(i);
                    // 绘制上分割线
                    if (drawTop) {
                        c.drawRect(dividerLeft, view.getTop() - spacing, diverderRight,
                                view.getTop(), dividerPaint);
                    }
                    // 绘制下分割线
                    if (drawBottom) {
                        c.drawRect(dividerLeft, view.getBottom(), diverderRight,
                                view.getBottom() + spacing, dividerPaint);
                    }
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter wraps problemBeans directly, which is why initData can add to the list and
        // then only notify.
        problemBeans = new ArrayList<>();
        adapter = new ProblemAdapter(getContext(), problemBeans);
        recyclerView.setAdapter(adapter);

        if (hasImage) {
            ImageView headerView = new ImageView(getContext());
            headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlImage(getContext(), problemDetail.getImg(), headerView);
            adapter.addHeaderView(headerView);
        }

        // The footer image is added only on pages other than "带车加盟", where the registration foot
        // view is hidden.
        if (noDivider) {
            ImageView footerView = new ImageView(getContext());
            footerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            footerView.setImageResource(R.drawable.invite_app);
            adapter.addFooterView(footerView);
        }
    }

    @OnClick(R.id.reg_button)
    public void onClick() {
        // The answer arrives later in onApprovalResult.
        getPresenter().requestApproval();
    }

    /**
     * 跳转登录或司机注册
     */
    public final void goToLoginOrRegister() {
        // A stored register status of 1 opens login with the task cleared, and any other status
        // opens driver registration with argument 1. The page finishes in both cases.
        if (AppSettings.getRegisterStatus() == 1) {
            App.getInstance().startActivityClearTask(getContext(), LoginActivity.class);
        } else {
            RegisterActivity.startRegister(this, 1);
        }
        finish();
    }

    /**
     * @param data 审批结果
     */
    @Override
    public void onApprovalResult(ApprovalBean data) {
        // A null result does nothing. Otherwise the status is saved first, so goToLoginOrRegister
        // branches on the fresh value whether it runs now or from the dialog. A non-blank
        // description is shown as an error before moving on.
        if (data != null) {
            int status = data.getStatus();
            String approvalReason = data.getStatus_desc();
            AppSettings.setRegisterStatus(status);
            if (StringUtils.isBlank(approvalReason)) {
                goToLoginOrRegister();
            } else {
                showErrorDialog(approvalReason);
            }
        }
    }

    public final void initPaint() {
        // The divider dimension doubles as the spacing unit. The paint uses the same split color
        // as the list background on pages other than "带车加盟".
        spacing = getResources().getDimensionPixelSize(R.dimen.login_divider_height);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(getResources().getColor(R.color.common_split_bg));
    }

    @Override
    public ProblemRegisterDetailPresenter createPresenter() {
        return new ProblemRegisterDetailPresenter(this);
    }

    public final void showErrorDialog(String msg) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(getResources().getString(R.string.ouya_error));
        dialog.setMessage(msg);
        dialog.setHideButtons(false);
        dialog.setTitleCenter(false);
        dialog.setNegativeText(getResources().getString(R.string.empty));
        dialog.setPositiveText(getResources().getString(R.string.confirm));
        // Confirming continues to login or registration, just as a blank description does;
        // cancelling runs no action here.
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                goToLoginOrRegister();
            }

            @Override
            public void onCancel() {

            }
        });
        showDialog(dialog);
    }
}
