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
        // Returns the stored instance instead of creating one. A position with no entry returns
        // null.
        return arr.get(position);
    }

    @Override
    public int getItemCount() {
        // The tab count is the number of stored fragments, four after construction.
        return arr.size();
    }
}
