/*
 * Binds a ConstraintLayout root to a pie chart view, a RecyclerView, a guideline and two text
 * views for the pie's description and percent. bind finds five children by id and then reuses the
 * root as contentLayout, so contentLayout and the private root field point to the same view. A
 * missing child ends bind with a NullPointerException naming its id. The casts of rootView run
 * only after all five children are found.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.pieSectorDiagram.PieSectorDiagram;

public final class PieChartBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public final androidx.constraintlayout.widget.Guideline guideline;

    public final androidx.recyclerview.widget.RecyclerView list;

    public final PieSectorDiagram pieChart;

    public final InvestingTextView pieDescriptionText;

    public final InvestingTextView piePercentText;

    /**
     * Not a separate child: bind fills it with rootView itself, so any change made through it
     * affects the same view that getRoot returns.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    private PieChartBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.Guideline guideline, androidx.recyclerview.widget.RecyclerView list, PieSectorDiagram pieChart, InvestingTextView pieDescriptionText, InvestingTextView piePercentText, androidx.constraintlayout.widget.ConstraintLayout contentLayout) {
        this.root = root;
        this.guideline = guideline;
        this.list = list;
        this.pieChart = pieChart;
        this.pieDescriptionText = pieDescriptionText;
        this.piePercentText = piePercentText;
        this.contentLayout = contentLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static PieChartBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        int id;
        missingId: {
            // The guideline field comes from the id guideline19.
            id = R.id.guideline19;
           androidx.constraintlayout.widget.Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            // Here the id list must resolve to a RecyclerView; AccountPagerBinding reads the same
            // id name as a ViewPager2, which works because each bind searches only the tree it is
            // given.
            id = R.id.list;
           androidx.recyclerview.widget.RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.pieChart;
            PieSectorDiagram pieChart = rootView.findViewById(id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.txtPieDescription;
           InvestingTextView pieDescriptionText = rootView.findViewById(id);
            if (pieDescriptionText == null) {
                break missingId;
            }

            id = R.id.txtPiePercent;
           InvestingTextView piePercentText = rootView.findViewById(id);
            if (piePercentText == null) {
                break missingId;
            }

            // Placed after the five lookups, so a root of the wrong type fails with
            // ClassCastException only once every child is found.
            androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            return new PieChartBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, guideline, list, pieChart, pieDescriptionText, piePercentText, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
