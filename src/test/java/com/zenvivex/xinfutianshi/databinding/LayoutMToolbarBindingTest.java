package com.zenvivex.xinfutianshi.databinding;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import com.zenvivex.xinfutianshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutMToolbarBindingTest {

    @Test
    public void inflateBindsTheViewsOfTheLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutMToolbarBinding binding = LayoutMToolbarBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.getRoot().findViewById(R.id.bar_left_btn), binding.barLeftBtn);
        assertSame(binding.getRoot().findViewById(R.id.txt_title), binding.txtTitle);
        assertSame(binding.getRoot(), binding.leoBar);
    }
}
