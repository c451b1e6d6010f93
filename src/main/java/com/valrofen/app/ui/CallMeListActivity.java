/*
 * Shows a paged list of call items inside a pull-to-refresh layout. Pulling down resets page to 1
 * and reloads; pulling up advances page and appends. Each response either replaces or extends the
 * adapter data, depending on page. On failure page is rolled back so the same page is retried, and
 * load more stays enabled only while fewer items are shown than the server total.
 */
package com.valrofen.app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.bean.MyCallItem;
import com.valrofen.app.databinding.ActivityCallMeListBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseRowsResponse;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.adapter.CallMeListAdapter;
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

public class CallMeListActivity extends BaseActivity {

    ActivityCallMeListBinding binding;


    CallMeListAdapter mAdapter;

    /**
     * One-based page number shared by the refresh and load-more listeners and read inside the
     * response callbacks; pageSize is the number of rows asked for per request.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCallMeListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();

        initView();
        initClick();
        // The first load runs with page 1, so the adapter list is replaced rather than appended.
        reloadData();
    }

    private void initView() {
        binding.rlList.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new CallMeListAdapter();
        binding.rlList.setAdapter(mAdapter);

        binding.srlRefresh.setRefreshHeader(new ClassicsHeader(this));
        binding.srlRefresh.setRefreshFooter(new ClassicsFooter(this));
        binding.srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                reloadData();
            }
        });
        binding.srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                reloadData();
            }
        });
    }

    private void reloadData() {
        NetTool.getApi()
                .getCallMeList(pageSize, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRowsResponse<List<MyCallItem>>>() {
                    @Override
                    public void onData(BaseRowsResponse<List<MyCallItem>> baseRowsResponse) {
                        dismissProgressDialog();

                        if (baseRowsResponse.isSuccess() && baseRowsResponse.getRows() != null) {
                            // Page 1 comes from the first load or a refresh, so old rows are
                            // discarded; later pages are appended.
                            if (page == 1) {
                                mAdapter.setList(baseRowsResponse.getRows());
                            } else {
                                mAdapter.addData(baseRowsResponse.getRows());
                            }
                        } else if (page > 1) {
                            // The page that failed is asked for again by the next load more.
                            page--;
                        }

                        // The empty layout is set only when nothing is shown, such as a first page
                        // with no rows.
                        if (mAdapter.getData().size() == 0) {
                            mAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        // For example, with total 45 and pageSize 20, load more stays on after
                        // page 1 (20 items) and page 2 (40), and is turned off after page 3 (45).
                        binding.srlRefresh.setEnableLoadMore(mAdapter.getData().size() < baseRowsResponse.total);

                        // Both are called because the same callback serves refresh and load more,
                        // which stops whichever indicator is running.
                        binding.srlRefresh.finishLoadMore();
                        binding.srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        // Same rollback as in onData, so a failed page is requested again; page 1
                        // is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        binding.srlRefresh.finishLoadMore();
                        binding.srlRefresh.finishRefresh();
                    }
                });
    }


    private void initClick() {
        binding.ivBack.setOnClickListener(v -> finish());
    }


    @Subscribe
    public void onLogoutEvent(Object event) {
    }
}
