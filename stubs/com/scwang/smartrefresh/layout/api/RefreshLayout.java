// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh): 1.x is not served.
// It is the served 2.x interface plus the members 1.x spelled differently.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    RefreshLayout finishLoadmore();

    RefreshLayout setEnableLoadmore(boolean enabled);

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);
}
