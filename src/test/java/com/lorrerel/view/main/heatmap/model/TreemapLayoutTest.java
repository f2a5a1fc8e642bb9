package com.lorrerel.view.main.heatmap.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.lorrerel.RunningApp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 24 (heatmap): the treemap gives every tile its share of the area, inside the map, without overlap. */
public class TreemapLayoutTest extends RunningApp {
    private static final class Tile implements WeightedItem {
        final double weight;
        final RectF rect = new RectF();

        Tile(double weight) {
            this.weight = weight;
        }

        @Override
        public double getWeight() {
            return weight;
        }

        @Override
        public RectF getRect() {
            return rect;
        }
    }

    private static float area(RectF r) {
        return Math.max(0, r.width()) * Math.max(0, r.height());
    }

    @Test
    public void tilesFillTheAreaInProportionToWeightWithoutOverlap() {
        double[] weights = {6, 6, 4, 3, 2, 2, 1};
        List<Tile> tiles = new ArrayList<>();
        for (double w : weights) tiles.add(new Tile(w));
        RectF map = new RectF(10, 20, 610, 420);  // 600 x 400
        TreemapLayout.Companion.layout(tiles, map);

        double total = 24, mapArea = 600 * 400, covered = 0;
        for (int i = 0; i < tiles.size(); i++) {
            RectF r = tiles.get(i).rect;
            assertEquals("area of tile " + i, weights[i] / total * mapArea, area(r), 0.5);
            assertTrue("tile " + i + " inside the map: " + r,
                    r.left >= map.left - 0.01f && r.top >= map.top - 0.01f && r.right <= map.right + 0.01f && r.bottom <= map.bottom + 0.01f);
            covered += area(r);
            for (int j = i + 1; j < tiles.size(); j++) {
                RectF o = tiles.get(j).rect;
                RectF overlap = new RectF();
                float common = overlap.setIntersect(r, o) ? area(overlap) : 0f;
                assertEquals("overlap of tiles " + i + " and " + j, 0, common, 0.5);
            }
        }
        assertEquals(mapArea, covered, 1);
        assertEquals("the map rect itself is left as it was", new RectF(10, 20, 610, 420), map);
    }

    @Test
    public void aTileWithoutWeightFirstLeavesTheOthersSquare() {
        // an instrument without a market cap weighs 0; four equal tiles then fill a square map 2 x 2
        List<Tile> tiles = new ArrayList<>();
        for (double w : new double[]{0, 1, 1, 1, 1}) tiles.add(new Tile(w));
        TreemapLayout.Companion.layout(tiles, new RectF(0, 0, 400, 400));

        for (int i = 1; i < tiles.size(); i++) {
            RectF r = tiles.get(i).rect;
            assertEquals("width of tile " + i + ": " + r, 200, r.width(), 0.5);
            assertEquals("height of tile " + i + ": " + r, 200, r.height(), 0.5);
        }
    }
}
