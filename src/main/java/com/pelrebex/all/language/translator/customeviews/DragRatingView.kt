/*
 * Draws a row of star outlines and fills each one from the left by the share of the rating it
 * covers, so 2.5 shows two full stars and a half. Touches go through track, which turns the
 * finger's x into a half-step rating and redraws. The value at ACTION_DOWN is kept in
 * ratingAtTouchDown, so ACTION_UP can report the change and ACTION_CANCEL can put it back. One
 * Path is rebuilt for each star just before it is drawn.
 */
package com.pelrebex.all.language.translator.customeviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.pelrebex.all.language.translator.R
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

/**
 * A row of max_rating stars, rating_space apart. Tapping or dragging across the stars sets the
 * rating in half-star steps; the callback hears the change when the finger lifts.
 */
class DragRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called on ACTION_UP with the rating before the touch and the rating after it. It is not
     * called when the two are equal or when the gesture is cancelled.
     */
    interface RatingChangeCallback {
        fun onRatingChange(previous: Float, current: Float)
    }

    private var callback: RatingChangeCallback? = null
    private var maxRating = 5
    private var ratingSpace = 0f
    private var rating = 0f
    private var ratingAtTouchDown = 0f

    private val starSize = 40 * resources.displayMetrics.density
    private val starPath = Path()
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.icon_empty)
    }
    private val fullPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.icon_rate)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragRatingView, defStyleAttr, 0)
        maxRating = typedArray.getInt(R.styleable.DragRatingView_max_rating, 5)
        ratingSpace = typedArray.getDimension(R.styleable.DragRatingView_rating_space, 0f)
        // max_rating is read first because the initial rating is clamped to it. A fraction such as
        // 3.3 is kept and drawn as a partial fill.
        rating = typedArray.getFloat(R.styleable.DragRatingView_initial_rating, 0f).coerceIn(0f, maxRating.toFloat())
        typedArray.recycle()
        isClickable = true
    }

    fun setCallback(callback: RatingChangeCallback) {
        this.callback = callback
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For 5 stars of 120 px, 30 px apart, with no padding: 600 + 4 × 30 = 720 px wide and 120
        // px high.
        val width = maxRating * starSize + (maxRating - 1) * ratingSpace + paddingLeft + paddingRight
        val height = starSize + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(width.toInt(), widthMeasureSpec),
            resolveSize(height.toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until maxRating) {
            val left = paddingLeft + i * (starSize + ratingSpace)
            star(left, paddingTop.toFloat())
            canvas.drawPath(starPath, emptyPaint)
            // With rating 2.5, stars 0 and 1 get 1, star 2 gets 0.5, and stars 3 and 4 stay empty.
            val filled = (rating - i).coerceIn(0f, 1f)
            if (filled > 0f) {
                canvas.save()
                canvas.clipRect(left, paddingTop.toFloat(), left + starSize * filled, paddingTop + starSize)
                canvas.drawPath(starPath, fullPaint)
                canvas.restore()
            }
        }
    }

    /**
     * Ten points 36° apart, starting straight up, alternate between radius starSize / 2 and radius
     * starSize / 5.
     */
    private fun star(left: Float, top: Float) {
        val cx = left + starSize / 2
        val cy = top + starSize / 2
        starPath.reset()
        for (point in 0 until 10) {
            val radius = if (point % 2 == 0) starSize / 2 else starSize / 5
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                ratingAtTouchDown = rating
                parent?.requestDisallowInterceptTouchEvent(true)
                track(event.x)
            }
            MotionEvent.ACTION_MOVE -> track(event.x)
            MotionEvent.ACTION_UP -> {
                track(event.x)
                if (rating != ratingAtTouchDown) {
                    callback?.onRatingChange(ratingAtTouchDown, rating)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture restores the earlier value and reports nothing.
                rating = ratingAtTouchDown
                invalidate()
            }
        }
        return true
    }

    // Each star counts as half at its left half and whole at its right half and the space after it.
    private fun track(x: Float) {
        // With 120 px stars, 30 px spaces and no padding, x = 200 gives index 1 and 50 / 120 ≈
        // 0.42, so 1.42 stars, rounded up to 1.5. At x = 280 the part past the star is capped at
        // 1, giving 2.0. A point left of the first star gives 0, and a point past the last gives
        // maxRating.
        val unit = starSize + ratingSpace
        val index = floor((x - paddingLeft) / unit)
        val stars = index + ((x - paddingLeft - index * unit) / starSize).coerceAtMost(1f)
        rating = (ceil(stars * 2) / 2).coerceIn(0f, maxRating.toFloat())
        invalidate()
    }
}
