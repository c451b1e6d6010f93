/*
 * Full-screen pager of photos. The launching intent supplies a serializable list under IMAGES and
 * a start index under POSITION. A state-saving pager adapter builds each page with
 * PhotoFragment.newInstance. A counter label shows the current page as a one-based index over the
 * total; it is refreshed from scroll callbacks and also set once after jumping to the start page.
 */
package com.valrofen.app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrofen.app.BaseActivity;
import com.valrofen.app.R;
import com.valrofen.app.bean.PhotoItem;
import com.valrofen.app.databinding.ActivityPhotoviewLayoutBinding;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {
    ActivityPhotoviewLayoutBinding mBinding = null;

    private List<PhotoItem> mPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPhotoviewLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).fitsSystemWindows(true).keyboardEnable(true).init();
        initData();
    }

    public void initData() {
        // The cast is unchecked. If the IMAGES extra is absent, mPhotoList becomes null, so
        // callers must always supply the list.
        mPhotoList = (List<PhotoItem>) getIntent().getSerializableExtra("IMAGES");
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), mPhotoList);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Converts the zero-based position to a one-based label; for example, position 2
                // in a list of 5 shows 3/5.
                mBinding.tvNum.setText(String.valueOf(position + 1) + "/" + mPhotoList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Defaults to the first page when POSITION is absent. The label is written directly here,
        // so it is correct before any scroll callback arrives.
        int pos = getIntent().getIntExtra("POSITION", 0);
        mBinding.viewpager.setCurrentItem(pos);
        mBinding.tvNum.setText(String.valueOf(pos + 1) + "/" + mPhotoList.size());
        mBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby page fragments alive and saves the state of the
     * others. Pages are therefore rebuilt from the list through getItem as the user swipes.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        private final List<PhotoItem> photos;

        public PhotoPagerAdapter(FragmentManager fm, List<PhotoItem> photos) {
            super(fm);
            this.photos = photos;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(photos.get(position));
        }

        @Override
        public int getCount() {
            return photos.size();
        }
    }
}
