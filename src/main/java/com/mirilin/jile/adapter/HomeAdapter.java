package com.mirilin.jile.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mirilin.jile.fragment.DuanJuFragment;
import com.mirilin.jile.fragment.FragmentFive;
import com.mirilin.jile.fragment.FragmentOne;
import com.mirilin.jile.fragment.WenDaFragment;

/**
 * Supplies the four home tab fragments to a ViewPager2.
 */
public class HomeAdapter extends FragmentStateAdapter {

    /**
     * Tab positions 0 to 3 are also the keys into arr.
     */
    public static int ONE=0;
    public static int TWO=1;
    public static int THREE=2;
    public static int FOUR=3;

    /**
     * Static, so every instance shares it. Each new HomeAdapter replaces all four entries with
     * fresh fragments.
     */
    private static final SparseArray<Fragment> arr = new SparseArray<>();

    public HomeAdapter(FragmentActivity fragmentActivity){
        super(fragmentActivity);
        arr.put(ONE,new FragmentOne());
        arr.put(TWO,new DuanJuFragment());
        arr.put(THREE,new WenDaFragment());
        arr.put(FOUR,new FragmentFive());
    }

    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter adds what it is given to its own FragmentManager and asks again for
        // a page it has removed, so each call stores and returns a new instance.
        arr.put(position, position == ONE ? new FragmentOne() : position == TWO ? new DuanJuFragment()
                : position == THREE ? new WenDaFragment() : new FragmentFive());
        return arr.get(position);
    }

    @Override
    public int getItemCount() {
        // The tab count is the number of stored fragments, four after construction.
        return arr.size();
    }
}
