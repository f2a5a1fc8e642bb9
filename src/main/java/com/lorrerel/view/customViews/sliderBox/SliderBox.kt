/*
 * Draws a row of equal-width text tabs with a movable "finger" laid over them that marks the
 * selected tab. A horizontal LinearLayout holds the tabs, and the FingerSlider overlay on top
 * holds a FingerLabel measured to one tab's width. The overlay moves the label by scrolling its
 * own content, so a negative scrollX shifts the finger right. Selection can come from code, a tap
 * or a drag, and each path ends in setSelected and scrollToSelected. ScrollAnimator then reports a
 * changed index to OnSelectListener on the UI thread.
 */
package com.lorrerel.view.customViews.sliderBox

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.AsyncTask
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.resolveAttributeResourceId
import com.lorrerel.utils.extension.setPaddingEnd
import com.lorrerel.utils.extension.setPaddingStart
import java.util.concurrent.TimeUnit

class SliderBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var onSelectListener: OnSelectListener? = null
    private val neutralColorRes = R.color.default_color_neutral
    private val defaultTextSize = 14f
    private val defaultDrawableRes = 0
    private val defaultElevation = 0f
    private var itemTextColorRes = 0
    private var fingerTextColorRes = 0
    private var itemTextSize = 0f
    private var fingerElevation = 0f
    private var activeDrawableRes = 0
    /**
     * Index of the highlighted tab. It is -1 until the first setSelected after each setItems.
     */
    private var selectedIndex = -1
    /**
     * Last index reported to the listener, or the first one selected. Keeping it equal to
     * selectedIndex suppresses the callback.
     */
    private var lastNotifiedIndex = -1
    private val tabLayout: LinearLayout
    var fingerSlider: FingerSlider
    var allItems: List<SliderBoxElement> = ArrayList()
        get() = field
        private set
    var inTouch = true

    val selected: Int
        get() = selectedIndex

    init {
        // Must run before FingerSlider is built, because FingerSlider and FingerLabel read the
        // drawable, elevation, text size and finger color fields in their init blocks.
        readAttributes(context, attrs)
        setPadding(0, 0, 0, 0)
        tabLayout = LinearLayout(context)
        tabLayout.orientation = LinearLayout.HORIZONTAL
        // Lets children draw outside their bounds, such as the finger's elevation shadow.
        clipChildren = false
        clipToPadding = false
        addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        fingerSlider = FingerSlider(context)
        addView(fingerSlider, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SliderBox
        )
        // Attribute indices within R.styleable.SliderBox
        itemTextSize = typedArray.getDimension(3, defaultTextSize)
        fingerElevation =
            typedArray.getDimension(0, defaultElevation)
        fingerTextColorRes = typedArray.getResourceId(
            2,
            context.resolveAttributeResourceId(R.attr.color_default_neutral)
        )
        itemTextColorRes = typedArray.getResourceId(
            4,
            context.resolveAttributeResourceId(R.attr.color_default_neutral)
        )
        activeDrawableRes = typedArray.getResourceId(
            1,
            defaultDrawableRes
        )
        typedArray.recycle()
    }

    fun getItem(index: Int): SliderBoxElement {
        return allItems[index]
    }

    /**
     * The id must belong to a current tab, or the cast of the null lookup throws.
     */
    fun setItemText(viewId: Int, text: String) {
        (tabLayout.findViewById<View>(viewId) as TextView).text = text
    }

    fun selectById(id: Int) {
        // Unknown ids are ignored silently, so the selection stays unchanged.
        val index = allItems.indexOfFirst { it.id == id }
        if (index >= 0) {
            setSelected(index)
        }
    }

    fun setActiveTabDrawableRes(drawableRes: Int) {
        fingerSlider.setBackground(drawableRes)
        // Stored only for the record. The live finger is already updated through setBackground.
        activeDrawableRes = drawableRes
    }

    fun setActiveText(text: String) {
        fingerSlider.setText(text)
    }

    fun setActiveTextColor(color: Int) {
        fingerSlider.setTextColor(color)
    }

    /**
     * Recolors every current tab, including those with a per-item color. Tabs built by a later
     * setItems return to their own colors.
     */
    fun setDisableTextColor(color: Int) {
        for (child in tabLayout.children.filterIsInstance<TextView>()) {
            child.setTextColor(color)
        }
    }

    fun setItems(items: List<SliderBoxElement>) {
        tabLayout.removeAllViewsInLayout()
        // The finger stays hidden until something is selected, so a fresh list shows no highlight.
        fingerSlider.visibility = View.GONE
        allItems = items
        selectedIndex = -1
        // Resetting both indices means the first selection in the new list is recorded without
        // calling the listener.
        lastNotifiedIndex = -1
        for ((index, i) in items.withIndex()) {
            val label = TextView(context)
            label.text = i.title
            label.id = i.id
            label.isClickable = true
            // a tap on a tab moves the finger there, as dragging it does
            label.setOnClickListener { setSelected(index) }

            if (i.color != null) {
                label.setTextColor(i.color!!)
            } else {
                label.setTextColor(ContextCompat.getColor(context, itemTextColorRes))
            }
            label.gravity = Gravity.CENTER
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
            label.isSingleLine = true
            // A width of 1 with weight 1 gives every tab an equal share. For example, three tabs
            // in 300px get 100px each.
            val p = LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT)
            p.weight = 1f
            label.layoutParams = p
            label.setPaddingStart(NumberFormatter.dpToPx(2).toInt())
            label.setPaddingEnd(NumberFormatter.dpToPx(2).toInt())
            tabLayout.addView(label)
        }
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.onSelectListener = onSelectListener
    }

    fun setSelected(index: Int) {
        if (index == -1) {
            return
        }
        fingerSlider.visibility = VISIBLE
        if (allItems.size > index) {
            selectedIndex = index
            // On the first selection after setItems, lastNotifiedIndex matches the new index, so
            // no onSelect fires. A later setSelected(0) after setSelected(2) does report 0.
            if (lastNotifiedIndex == -1) {
                lastNotifiedIndex = index
            }
            // Copies the tab's current text, so a change made through setItemText shows up on the
            // finger once the tab is reselected.
            fingerSlider.setText(tabLayout.findViewById<TextView>(allItems[index].id)?.text?.toString() ?: "")
            fingerSlider.id = allItems[index].id
            fingerSlider.scrollToSelected()
        }
    }

    /**
     * Order matters: FingerLabel.setTextSize reads itemTextSize rather than its argument. Existing
     * tabs keep their size.
     */
    fun setTextSize(size: Float) {
        itemTextSize = size
        fingerSlider.setTextSize(size)
    }

    fun setTint(color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
        backgroundTintMode = PorterDuff.Mode.SRC_IN
        fingerSlider.setTint(color)
    }

    inner class FingerSlider @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle) {

        private var viewWidth = 0
        private var itemWidth = 0

        private val gestureDetector: GestureDetector
        private val scroller: Scroller
        private val label: FingerLabel

        init {
            setPadding(0, 0, 0, 0)
            gestureDetector = GestureDetector(context, ScrollGestureListener());
            scroller = Scroller(context)
            label = FingerLabel(getContext())
            label.setBackgroundResource(activeDrawableRes)
            label.elevation = fingerElevation
            addView(label, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        fun setText(text: String) {
            label.setText(text)
        }

        fun scrollToSelected() {
            // Integer division happens before the multiply. With viewWidth 320, three items and
            // index 2, 320/3=106 and 106*2 gives scrollX -212. Before the first measure, viewWidth
            // is 0 and the finger stays at the left.
            scrollTo(viewWidth / allItems.size * selectedIndex * -1, scrollY)
            // Each call starts a separate task on the shared pool.
            ScrollAnimator().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        fun setTextColor(activeTextColor: Int) {
            label.setTextColor(activeTextColor)
        }

        /**
         * Forwards the id to the label. This is how setSelected tags the finger with the chosen
         * tab's id.
         */
        override fun setId(id: Int) {
            label.id = id
        }

        // The label may not exist yet while the super constructor is running
        override fun getId(): Int {
            return label?.id ?: -1
        }

        fun setBackground(drawableRes: Int) {
            label.setBackgroundResource(drawableRes)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Recomputes only when the width or item count changes, then re-places the finger. For
            // example, 300→600px with three items gives itemWidth 200, so index 1 sits at scrollX
            // -200.
            if (allItems.isNotEmpty() && width != 0 && (width != viewWidth || itemWidth != width / allItems.size)) {
                viewWidth = width
                itemWidth = width / allItems.size
                scrollToSelected()
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // When touch is disabled, events are still consumed, so they don't pass through to the
            // tabs.
            if (!inTouch) {
                return true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Keeps parents such as scroll containers from stealing the drag.
                    requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> if (itemWidth > 0) {
                    // event.x is local to the full-width overlay. With itemWidth 100, x=250 picks
                    // tab 2, and out-of-range values are clamped to the first or last tab.
                    var index = event.x.toInt() / itemWidth
                    if (index < 0) {
                        index = 0
                    } else if (index >= allItems.size) {
                        index = allItems.size - 1
                    }
                    setSelected(index)
                    scrollToSelected()
                }
            }
            gestureDetector.onTouchEvent(event)
            return true
        }

        fun setTextSize(size: Float) {
            label.setTextSize(size)
        }

        fun setTint(color: Int) {
            label.backgroundTintList = ColorStateList.valueOf(color)
            label.backgroundTintMode = PorterDuff.Mode.SRC_IN
        }

        inner class ScrollAnimator : AsyncTask<Unit, Unit, Unit>() {
            override fun doInBackground(vararg params: Unit) {
                // Polls every 5ms from a pool thread until the finger's offset equals the selected
                // tab's position or there is nothing new to report. scrollTo is immediate, so it
                // usually exits at once.
                while (scrollX * -1 != selectedIndex * itemWidth && selectedIndex != lastNotifiedIndex) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(5)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }

            /**
             * Runs on the UI thread after the wait. The callback fires only when a listener exists
             * and the index has changed.
             */
            override fun onPostExecute(result: Unit) {
                super.onPostExecute(result)

                if (onSelectListener != null){
                    if (selectedIndex != lastNotifiedIndex)
                    {
                        onSelectListener?.onSelect(selectedIndex)
                    }
                }
                // Updated even without a listener, so those selections count as already reported.
                lastNotifiedIndex = selectedIndex
            }
        }

        private inner class ScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(
                e1: MotionEvent,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // Rejects any step that would put the finger's left edge outside 0 to width -
                // itemWidth. With width 300 and itemWidth 100, the range is 0 to 200.
                if ((scrollX + distanceX) * -1 < 0 || (scrollX + distanceX) * -1 > width - itemWidth)
                    return false

                // A finger moving right gives a negative distanceX, which lowers scrollX and moves
                // the label right.
                scrollBy(distanceX.toInt(), 0)
                return true
            }
        }
    }

    private inner class FingerLabel @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
    ) : FrameLayout(context, attrs, defStyle) {

        private val textView: TextView

        init {
            textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
            textView.setTextColor(ContextCompat.getColor(context, fingerTextColorRes))
            textView.isSingleLine = true
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            textView.layoutParams = lp
            addView(textView)
        }

        fun setTextSize(size: Float) {
            // Uses itemTextSize, which SliderBox.setTextSize assigns before calling this.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)
        }

        fun setTextColor(activeTextColor: Int) {
            textView.setTextColor(activeTextColor)
        }

        fun setText(text: String) {
            textView.text = text
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val height = measuredHeight
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Narrows the measured width to one tab's share while keeping the measured height. For
            // example, 300px over three items gives 100px.
            if (width != 0 && allItems.size > 0) setMeasuredDimension(
                width / allItems.size,
                height
            )
        }
    }

    interface OnSelectListener {
        fun onSelect(index: Int)
    }

    companion object
}
