/*
 * Draws a ring of 60 radial ticks, greying them clockwise from the top in proportion to how much
 * of a total has elapsed. setTotalTime sets total and remaining together, so the dial starts all
 * white; updateProgress then lowers the remaining value; reset restores it to the total. Each
 * setter invalidates, so onDraw recomputes the grey count from the two fields. With isHourMinComm
 * false every fifth tick is longer and thicker; with it true all ticks are short and thin.
 */
package com.solleza.ziyyy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class ClockDialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Plain field with no invalidate, so a change shows only at the next redraw.
     */
    var isHourMinComm = false

    private val hourWhitePaint = Paint().apply {
        color     = Color.WHITE
        strokeWidth = 8f
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    
    private val minuteWhitePaint = Paint().apply {
        color     = Color.WHITE
        strokeWidth = 4f
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val hourGrayPaint = Paint().apply {
        color     = Color.parseColor("#888888")
        strokeWidth = 8f
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val minuteGrayPaint = Paint().apply {
        color     = Color.parseColor("#888888")
        strokeWidth = 4f
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val centerPaint = Paint().apply {
        color     = Color.BLACK
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Only the ratio remaining/total is used, so any unit works if both setters use the same one.
     */
    private var totalTimeMs = 60L
    private var remainTimeMs = 60L

    private var currentSecond = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx     = width.toFloat()  / 2f
        val cy     = height.toFloat() / 2f
        // Inset 20 from the half of the smaller side, so the ring fits both axes with room for
        // stroke width and round caps.
        val radius = minOf(width, height).toFloat() / 2f - 20f

        val total = totalTimeMs
        // A zero or negative total counts as fully elapsed. Example: total 60000, remaining 15000
        // gives ratio 0.75.
        val elapsedRatio = if (total <= 0L) 1f else 1f - remainTimeMs.toFloat() / total//消耗比例
        // 0.75 × 60 rounds to 45 grey ticks; the clamp handles remaining above total, which makes
        // the ratio negative.
        val elapsedCount = (elapsedRatio * 60).roundToInt().coerceIn(0, 60)


        for (i in 0 until 60) {
            // Each tick is 6 degrees apart; the −90 puts tick 0 at twelve o'clock, and with screen
            // y pointing down, rising i runs clockwise.
            val angle = Math.toRadians((i * 6 - 90).toDouble()).toFloat()
            // Ticks 0, 5, 10… start at 0.85 of the radius, giving them a longer line than the
            // rest.
            val otherlen = if (i % 5 == 0) 0.85f else 0.9f
            val startR = radius * if (isHourMinComm) 0.9f else otherlen
            val endR   = radius * 1.0f

            val startX = cx + startR * cos(angle)
            val startY = cy + startR * sin(angle)
            val endX   = cx + endR   * cos(angle)
            val endY   = cy + endR   * sin(angle)

            // Ticks 0 through elapsedCount−1 are grey, so the grey arc grows clockwise from the
            // top.
            val isGray = i < elapsedCount

            if (isHourMinComm) {
                canvas.drawLine(startX, startY, endX, endY,
                    if (isGray) minuteGrayPaint else minuteWhitePaint)
            } else {
                if (i % 5 == 0) {
                    canvas.drawLine(startX, startY, endX, endY,
                        if (isGray) hourGrayPaint else hourWhitePaint)
                } else {
                    canvas.drawLine(startX, startY, endX, endY,
                        if (isGray) minuteGrayPaint else minuteWhitePaint)
                }
            }
        }
    }


    fun setTotalTime(ms: Long) {
        totalTimeMs  = ms
        remainTimeMs = ms
        invalidate()
    }

    fun updateProgress(ms: Long) {
        // A negative value is clamped to 0, which makes all 60 ticks grey.
        remainTimeMs = ms.coerceAtLeast(0L)
        invalidate()
    }

    fun reset() {
        remainTimeMs = totalTimeMs
        invalidate()
    }
}
