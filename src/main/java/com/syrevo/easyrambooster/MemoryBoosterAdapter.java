/*
 * Builds one fresh PageFragment per position and hands it the title's string resource id in its
 * arguments under "title"; the fragment reads that id back when it makes its view, so the adapter
 * and the fragment share only that key.
 */
package com.syrevo.easyrambooster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.cynero.ram.cache.R;

/**
 * The three pages behind MainActivity's tabs, in tab order; each page shows its tab's title.
 */
public class MemoryBoosterAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.tab1, R.string.tab2, R.string.tab3};

    public MemoryBoosterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("title", TITLES[position]);
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        // The count follows TITLES, so positions run 0 to 2 and each one indexes TITLES in
        // getItem; adding a title adds a page.
        return TITLES.length;
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView title = new TextView(getActivity());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(24);
            // The argument is a resource id, so setText(int) looks up the string instead of
            // showing the number.
            title.setText(getArguments().getInt("title"));
            return title;
        }
    }
}
