package com.lorrerel.view.main.gallery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 64: help pages are shown in the numeric order of their asset file names. */
public class NameComparatorTest {

    @Test
    public void pagesFollowTheNumberBeforeTheFirstDot() {
        List<String> names = new ArrayList<>(Arrays.asList("10.png", "2.png", "1.png", "3.2.png", "cover.png"));
        names.sort(new NameComparator<String>());
        // a name that is not a number sorts first; 10 comes after 2, not between 1 and 2
        assertEquals(Arrays.asList("cover.png", "1.png", "2.png", "3.2.png", "10.png"), names);
    }
}
