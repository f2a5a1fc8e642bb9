/*
 * A frame layout that holds one canvas child and draws pie sectors through a renderer built on
 * first use. setSectors turns each sector's percent into angles and stores the list, and
 * invalidateIfVisible triggers a redraw. SectorAnimation grows the renderer's drawn angle from 0
 * to 360 over 700 ms. On a finger lift, the touch is matched to a sector by its angle and reported
 * through onPressSector. The settings color can come from a layout attribute.
 */
package com.lorrerel.investing.customView.pieSectorDiagram;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.ResourceIds;
import com.lorrerel.investing.customView.pieSectorDiagram.renderer.SectorRenderer;

import java.util.ArrayList;
import java.util.List;

public final class PieSectorDiagram extends FrameLayout {
  public static final Companion Companion = new Companion(null);
  
  private final PieSectorCanvas canvasView;
  
  private final List<PieSector> sectors;
  
  private final Lazy sectorRenderer;
  
  private final PieSectorSettings settings;
  
  private Function1<? super PieSector, Unit> onPressSector;
  
  private final SectorAnimation sectorAnimation;
  
  private float marginPiePart;
  
  public PieSectorDiagram(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    this.settings = new PieSectorSettings();
    this.sectors = new ArrayList<>();
    // Width and height are read once, when the renderer is first accessed, so later size changes
    // are not passed in here.
    this.sectorRenderer = LazyKt.lazy(() -> new SectorRenderer(getSettings(), sectorsOf(this), getWidth(), getHeight()));
    this.sectorAnimation = new SectorAnimation(this);
    Context viewContext = getContext();
    Intrinsics.checkNotNullExpressionValue(viewContext, "context");
    // Every draw of the child goes through the renderer, and the first draw creates it.
    this.canvasView = new PieSectorCanvas(viewContext, (Canvas canvas) -> {
      rendererOf(this).draw(canvas);
      return Unit.INSTANCE;
    });
    // Rendering for this view is done in software rather than with hardware acceleration.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    addView((View)this.canvasView);
    // The default gap between sectors is 4 degrees, and readAttributes leaves it unchanged.
    this.marginPiePart = 4.0F;
    readAttributes(attributeSet);
  }
  
  public static final SectorRenderer rendererOf(PieSectorDiagram diagram) {
    return diagram.getSectorRenderer();
  }
  
