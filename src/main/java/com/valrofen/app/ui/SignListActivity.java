/*
 * Shows the user's clock-in records, split by review status into three tabs and loaded page by
 * page with pull-to-refresh and load-more. page and status are shared by the tab listener, the
 * refresh listeners and reloadData. Every trigger first adjusts these fields and then calls
 * reloadData, which replaces the list on page 1 and appends to it on later pages. Tapping a
 * rejected record opens SignInActivity in edit mode so it can be corrected and resubmitted. Any
 * other record opens a read-only view.
 */
package com.valrofen.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.bean.SignItem;
import com.valrofen.app.databinding.ActivitySignListBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseRowsResponse;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.adapter.SignListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.tabs.TabLayout;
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

/**
 * 打卡列表
 */
public class SignListActivity extends BaseActivity {

    ActivitySignListBinding binding;

    /**
     * One-based page number sent to the server; 1 means the list is replaced, and a higher number
     * means the results are appended.
     */
    int page = 1;
    int pageSize = 20;
    /**
     * Sent to getSignList as the selected tab's position (0, 1 or 2), in the order the tabs are
     * added below.
     */
    int status = 0;

    SignListAdapter signListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

        initView();
        initClick();
        reloadData();
    }

    private void initView() {
        binding.srlRefresh.setRefreshHeader(new ClassicsHeader(this));
        binding.srlRefresh.setRefreshFooter(new ClassicsFooter(this));

        String[] tabsTxt = new String[]{"已通过", "待审核", "已拒绝"};
        for (int i = 0; i < 3; i++) {
            binding.tabs.addTab(binding.tabs.newTab().setText(tabsTxt[i]));
        }
        // A new tab restarts at page 1. The old rows stay on screen until the response replaces or
        // clears them.
        binding.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition();
                page = 1;
                reloadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.rlSignList.setLayoutManager(new LinearLayoutManager(mContext));
        signListAdapter = new SignListAdapter();
        binding.rlSignList.setAdapter(signListAdapter);
        signListAdapter.addChildClickViewIds(R.id.rl_card);
        signListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    // Status 2, the third tab, goes to SignInActivity with the record as "SIGN",
                    // which puts that screen in edit mode. This list is closed, so it is rebuilt
                    // from the server when opened again.
                    case R.id.rl_card:
                        //已拒绝
                        if (signListAdapter.getData().get(position).status == 2) {
                            Intent intent = new Intent(mContext, SignInActivity.class);
                            intent.putExtra("SIGN", signListAdapter.getData().get(position));
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(mContext, ReadOnlySignInfoActivity.class);
                            intent.putExtra("SIGN", signListAdapter.getData().get(position));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        binding.srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                reloadData();
            }
        });
        binding.srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before loading; onError steps back if that page fails.
                page++;
                reloadData();
            }
        });

    }

    private void reloadData() {
        NetTool.getApi().getSignList(pageSize, page, status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRowsResponse<List<SignItem>>>() {
                    @Override
                    public void onData(BaseRowsResponse<List<SignItem>> listBaseRowsResponse) {
                        dismissProgressDialog();
                        if (listBaseRowsResponse.isSuccess() && listBaseRowsResponse.getRows() != null
                                && listBaseRowsResponse.getRows().size() > 0) {
                            // A non-empty page 1 replaces all rows, and a non-empty later page is
                            // appended.
                            if (page == 1) {
                                signListAdapter.setList(listBaseRowsResponse.getRows());
                            } else {
                                signListAdapter.addData(listBaseRowsResponse.getRows());
                            }
                        } else {
                            // An empty or failed page 1 clears the list. An empty later page
                            // leaves the loaded rows as they are.
                            if (page == 1) {
                                signListAdapter.getData().clear();
                                signListAdapter.notifyDataSetChanged();
                            }
                        }

                        // Shown only when nothing at all is loaded.
                        if (signListAdapter.getData().size() == 0) {
                            signListAdapter.setEmptyView(R.layout.layout_empty_view);
                        }

                        // Load-more stays enabled while fewer rows are loaded than the server's
                        // total. For example, with a total of 45 and 20 rows per page, 40 rows
                        // after page 2 keep it on, and 45 after page 3 turn it off.
                        binding.srlRefresh.setEnableLoadMore(signListAdapter.getData().size() < listBaseRowsResponse.total);

                        // Both calls are made on every response, so whichever of refresh or
                        // load-more started the request stops its spinner.
                        binding.srlRefresh.finishLoadMore();
                        binding.srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        // The page that failed is asked for again by the next load more.
                        if (page > 1) {
                            page--;
                        }
                        binding.srlRefresh.finishLoadMore();
                        binding.srlRefresh.finishRefresh();
                    }
                });
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Subscribe
    public void onLogoutEvent(Object logout) {
    }


}
