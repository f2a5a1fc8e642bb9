/*
 * Spreads one rotation of all sectors over 500 ms by adding, on each frame, the share of the angle
 * that frame used up, then calling redraw. When the view is not visible, the whole angle is added
 * at once without animating.
 */
package com.lorrerel.view.customViews.sectorDiagram.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.lorrerel.view.customViews.sectorDiagram.SectorData;

import java.util.List;

public final class SectorAnimation extends Animation {
	private final List<SectorData> sectors;
	private final Function0<Unit> redraw;

	private float targetAngle;
	private float appliedAngle;

	public SectorAnimation(List<SectorData> sectorList, Function0<Unit> redraw) {
		this.sectors = sectorList;
		this.redraw = redraw;

		setDuration(500L);
	}

	public final void animateTo(View view, float targetAngle) {
		this.targetAngle = targetAngle;
		// The whole rotation starts as still to be applied, so the first frame's difference is
		// measured from the full target.
		appliedAngle = targetAngle;

		if (view.getVisibility() == View.VISIBLE) {
			view.startAnimation(this);
		} else {
			for (SectorData sector : sectors) {
				sector.setAngle(sector.getAngle() + this.targetAngle);
			}
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		// appliedAngle holds the part of the rotation still left; rotate by what this frame consumed
		final float oldApplied = appliedAngle;
		// Remaining rotation after this frame. With a target of 90 and time 0.5 it is 45, so this
		// frame adds 90 − 45 = 45, and the frames together add exactly 90.
		final float toApply = targetAngle - interpolatedTime * targetAngle;
		final float applied = oldApplied - toApply;

		appliedAngle = toApply;

		for (SectorData sector : sectors) {
			sector.setAngle(sector.getAngle() + applied);
		}

		redraw.invoke();
	}
}
