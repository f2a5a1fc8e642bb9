/*
 * Tracks whether a drawing is selected and which of its points is, starting as NONE with point -1.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView;

public final class Selection {
    private SelectionState currentState;
    private int selectedPointNo;

    public Selection() {
        this.currentState = SelectionState.NONE;
        // -1 marks that no point index has been chosen yet.
        this.selectedPointNo = -1;
    }

    public final SelectionState getCurrentState() {
        return this.currentState;
    }

    public final void setCurrentState(SelectionState currentState) {
        this.currentState = currentState;
    }

    public final int getSelectedPointNo() {
        return this.selectedPointNo;
    }

    public final void setSelectedPointNo(int selectedPointNo) {
        this.selectedPointNo = selectedPointNo;
    }

    /**
     * Resets only the state; selectedPointNo keeps its last value until it is set again.
     */
    public final void clearSelection() {
        this.currentState = SelectionState.NONE;
    }
}
