package com.lorrerel;

import com.lorrerel.cfitradex.R;

/**
 * Attribute sets of the project's custom views, passed to obtainStyledAttributes. Each array is the
 * declare-styleable of that view in res/values/attrs.xml, and the views read its entries by index,
 * so the order of the attributes there is the order the views expect.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Styleable {
        public static final int[] investingAlertButton = R.styleable.InvestingAlertButton;
        public static final int[] investingSideCircle = R.styleable.InvestingSideCircle;
        public static final int[] SectorDiagram = R.styleable.SectorDiagram;
        public static final int[] CustomLoginField = R.styleable.CustomLoginField;
        public static final int[] CustomBadget = R.styleable.CustomBadget;
        public static final int[] NumberInputText = R.styleable.NumberInputText;
        public static final int[] ShadowLayout = R.styleable.ShadowLayout;

        private Styleable() {
        }
    }
}
