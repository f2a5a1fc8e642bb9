/*
 * Pairs a selection state with the index of the selected point. The state starts as NONE and the
 * index starts at -1, and the class only stores the values without checking them.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView;

/**
 * Some kind of union (Point No + current state).
 */
public final class Selection {
    private SelectionState currentState;
    /**
     * Starts at -1, before any point is chosen.
     */
    private int selectedPointNo = -1;

    public Selection() {
        currentState = SelectionState.NONE;
    }

    /**
     * Resets only the state. selectedPointNo keeps its last value, so a stale index stays after
     * clearing.
     */
    public final void clearSelection() {
        this.currentState = SelectionState.NONE;
    }

    public final SelectionState getCurrentState() {
        return this.currentState;
    }

    public final int getSelectedPointNo() {
        return this.selectedPointNo;
    }

    public final void setCurrentState(SelectionState currentState) {
        this.currentState = currentState;
    }

    public final void setSelectedPointNo(int selectedPointNo) {
        this.selectedPointNo = selectedPointNo;
    }

}
