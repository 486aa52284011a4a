/*
 * Supplies a ViewPager with one page per image resource. instantiateItem inflates a page, sets its
 * image, adds it to the container and returns the page view as its key; destroyItem removes that
 * view again.
 */
package com.zenvivex.xinfutianshi.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvivex.xinfutianshi.databinding.FragmentSplashAdapterBinding;

/**
 * The guide pages: one page for each image resource, each shown through fragment_splash_adapter.
 */
public class SplashPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final int[] mResource;

    public SplashPagerAdapter(Context context, int[] resource) {
        mContext = context;
        mResource = resource;
    }

    @Override
    public int getCount() {
        return mResource.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page's key is its own root view, so matching is plain identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so the adapter adds the view itself, which keeps add and
        // remove in step.
        FragmentSplashAdapterBinding binding = FragmentSplashAdapterBinding.inflate(LayoutInflater.from(mContext), container, false);
        binding.img.setImageResource(mResource[position]);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
