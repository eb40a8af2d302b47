/*
 * Feeds a ViewPager with a fixed list of fragments and gives each page the tab title at the same
 * index of the table array. Every fragment must be a FragmentOneitem2, and table needs at least as
 * many entries as list; otherwise a cast error or an index error follows.
 */
package com.mirilin.jile.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirilin.jile.fragment.FragmentOneitem2;

import java.util.List;

public class tableAdapter2 extends FragmentPagerAdapter {


    List<Fragment> list;
    String[] table;

    public tableAdapter2(@NonNull FragmentManager fm, List<Fragment> list, String[] table) {
        super(fm);
        this.list = list;
        this.table = table;
    }

    // 取出对应位置的Fragment，并传入位置参数
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a page whose fragment it does not hold yet; page 2, for
        // example, receives a "state" argument of 2.
        FragmentOneitem2 fragment = (FragmentOneitem2) list.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("state",position);
        fragment.setArguments(bundle);

        return fragment;
    }

    // 页面数量
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return table[position];
    }
}
