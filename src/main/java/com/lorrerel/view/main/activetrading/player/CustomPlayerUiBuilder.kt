package com.lorrerel.view.main.activetrading.player

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Builds the overlay that replaces the player's own controls on the floating video window
 * (YoutubePlayerFragment): a row of icon buttons at the top right, in the order they are added.
 */
class CustomPlayerUiBuilder(private val playerView: YouTubePlayerView, private val youTubePlayer: YouTubePlayer) {
    private val buttons = mutableListOf<Pair<Drawable, (View) -> Unit>>()

    /** Closes the window; the caller's action removes it. */
    fun addCloseButton(icon: Drawable, onClick: (View) -> Unit): CustomPlayerUiBuilder {
        buttons.add(icon to onClick)
        return this
    }

    /** Opens the video as a full screen stream; playback here is paused first. */
    fun addStreamButton(icon: Drawable, onClick: (View) -> Unit): CustomPlayerUiBuilder {
        buttons.add(icon to { view: View ->
            youTubePlayer.pause()
            onClick(view)
        })
        return this
    }

    fun build(): View {
        val context = playerView.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        for ((icon, onClick) in buttons) {
            row.addView(ImageButton(context).apply {
                setImageDrawable(icon)
                background = null
                setOnClickListener { onClick(it) }
            })
        }
        return FrameLayout(context).apply {
            addView(row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }
    }
}
