/*
 * Shows the user's outgoing call records as a paged list backed by getMyCallList. Pull-to-refresh
 * resets to page 1 and replaces the list; load-more asks for the next page and appends it. A
 * failed page rolls the counter back, and load-more is turned off once the list holds the server's
 * total.
 */
package com.valrofen.app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.bean.MyCallItem;
import com.valrofen.app.databinding.ActivityMyCallListBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseRowsResponse;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.adapter.MyCallListAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyCallListActivity extends BaseActivity {
    ActivityMyCallListBinding binding;
    MyCallListAdapter mAdapter;
    /**
     * One-based number of the page being requested; the refresh and load-more listeners change it
     * before each reloadData, and failures roll it back.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCallListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).keyboardEnable(true).init();

        initView();
        initClick();
        // The first load asks for page 1, which fills the list.
        reloadData();
    }

    private void initView(){
        binding.srlRefresh.setRefreshHeader(new ClassicsHeader(this));
        binding.srlRefresh.setRefreshFooter(new ClassicsFooter(this));

        binding.rlList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MyCallListAdapter();
        binding.rlList.setAdapter(mAdapter);

        binding.srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 replaces the adapter's list instead of appending to it.
                page =1;
                reloadData();
            }
        });
        binding.srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so reloadData asks for the next page and its
                // rows are appended.
                page++;
                reloadData();
            }
        });
    }

    private void reloadData(){
        NetTool.getApi().getMyCallList(pageSize,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseRowsResponse<List<MyCallItem>>>() {
            @Override
            public void onData(@NonNull BaseRowsResponse<List<MyCallItem>> data) {
                dismissProgressDialog();
                if(data.isSuccess() && data.getRows()!=null){
                    // Only page 1 replaces the list; later pages append.
                    if(page == 1){
                        mAdapter.setList(data.getRows());
                    }else{
                        mAdapter.addData(data.getRows());
                    }
                }else if(page > 1){
                    // The page that failed is asked for again by the next load more.
                    page--;
                }
                // Shown when nothing has been loaded, including when the first page failed.
                if(mAdapter.getData().size() == 0){
                    mAdapter.setEmptyView(R.layout.layout_empty_view);
                }

                // For example, with total 23 and pageSize 10, three pages hold 23 rows, 23 < 23 is
                // false, and load-more turns off.
                binding.srlRefresh.setEnableLoadMore(mAdapter.getData().size()<data.total);
                // Both are finished because one callback serves both refresh and load-more.
                binding.srlRefresh.finishLoadMore();
                binding.srlRefresh.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                // For example, a failed load-more of page 3 resets page to 2, so the next
                // load-more asks for 3 again.
                if(page > 1){
                    page--;
                }
                binding.srlRefresh.finishLoadMore();
                binding.srlRefresh.finishRefresh();
            }
        });
    }

    private void initClick(){
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Subscribe()
    public void onLogoutEvent(Object object){

    }
}
