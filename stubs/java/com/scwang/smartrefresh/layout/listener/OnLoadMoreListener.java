// Stand-in for SmartRefreshLayout 1.x (not served; only 2.x under com.scwang.smart is): only the members tjtour calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
