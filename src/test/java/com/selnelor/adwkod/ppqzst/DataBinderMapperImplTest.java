package com.selnelor.adwkod.ppqzst;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FragmentHomeBinding;
import unnamed.FragmentHomeInRepayBinding;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private static View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    @Test
    public void returnsTheBindingOfEachTaggedLayout() {
        assertTrue(mapper.getDataBinder(null, inflate(R.layout.fragment_home), R.layout.fragment_home) instanceof FragmentHomeBinding);
        assertTrue(mapper.getDataBinder(null, inflate(R.layout.fragment_home_in_repay), R.layout.fragment_home_in_repay)
                instanceof FragmentHomeInRepayBinding);
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }

    @Test
    public void refusesUnknownLayoutsAndWrongTags() {
        View home = inflate(R.layout.fragment_home);
        assertNull(mapper.getDataBinder(null, home, R.layout.fragment_mine));
        home.setTag("layout/fragment_home_in_repay_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, home, R.layout.fragment_home));
        home.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, home, R.layout.fragment_home));
    }
}
