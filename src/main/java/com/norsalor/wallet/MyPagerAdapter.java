/*
 * Supplies MyFragment pages to a ViewPager, one per stored Season that has a barcode. It keeps two
 * lists: all seasons, and those whose favorite field equals "Yes". The isFavorite flag decides
 * which list getItem, getCount and getSeasonId read, and setFavorite switches it. initializeLists
 * rebuilds both lists from the database, so callers follow it with notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the pager then recreates every page.
 */
package com.norsalor.wallet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norsalor.wallet.Objects.Season;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<MyFragment> pageFavouriteList;
    private List<MyFragment> pageList;
    private boolean isFavorite;

    public MyPagerAdapter(FragmentManager fm, boolean startFavorite) {
        // Only the page on screen is resumed; neighbouring pages stay started but not resumed.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.isFavorite = startFavorite;

        pageList = new ArrayList<>();
        pageFavouriteList = new ArrayList<>();
        initializeLists();
    }

    @Override
    public Fragment getItem(int position) {
        return isFavorite ? pageFavouriteList.get(position) : pageList.get(position);
    }

    @Override
    public int getCount() {
        return isFavorite ? pageFavouriteList.size() : pageList.size();
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        notifyDataSetChanged();
    }

    public void initializeLists() {
        pageList = new ArrayList<>();
        pageFavouriteList = new ArrayList<>();

        List<Season> seasons = Season.listAll(Season.class);
        for (Season season : seasons) {
            if (season != null && season.getBarcode() != null) {
                // The barcode is parsed as the season id, so a barcode that is not all digits
                // makes Long.parseLong throw NumberFormatException.
                MyFragment fragment = new MyFragment(Long.parseLong(season.getBarcode()), this);

                pageList.add(fragment);
                // A favorite season's single fragment instance sits in both lists.
                if (Objects.equals(season.getFavorite(), "Yes")) {
                    pageFavouriteList.add(fragment); // Add to favorites if marked as favorite
                }
            }
        }
    }

    public void removePage(int position) {
        if (isFavorite) {
            // Out-of-range positions change nothing, but the pager is still notified below.
            if (position < pageFavouriteList.size()) {
                Long id = pageFavouriteList.get(position).getSeasonId();
                Season model = Season.findById(Season.class, id);
                if (model != null) {
                    model.setFavorite("No");
                    model.update();
                    // Rebuilding the lists is what drops the unfavorited season from
                    // pageFavouriteList.
                    initializeLists();
                }
            }
        }

        notifyDataSetChanged();
    }

    public void removePageFromStart() {
        // Walks backwards so removing index i never shifts entries still to be checked; seasons
        // whose row is gone (null) are kept.
        for (int i = pageFavouriteList.size() -1; i >= 0; i--) {
            Season model = Season.findById(Season.class, pageFavouriteList.get(i).getSeasonId());
            if (model != null && !"Yes".equals(model.getFavorite())) {
                pageFavouriteList.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void reload() {
        initializeLists();
        notifyDataSetChanged();
        MySeasonFragment.setadapter();

    }

    public Long getSeasonId(int position) {
        return isFavorite ? pageFavouriteList.get(position).getSeasonId() : pageList.get(position).getSeasonId();

    }

    /**
     * Treating every page as gone makes each notifyDataSetChanged rebuild all pages, so list
     * rebuilds show up at once.
     */
    @Override
    public int getItemPosition(Object object) {
        // Force re-creation of the fragment for the given object.
        return POSITION_NONE;
    }
}
