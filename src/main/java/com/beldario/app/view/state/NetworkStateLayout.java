/*
 * A FrameLayout that switches between its content child and state pages kept in a map. The
 * constructor registers five built-in pages under their codes. showNetworkStateView looks a page
 * up, binds it to this layout while the page still has no view, then shows it. showContentView
 * hides every child and shows child 0. A retry listener given to the layout is passed to each page
 * in the map at that moment.
 */
package com.beldario.app.view.state;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NetworkStateLayout extends FrameLayout {
    public static final Integer ERROR_NETWORK_STATE = 1;//网络错误状态
    public static final Integer NOT_NETWORK_STATE = 2;//无网络状态
    public static final Integer LOADING_NETWORK_STATE = 3;//正在加载中..
    public static final Integer NOT_ORDER_STATE = 4;    //暂无行程
    public static final Integer NOT_CONTENT_STATE = 5;  //无内容
    /**
     * Keyed by getStateCode, so a second page with the same code replaces the first.
     */
    private Map<Integer, NetworkState> mStateMap = new HashMap<>();

    public NetworkStateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        NetworkState networkState = new ErrorNetworkStateView();
        mStateMap.put(networkState.getStateCode(), networkState);

        networkState = new NotNetworkStateView();
        mStateMap.put(networkState.getStateCode(), networkState);

        networkState = new LoadingNetworkStateView();
        mStateMap.put(networkState.getStateCode(), networkState);

        networkState = new NoOrderStateView();
        mStateMap.put(networkState.getStateCode(), networkState);

        networkState = new NoContentStateView();
        mStateMap.put(networkState.getStateCode(), networkState);
    }


    /**
     * 添加视图
     */
    public NetworkStateLayout addNetworkStateView( @NonNull NetworkState networkState){
        // Overrides a built-in page with the same code. For example, a page returning 3 takes over
        // the loading state.
        mStateMap.put(networkState.getStateCode(),networkState);
        return this;
    }

    /**
     * 显示内容页
     */
    public void  showContentView(){
        // Assumes the layout has at least one child and that the first child is the content view.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        getChildAt(0).setVisibility(VISIBLE);
    }

    /**
     * 显示指定状态页
     */
    public void  showNetworkStateView(int stateCode){
        // The int is boxed to match the Integer keys, so 5 finds the no-content page. An unknown
        // code such as 9 throws.
        NetworkState networkState = mStateMap.get(stateCode);
        if(networkState == null){
            throw  new IllegalStateException("没有这个状态码");
        }
        // A page is bound only while it has no view yet. Later calls go straight to showView.
        if(networkState.getNetworkStateView() == null){
            networkState.bindParentView(this);
        }
        networkState.showView();
    }

    /**
     * 设置监听
     */
    public void setOnAnewRequestNetworkListener(OnAnewRequestNetworkListener onAnewRequestNetworkListener) {
       // Pages added after this call do not get the listener, so custom pages should be registered
       // first.
       for (Map.Entry<Integer,NetworkState> networkStateEntry:mStateMap.entrySet()){
           networkStateEntry.getValue().setOnAnewRequestNetworkListener(onAnewRequestNetworkListener);
       }
    }
}
