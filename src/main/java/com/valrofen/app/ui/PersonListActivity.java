/*
 * Shows a ranking list for the user type given by the "USER_TYPE" extra, titled by the "TITLE"
 * extra. One getPersonList request returns both the ranked rows, which fill the adapter, and the
 * current user's own entry. resetUserInfo shows that entry as a card with its rank badge, avatar,
 * name, department and score, or hides the card when no entry comes back.
 */
package com.valrofen.app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.bean.PersonItem;
import com.valrofen.app.bean.RecordResp;
import com.valrofen.app.databinding.ActivityPersonListBinding;
import com.valrofen.app.net.BaseObserver;
import com.valrofen.app.net.BaseResponse;
import com.valrofen.app.net.NetTool;
import com.valrofen.app.ui.adapter.PersonListAdapter;
import com.valrofen.app.util.HelpUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;

public class PersonListActivity extends BaseActivity {
    ActivityPersonListBinding binding;
    PersonListAdapter mAdapter;
    /**
     * The default is overwritten in initView by the intent extra, which is null when that extra is
     * missing.
     */
    String userType = "02";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true).fitsSystemWindows(false).keyboardEnable(true).init();

        initView();
        initClick();
        reloadData();
    }

    private void initView(){
        userType = getIntent().getStringExtra("USER_TYPE");
        binding.tvTitle.setText(getIntent().getStringExtra("TITLE"));
        binding.rlList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PersonListAdapter();
        binding.rlList.setAdapter(mAdapter);
    }

    private void reloadData(){
        // Sends userType as it stands, including null.
        NetTool.getApi().getPersonList(userType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<RecordResp>>() {
            @Override
            public void onData(@NonNull BaseResponse<RecordResp> data) {
                dismissProgressDialog();
                // The list changes only when the response succeeded and carries a non-null rank
                // list.
                if(data.isSuccess() && data.getData()!=null && data.getData().rank!=null){
                    mAdapter.setList(data.getData().rank);
                }
                if(mAdapter.getData().size() == 0){
                    mAdapter.setEmptyView(R.layout.layout_empty_view);
                }
                // The card follows data.user whenever data is present, and is hidden when data is
                // null.
                resetUserInfo(data.getData() != null ? data.getData().user : null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    private void resetUserInfo(PersonItem user){
        // The card stays hidden until a user entry arrives.
        if(user==null){
            binding.userView.setVisibility(View.GONE);
            return;
        }
        binding.userView.setVisibility(View.VISIBLE);

        // A rank above 3 is shown as text, so rowNum 5 shows "5". Ranks 1 to 3 show their badge
        // image instead, so rowNum 2 loads the second-place icon.
        if(user.rowNum>3){
            binding.ivNum.setVisibility(View.GONE);
            binding.tvNum.setVisibility(View.VISIBLE);
            binding.tvNum.setText(""+ user.rowNum);
        }else{
            binding.ivNum.setVisibility(View.VISIBLE);
            binding.tvNum.setVisibility(View.GONE);
            if(user.rowNum==1) {
                Glide.with(binding.ivNum).load(R.drawable.common_rank_one_icon).into(binding.ivNum);
            }
            if(user.rowNum==2) {
                Glide.with(binding.ivNum).load(R.drawable.common_rank_two_icon).into(binding.ivNum);
            }
            if(user.rowNum==3) {
                Glide.with(binding.ivNum).load(R.drawable.common_rank_three_icon).into(binding.ivNum);
            }
        }

        if(user.avatar != null && user.avatar.length() > 0){
            // The first character of the avatar path is dropped before it is appended to base_url,
            // as in MeFragment.
            String url = NetTool.base_url+user.avatar.substring(1);
            Glide.with(binding.ivHead).load(url).error(R.drawable.icon_head_default_3).into(binding.ivHead);
        }else{
            Glide.with(binding.ivHead).load(R.drawable.icon_head_default_3).into(binding.ivHead);
        }

        binding.tvName.setText(user.nickName);
        binding.tvDepartment.setText(user.deptName);
        // The score is formatted by HelpUtils.formatMoney after a fixed label.
        binding.tvScore.setText("积分："+HelpUtils.formatMoney(user.score));
    }

    private void initClick(){
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    @Subscribe
    public void onLogoutEvent(Object object){

    }
}
