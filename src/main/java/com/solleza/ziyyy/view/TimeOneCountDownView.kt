/*
 * Shows one large white number that changes with a slide-and-fade, using two centred labels
 * stacked on each other, one visible and one transparent. showAniTopCenter writes the new number
 * into the hidden label, starts it one label height above, and moves it down into place while the
 * old number slides down and fades out. When the animation ends the labels swap roles through
 * isText1Active, so the same pair serves every switch.
 */
package com.solleza.ziyyy.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

class TimeOneCountDownView : RelativeLayout {
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    /**
     * Keeps the last animation so its isRunning state can block a second switch from starting
     * midway.
     */
    var animator: ValueAnimator? = null
    /**
     * True while textView1 shows the current number; the other label is the hidden one that
     * receives the next number.
     */
    var isText1Active = true
    /**
     * Starts at 1 to match textView1's initial text.
     */
    var currentNumber = 1

    constructor(context: Context) : this(context, null)
    constructor(context: Context,attrs: AttributeSet?) : this(context,attrs, 0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int): super(context, attrs, defStyleAttr){
        gravity = Gravity.CENTER_HORIZONTAL

        textView1 = TextView(context)
        textView2 = TextView(context)

        textView1.setTextColor(Color.WHITE)
        textView2.setTextColor(Color.WHITE)
        textView1.textSize = 45f
        textView2.textSize = 45f

        textView1.id = View.generateViewId()
        textView2.id = View.generateViewId()
        textView1.gravity = Gravity.CENTER
        textView2.gravity = Gravity.CENTER

        val params1 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params1.addRule(RelativeLayout.CENTER_IN_PARENT)
        textView1.layoutParams = params1

        val params2 = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params2.addRule(RelativeLayout.CENTER_IN_PARENT)
        textView2.layoutParams = params2

        textView1.text = "1"
        textView2.text = "2"
        // textView2 starts transparent, so only "1" shows; its "2" is replaced before it is ever
        // faded in.
        textView2.alpha = 0f
        addView(textView1)
        addView(textView2)
    }

    /**
     * 新数字自上而下滑入、旧数字下移淡出的切换动画
     * 0.0 → 1.0
     */
    fun showAniTopCenter(targetNumber: Int) {
        // A request made while a switch is running is dropped, not queued, and currentNumber only
        // changes when an animation ends.
        if (currentNumber == targetNumber ||  animator?.isRunning == true) {
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f)
        if (isText1Active) {
            textView2.text = targetNumber.toString()
        } else {
            textView1.text = targetNumber.toString()
        }

        if(textView1.height == 0){
            textView1.measure(0, 0)
        }
        if(textView1.height == 0){
            textView1.measure(0, 0)
        }
        // This is textView1's laid-out height; before the first layout pass it is 0, and the
        // numbers then only cross-fade without sliding.
        val viewHeight = textView1.height.toFloat()

        // The incoming label starts one height above centre and the outgoing one at centre, so
        // both move down by exactly viewHeight.
        if (isText1Active) {
            textView2.translationY = -viewHeight
            textView1.translationY = 0f
        } else {
            textView2.translationY = 0f
            textView1.translationY = -viewHeight
        }

        val textView1TransY = textView1.translationY
        val textView2TransY = textView2.translationY
        animator?.duration = 300
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // With a height of 60, at value 0.5 the outgoing label sits at 30 with alpha 0.5 and
            // the incoming one at -30 with alpha 0.5.
            if (isText1Active) {
                textView1.alpha = 1 - value
                textView1.translationY = textView1TransY + viewHeight * value
                textView2.alpha = value
                textView2.translationY = textView2TransY + viewHeight * value
            } else {
                textView2.alpha =  1 - value
                textView2.translationY = textView2TransY + viewHeight * value
                textView1.alpha = value
                textView1.translationY = textView1TransY + viewHeight * value
            }
        }

        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Pins exact final values and parks the outgoing label above, transparent, ready
                // to be the incoming one; the flag flips only here so every frame above reads the
                // same roles.
                if (isText1Active) {
                    textView1.alpha = 0f
                    textView2.alpha = 1f
                    textView1.translationY = -viewHeight
                    textView2.translationY = 0f
                } else {
                    textView1.alpha = 1f
                    textView2.alpha = 0f
                    textView1.translationY = 0f
                    textView2.translationY = -viewHeight
                }
                currentNumber = targetNumber
                isText1Active = !isText1Active
            }
        })
        animator?.start()
    }


    /**
     * Delegates to RelativeLayout unchanged, so both labels are placed by their CENTER_IN_PARENT
     * rules.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }
}
