/*
 * Shows one shared chat location on a map and offers to open a route to it in an external map app.
 * start() packs a ChatMsgLocationBean into the intent. initData() reads it back, parses the
 * coordinates into latitude2 and longitude2, and fills the two address labels. onMapLoaded() later
 * drops a marker at that point. The "more" button opens a reusable ChooseDialog whose choice picks
 * the route launcher, and onDestroy() dismisses that dialog.
 */
package com.beldario.app.ui.activity.map.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.beldario.app.R;
import com.beldario.app.base.BaseMapActivity;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ChatMsgLocationBean;
import com.beldario.app.widget.dialog.ChooseDialog;

import callback.ChooseCallback;
import app.util.ClickThrottle;
import app.util.LogUtils;
import app.util.MapRouteLauncher;

import java.util.Arrays;

public class ChatMapActivity extends BaseMapActivity {

    @BindView(R.id.tv_address_short)
    TextView tvAddressShort;
    @BindView(R.id.tv_address_long)
    TextView tvAddressLong;
    @BindArray(R.array.chat_maps)
    String[] chatMapStrs;

    /**
     * Target coordinates parsed from the bean, kept apart from the inherited latitude and
     * longitude fields that the base map class uses.
     */
    public double latitude2;
    public double longitude2;
    public String addressText;
    public Marker marker;
    public ChooseDialog chooseDialog;

    /**
     * 开启界面方法
     *
     * @param chatMsgLocationBean chatMsgLocationBean
     */
    public static void start(Context context, ChatMsgLocationBean chatMsgLocationBean) {
        // The extra key must match the one initData() reads back with getSerializableExtra().
        Intent intent = new Intent(context, ChatMapActivity.class);
        intent.putExtra("chatMsgLocationBean", chatMsgLocationBean);
        context.startActivity(intent);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(headView)
                .init();
    }

    @Override
    public void initData() {
        // Reads the bean under the key start() wrote; without it there is nothing to show, so the
        // screen closes.
        ChatMsgLocationBean serializableExtra = (ChatMsgLocationBean) getIntent().getSerializableExtra("chatMsgLocationBean");
        if (serializableExtra == null) {
            finish();
            return;
        }
        latitude2 = Double.parseDouble(serializableExtra.getLat());
        longitude2 = Double.parseDouble(serializableExtra.getLon());
        addressText = serializableExtra.getText();
        // A coordinate that parses to exactly 0 closes the screen; for example lat "0" gives
        // latitude2 == 0. The return stops the labels from being filled after finish().
        if (latitude2 == 0 || longitude2 == 0) {
            finish();
            return;
        }
        tvAddressShort.setText(addressText);
        tvAddressLong.setText(serializableExtra.getLongAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_chat_map_activity_003c;
    }

    @Override
    public int getMapViewId() {
        return R.id.mapLoc;
    }

    @Override
    public int getLocationButtonId() {
        return R.id.activity_map_chat_map;
    }

    @Override
    public BaseRxPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public String getLogTag() {
        return ChatMapActivity.class.getSimpleName();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_chat_map_activity_008a;
    }

    @OnClick({R.id.btn_back, R.id.btn_more})
    public void onClick(View view) {
        // Drops taps that ClickThrottle judges too soon after the previous one, on top of the
        // debouncing listener the binding installs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_more:
                showChooseDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    public final void dismissDialog() {
        // Only a showing dialog is dismissed and released; a hidden one stays cached for the next
        // showChooseDialog().
        if (chooseDialog != null && chooseDialog.isShowing()) {
            chooseDialog.dismiss();
            chooseDialog = null;
        }
    }

    public final void showChooseDialog() {
        // The dialog is built once from the chat_maps array and then reused, while the callback is
        // replaced on every show.
        if (chooseDialog == null) {
            chooseDialog = new ChooseDialog(this, Arrays.asList(chatMapStrs));
        }
        chooseDialog.setCallback(new ChooseCallback() {
            @Override
            public void onChoose(int position) {
                // Position 0 opens the Baidu route and any other position the Gaode route, both to
                // latitude2/longitude2 labelled with addressText, so the order of chat_maps must
                // follow this mapping.
                if (position == 0) {
                    MapRouteLauncher.launchBaiduRoute(getContext(), latitude2, longitude2, addressText);
                } else {
                    MapRouteLauncher.launchGaodeRoute(getContext(), latitude2, longitude2, addressText);
                }
            }
        });
        chooseDialog.show();
    }

    @Override
    public void onMapLoaded() {
        LogUtils.logErrorWithTag(getLogTag(), "----onMapLoaded----latitude-" + latitude + "-longitude-" + longitude + "-isMapLoaded-" + isMapLoaded);
        // The marker goes on first because the camera move below runs only once a marker exists;
        // the camera targets the shared point, not the inherited location.
        addMarker(latitude2, longitude2);
        if (!isMapLoaded && marker != null) {
            moveCamera(latitude2, longitude2);
        }
    }

    /**
     * The parameters shadow the fields of the same name; the new marker is stored in marker for
     * onMapLoaded()'s check.
     */
    public final void addMarker(double latitude2, double longitude2) {
        LogUtils.logErrorWithTag(getLogTag(), "----addMarker----latitude-" + latitude2 + "-longitude-" + longitude2 + "-isMapLoaded-" + isMapLoaded);
        LatLng latLng = new LatLng(latitude2, longitude2);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        // Anchor 0.5, 0.5 centres the icon on the point rather than standing it above it.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.mipmap_chat_map_activity_0006));
        marker = aMap.addMarker(markerOption);
    }
}
