/*
 * Pages through a fixed list of ready-made views, where each view is its own page key.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
    private List views;
    Context context;
    public ViewPagerAdapter(List views){
        this.views=views;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at child index 0. A view can have only one parent, so a list entry must not be
        // attached anywhere else.
        container.addView((View)views.get(position),0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself.
        return view==object;
    }
}