  private final void readAttributes(AttributeSet attributeSet) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, ResourceIds.Styleable.SectorDiagram);
    Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026.styleable.SectorDiagram)");
    // Index 0 of the styleable is the color; without it the settings keep their default.
    if (typedArray.hasValue(0)) {
      PieSectorSettings pieSectorSettings = this.settings;
      pieSectorSettings.setColor(typedArray.getColor(0, pieSectorSettings.getColor()));
    } 
    typedArray.recycle();
  }
  
  // Angles are in degrees; a sector whose end wraps past 360 is checked on both sides of zero
  private final boolean isTouchInSector(MotionEvent event, RectF bounds, float startAngle, float sweepAngle) {
    // Touches farther from the bounds center than half the smaller view side are rejected before
    // any angle check.
    if (Math.hypot(event.getX() - bounds.centerX(), event.getY() - bounds.centerY()) > Math.min(getWidth(), getHeight()) / 2.0F)
      return false; 
    float touchAngle = (float)Math.toDegrees(Math.atan2((event.getY() - bounds.centerY()), (event.getX() - bounds.centerX())));
    float fullCircle = 360;
    touchAngle = (touchAngle + fullCircle) % fullCircle;
    float start = startAngle % fullCircle;
    float end = (startAngle + sweepAngle) % fullCircle;
    // Example: start 350 and sweep 20 give end 10, so the touch matches from 350 to 360 or from 0
    // to 10.
    if (start >= end)
      return (start <= touchAngle && touchAngle <= 360.0F) || (0.0F <= touchAngle && touchAngle <= end); 
    return start <= touchAngle && touchAngle <= end;
  }
  
  public static final List sectorsOf(PieSectorDiagram diagram) {
    return diagram.sectors;
  }
  
  private final SectorRenderer getSectorRenderer() {
    return (SectorRenderer)this.sectorRenderer.getValue();
  }
  
  public final void invalidateIfVisible() {
    boolean bool;
    // Hidden or gone diagrams skip redrawing.
    if (getVisibility() == View.VISIBLE) {
      bool = true;
    } else {
      bool = false;
    } 
    if (bool)
      this.canvasView.invalidate(); 
  }
  
  /**
   * The given listener replaces any earlier one before the animation starts on this layout.
   */
  public final void playAnimation(Animation.AnimationListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.sectorAnimation.setAnimationListener(listener);
    startAnimation((Animation)this.sectorAnimation);
  }
  
  // Sectors are laid out clockwise from the top, separated by the margin when there is more than one
  public final void setSectors(List<PieSector> sectors) {
    Intrinsics.checkNotNullParameter(sectors, "sectors");
    // A single sector gets no gap and so forms an unbroken circle.
    Float margin = (sectors.size() > 1) ? Float.valueOf(this.marginPiePart) : null;
    float gap = 0.0F;
    if (margin != null)
      gap = margin.floatValue(); 
    float startAngle = 270.0F;
    // Each sector reserves 1 degree plus the gap, and the 1 degree is added back to its sweep.
    // Example: two sectors with gap 4 leave 350 degrees. 60% gives a sweep of 211 and 40% gives
    // 141. Starts are 270 and 485, and the second ends at 630, one full turn past 270.
    float availableAngle = 360.0F - sectors.size() * (gap + 1.0F);
    for (PieSector pieSector : sectors) {
      pieSector.setStartAngle(startAngle);
      pieSector.setSweepAngle((float)pieSector.getPercent() * availableAngle / 100.0F + 1.0F);
      // Start angles keep growing past 360, and isTouchInSector reduces them modulo 360.
      startAngle += pieSector.getSweepAngle() + gap;
    } 
    // Copies the entries into the view's own list, so later changes to the caller's list do not
    // change the diagram, though the sector objects are shared.
    this.sectors.clear();
    this.sectors.addAll(sectors);
    invalidateIfVisible();
  }
  
  public final float getMarginPiePart() {
    return this.marginPiePart;
  }
  
  public final Function1<PieSector, Unit> getOnPressSector() {
    return (Function1<PieSector, Unit>)this.onPressSector;
  }
  
  public final PieSectorSettings getSettings() {
    return this.settings;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Matching happens only with two or more sectors, once per touch when the finger lifts. The
    // callback gets null when no sector contains the touch, and every touch is consumed either way.
    if (this.sectors.size() > 1 && event.getActionMasked() == MotionEvent.ACTION_UP) {
      PieSector pressedSector = null;
      for (PieSector pieSector : this.sectors) {
        // The first sector in list order that contains the touch wins.
        if (isTouchInSector(event, getSectorRenderer().getBounds(), pieSector.getStartAngle(), pieSector.getSweepAngle())) {
          pressedSector = pieSector;
          break;
        } 
      } 
      Function1<? super PieSector, Unit> onPress = this.onPressSector;
      if (onPress != null)
        onPress.invoke(pressedSector); 
      return true;
    } 
    return true;
  }
  
  public final void setMarginPiePart(float marginPiePart) {
    this.marginPiePart = marginPiePart;
  }
  
  public final void setOnPressSector(Function1<? super PieSector, Unit> onPressSector) {
    this.onPressSector = onPressSector;
  }
  
  /**
   * Drives the intro sweep: each frame sets the renderer's drawn angle and asks for a redraw.
   */
  public final class SectorAnimation extends Animation {
    private final PieSectorDiagram pieSectorDiagram;
    
    private float totalAngle = 360.0F;
    
    public SectorAnimation(PieSectorDiagram pieSectorDiagram) {
      this.pieSectorDiagram = pieSectorDiagram;
      setDuration(700L);
    }
    
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
      Intrinsics.checkNotNullParameter(transformation, "transformation");
      // Example: interpolatedTime 0.5 gives 180 degrees drawn.
      float angle = this.totalAngle * interpolatedTime;
      PieSectorDiagram.rendererOf(this.pieSectorDiagram).setAngle(angle);
      this.pieSectorDiagram.invalidateIfVisible();
    }
  }
  
  public static final class Companion {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
