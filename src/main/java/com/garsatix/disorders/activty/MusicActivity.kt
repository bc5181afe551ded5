/*
 * Runs the music player screen: it picks a track list and starting position from the intent,
 * starts playback through the shared MusicUtils instance and keeps the title, image, time labels
 * and SeekBar in step with it. A ScheduledThreadPoolExecutor posts to ProgressHandler every 50 ms,
 * and the handler moves the position display on the main thread unless the user is dragging the
 * SeekBar. MusicUtils calls back through onPrepared, onMusicChanged and onPlayStopped, which
 * refresh the same views. Two overlay panels, a clock range slider and a playlist, are opened by
 * buttons and closed by a tap on the music image or by back.
 */
package com.garsatix.disorders.activty

import android.Manifest
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.eihjdix.iqnoyai.ugns.R
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.EasyUtils
import com.garsatix.disorders.App
import com.garsatix.disorders.ViewIds
import com.garsatix.disorders.ad.BaseActivity
import com.garsatix.disorders.adapter.PlayMusicAdapter
import com.garsatix.disorders.util.FileOpener
import com.garsatix.disorders.util.MusicFileCopier
import com.garsatix.disorders.util.MusicUtils
import com.garsatix.disorders.util.PermissionHelper
import com.garsatix.disorders.entity.MusicModel
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.io.File
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class MusicActivity : BaseActivity(), MusicUtils.MusicUtilsListener {
    /**
     * Obtained from MusicUtils.getInstance(), so playback state, list, position and clock settings
     * live outside this activity.
     */
    private lateinit var mMusicUtils: MusicUtils                //音乐工具类
    /**
     * Read and written only by startProgressTimer and stopProgressTimer; it lets
     * stopProgressTimer's body run.
     */
    private var timerRunning = false                            //计时器是否已开启
    /**
     * Replaced by a fresh executor each time startProgressTimer runs.
     */
    private var scheduler: ScheduledThreadPoolExecutor? = null  //计时器对象
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, ProgressHandler leaves
     * the SeekBar alone so it does not pull the thumb away from the user's finger.
     */
    private var seeking = false                                 //是否正在拖动SeekBar
    private lateinit var mAdapter: PlayMusicAdapter             //适配器
    /**
     * Bound to the main looper, so messages sent from the executor thread are handled where views
     * may be touched.
     */
    private val progressHandler = ProgressHandler()

    override fun getLayoutId(): Int {
        return R.layout.activity_music
    }

    override fun initViews() {
        val topBarLayout = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        val backButton = topBarLayout.addLeftBackImageButton()
        backButton.setColorFilter(Color.WHITE)
        backButton.setOnClickListener {
            onBackPressed()
        }
        initMusicData()
        bindListeners()
        showBanner(findViewById<FrameLayout>(ViewIds.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
    }

    /**
     * 初始化音乐数据
     */
    private fun initMusicData() {
        mMusicUtils = MusicUtils.getInstance()
        mMusicUtils.setListener(this)

        // The extras select the list: type 1 gives the sleep list and type 0 the nature list. Any
        // other value leaves MusicUtils with its previous title and category, and a missing pos
        // starts at index 0.
        val type = intent.getIntExtra("type", 0)
        val index = intent.getIntExtra("pos", 0)
        if (type == 1) {
            mMusicUtils.setListTitle("睡眠音乐")
            mMusicUtils.setCategory("睡眠")

        } else if (type == 0) {
            mMusicUtils.setListTitle("自然")
            mMusicUtils.setCategory("nature")
        }

        // Position must be set before play() so the chosen track starts, and the current track is
        // read only after play().
        mMusicUtils.setPosition(index)
        mMusicUtils.play()

        val currentMusic = mMusicUtils.getCurrentMusic()
        bindMusicModel(currentMusic)
        // A null track or a null music path becomes an empty string, which makes prepareMedia
        // reset the total time and the SeekBar max to 100.
        prepareMedia(currentMusic?.music ?: "")

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setImageResource(R.mipmap.ic_music_pause)
        startProgressTimer()

        // 定时面板和播放列表使用相同的圆角
        val radius = QMUIDisplayHelper.dp2px(this, 20)
        findViewById<QMUIConstraintLayout>(ViewIds.qcl_music_clock).setRadius(radius)
        setupClockRange()
        findViewById<QMUILinearLayout>(ViewIds.qll_music_list).setRadius(radius)
        setupMusicList()
    }

    /**
     * 设置定时范围
     */
    private fun setupClockRange() {
        findViewById<RangeSeekBar>(ViewIds.range_seek_bar_clock).setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(rangeSeekBar: RangeSeekBar, isLeft: Boolean) {

            }

            // The result of getProgress() on the left thumb is truncated to Int and stored as the
            // clock time in MusicUtils.
            override fun onStopTrackingTouch(rangeSeekBar: RangeSeekBar, isLeft: Boolean) {
                mMusicUtils.setClockTime(findViewById<RangeSeekBar>(ViewIds.range_seek_bar_clock).leftSeekBar.progress.toInt())
            }

            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                progressLow: Float,
                progressHigh: Float,
                fromUser: Boolean
            ) {
                // Builds the left thumb's label from progressLow as minutes. For example, 90 gives
                // 1小时30分钟, 120 gives 2小时, and 60 gives 60分钟, because the test is strictly greater
                // than 60.
                if (progressLow > 60) {
                    val h = progressLow.toInt() / 60
                    val m = progressLow.toInt() % 60
                    if (m == 0) {
                        findViewById<RangeSeekBar>(ViewIds.range_seek_bar_clock).leftSeekBar
                            .setIndicatorText("${h}小时")
                    } else {
                        findViewById<RangeSeekBar>(ViewIds.range_seek_bar_clock).leftSeekBar
                            .setIndicatorText("${h}小时${m}分钟")
                    }
                } else {
                    findViewById<RangeSeekBar>(ViewIds.range_seek_bar_clock).leftSeekBar
                        .setIndicatorText("${progressLow.toInt()}分钟")
                }
            }
        })

        // Restores the slider to the clock time already held by MusicUtils.
        findViewById<RangeSeekBar>(ViewIds.range_seek_bar_clock).setProgress(mMusicUtils.getClockTime().toFloat())

        // The switch icon starts from the clock state kept in MusicUtils, so it still shows as on
        // when the screen is reopened.
        if (mMusicUtils.isClockOn()) {
            findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_clock_switch).setImageResource(R.mipmap.ic_music_clock_sel)
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_clock_switch).setOnClickListener {
            // toggleClock returns the new state, and that state chooses the icon.
            val isRunning = mMusicUtils.toggleClock()
            findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_clock_switch).setImageResource(
                if (isRunning) R.mipmap.ic_music_clock_sel else R.mipmap.ic_music_clock_nor
            )
        }
    }

    /**
     * 设置音乐列表
     */
    private fun setupMusicList() {
        findViewById<TextView>(ViewIds.tv_music_list_title).text = mMusicUtils.getListTitle()
        mAdapter = PlayMusicAdapter(mMusicUtils.getMusicList())
        // Selecting a row restarts playback at that index, restarts the progress polling, rebinds
        // the title and image, and closes the playlist.
        mAdapter.setOnItemClickListener { _, _, position ->
            mMusicUtils.setPosition(position)
            mMusicUtils.play()
            startProgressTimer()
            findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setImageResource(R.mipmap.ic_music_pause)
            bindMusicModel(mMusicUtils.getCurrentMusic())
            findViewById<QMUILinearLayout>(ViewIds.qll_music_list).visibility = View.GONE
        }
        mAdapter.setEmptyView(createEmptyView())
        findViewById<RecyclerView>(ViewIds.recycler_music).apply {
            layoutManager = LinearLayoutManager(this@MusicActivity)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }
    }

    /**
     * 设置音频播放源
     */
    private fun prepareMedia(source: String) {
        // An empty source means no asset to measure, so the labels fall back to 00:00 and a
        // placeholder max.
        if (source.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.tv_time_count).setText(R.string._00_00)
            findViewById<SeekBar>(ViewIds.seeb_bar_music).max = 100
            return
        }
        val mediaPlayer = MediaPlayer()
        // The source is opened as an asset path. The descriptor's offset and length are passed so
        // that only that asset's bytes are read.
        assets.openFd(source).use { afd -> mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length) }
        // The duration from MediaPlayer is in milliseconds, so the SeekBar max, and with it its
        // progress, is in milliseconds too. This player only measures, so it is released then.
        mediaPlayer.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            //音频加载完成时回调
            override fun onPrepared(mpr: MediaPlayer) {
                findViewById<TextView>(ViewIds.tv_time_count)
                    .setText(EasyUtils.formatTime(mpr.getDuration()))
                findViewById<SeekBar>(ViewIds.seeb_bar_music).setMax(
                    mpr.getDuration()
                )
                mpr.release()
            }
        })
        mediaPlayer.prepare()
    }

    /**
     * 绑定各种监听
     */
    private fun bindListeners() {
        displayPlayModeIcon()
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play_type)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Advances MusicUtils to its next play mode, then redraws the icon from
                    // whatever mode it now reports.
                    mMusicUtils.switchPlayMode()
                    displayPlayModeIcon()
                }
            })
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_clock).setOnClickListener {
            findViewById<QMUIConstraintLayout>(ViewIds.qcl_music_clock).visibility = View.VISIBLE//定时
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setOnClickListener {
            togglePlayState()
        }

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_share)
            .setOnClickListener {
                // shareMusic runs only from the onGranted callback, after the requested permission
                // is granted.
                PermissionHelper.request(
                    this@MusicActivity,
                    object : PermissionHelper.PermissionCallback {
                        override fun onGranted() {
                            shareMusic()
                        }
                    },
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_list)
            .setOnClickListener {
                findViewById<QMUILinearLayout>(ViewIds.qll_music_list).visibility = View.VISIBLE//播放列表
            }

        findViewById<SeekBar>(ViewIds.seeb_bar_music)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // The label follows the thumb only during a user drag; in playback the
                    // position label is set by ProgressHandler.
                    if (seeking) {
                        findViewById<TextView>(ViewIds.tv_time_current)
                            .setText(
                                EasyUtils.formatTime(
                                    findViewById<SeekBar>(ViewIds.seeb_bar_music)
                                        .progress
                                )
                            )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seeking = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    seeking = false
                    // Progress is in the same milliseconds as the max set from the duration, so it
                    // is passed straight to seekTo.
                    mMusicUtils.seekTo(
                        findViewById<SeekBar>(ViewIds.seeb_bar_music)
                            .progress
                    )
                }
            })
        findViewById<ImageView>(ViewIds.iv_music)
            .setOnClickListener {
                // A tap on the music image closes whichever overlay panels are open.
                if (findViewById<QMUILinearLayout>(ViewIds.qll_music_list).visibility == View.VISIBLE) {
                    findViewById<QMUILinearLayout>(ViewIds.qll_music_list).visibility = View.GONE
                }
                if (findViewById<QMUIConstraintLayout>(ViewIds.qcl_music_clock).visibility == View.VISIBLE) {
                    findViewById<QMUIConstraintLayout>(ViewIds.qcl_music_clock).visibility = View.GONE
                }
            }
    }

    /**
     * 切换播放/暂停状态
     */
    private fun togglePlayState() {
        // Pausing always switches to the play icon. Resuming changes the icon only if play()
        // reports success.
        if (mMusicUtils.isPlaying()) {
            findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setImageResource(R.mipmap.ic_music_play)
            mMusicUtils.pause()
        } else {
            if (mMusicUtils.play()) {
                findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setImageResource(R.mipmap.ic_music_pause)
            }
        }
    }

    /**
     * 分享音乐文件
     */
    private fun shareMusic() {
        val currentMusic = mMusicUtils.getCurrentMusic() ?: return
        val sourcePath = currentMusic.music!!
        val appScope = App.getContext()
        // The target path is the app file path plus the source path from its first slash onward.
        // For example, music/rain.mp3 becomes the file path followed by /rain.mp3.
        val targetPath = "${appScope.getFilePath()}${sourcePath.substring(sourcePath.indexOf("/"))}"

        // A copy is tried first on the calling thread. If the target then exists it is opened at
        // once; otherwise the copy is repeated on a background thread behind a loading indicator.
        MusicFileCopier.copy(sourcePath, targetPath)
        if (File(targetPath).exists()) {
            FileOpener.open(this@MusicActivity, targetPath)
        } else {
            showLoading("")
            thread {
                val success = MusicFileCopier.copy(currentMusic.music, targetPath)

                // The copy result is handled back on the UI thread, where the loading indicator is
                // hidden and either the file is opened or an error tip is shown.
                runOnUiThread(Runnable {
                    hideLoading()
                    if (success) {
                        FileOpener.open(this@MusicActivity, targetPath)
                    } else {
                        showErrorTip(findViewById<QMUITopBarLayout>(ViewIds.topBar), "分享失败")
                    }
                })

            }
        }
    }

    /**
     * 绑定音乐模型
     */
    private fun bindMusicModel(music: MusicModel?) {
        // With no track, the screen shows the app name and zeroed times and disables the SeekBar.
        // The else branch below does not re-enable it.
        if (music == null) {
            findViewById<TextView>(ViewIds.tv_music_title).setText(R.string.app_name)
            findViewById<TextView>(ViewIds.tv_time_current).setText(R.string._00_00)
            findViewById<TextView>(ViewIds.tv_time_count).setText(R.string._00_00)
            findViewById<SeekBar>(ViewIds.seeb_bar_music).setEnabled(false)
            findViewById<SeekBar>(ViewIds.seeb_bar_music).progress = 0
            findViewById<SeekBar>(ViewIds.seeb_bar_music).max = 100
        } else {
            Glide.with(App.getContext())
                .load(music.cover)
                .placeholder(findViewById<ImageView>(ViewIds.iv_music).getDrawable()).into(findViewById<ImageView>(ViewIds.iv_music))
            findViewById<TextView>(ViewIds.tv_music_title).setText(music.name)
            // Only the elapsed time and progress are reset here; the total time and max are set
            // later, when onPrepared reports the new duration.
            findViewById<TextView>(ViewIds.tv_time_current).setText(R.string._00_00)
            findViewById<SeekBar>(ViewIds.seeb_bar_music).setProgress(0)
        }
    }

    private inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Skipping updates while seeking keeps the polled position from overwriting the thumb
            // the user is dragging.
            if (mMusicUtils.isPlaying() && !seeking) {
                val currentPosition = mMusicUtils.getCurrentPosition()
                findViewById<TextView>(ViewIds.tv_time_current).setText(EasyUtils.formatTime(currentPosition))
                findViewById<SeekBar>(ViewIds.seeb_bar_music).setProgress(currentPosition)
            }
        }
    }

    /**
     * 启动进度计时器
     */
    private fun startProgressTimer() {
        // timerRunning is set true so that stopProgressTimer runs its body. That body clears the
        // flag, shuts down any earlier executor and creates a new two-thread one, with one task
        // firing every 50 ms, about 20 updates a second. The flag is set again afterwards, so later
        // calls leave the running task alone and onDestroy's stopProgressTimer shuts it down.
        if (!timerRunning) {
            timerRunning = true
            stopProgressTimer(false)
            scheduler!!.scheduleAtFixedRate(Runnable {
                progressHandler.sendEmptyMessage(0)
            }, 0, 50, TimeUnit.MILLISECONDS)
            timerRunning = true
        }
    }

    /**
     * With shouldReset false, a new executor is always created in finally so startProgressTimer
     * can schedule on it; with true, scheduler stays null. Nothing happens unless timerRunning is
     * true.
     */
    private fun stopProgressTimer(shouldReset: Boolean) {
        if (timerRunning) {
            timerRunning = false

            try {

                if (scheduler != null) {
                    scheduler!!.shutdown()
                    scheduler = null
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (!shouldReset) {
                    scheduler = ScheduledThreadPoolExecutor(2)
                }
            }
        }
    }

    /**
     * Called when MusicUtils stops playback. It resets both the play button and the clock switch
     * icons, since playback and the clock are no longer running.
     */
    override fun onPlayStopped() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setImageResource(R.mipmap.ic_music_play)
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_clock_switch)
            .setImageResource(R.mipmap.ic_music_clock_nor) // 复位定时按钮
    }

    /**
     * 更新播放模式图片
     */
    private fun displayPlayModeIcon() {
        val playType: Int = mMusicUtils.getPlayMode()
        val resId: Int
        // Play modes 1 to 4 each have their own icon; any other mode returns early and leaves the
        // current icon in place.
        when (playType) {
            1 -> resId = R.mipmap.ic_music_play_type1
            2 -> resId = R.mipmap.ic_music_play_type2
            3 -> resId = R.mipmap.ic_music_play_type3
            4 -> resId = R.mipmap.ic_music_play_type4
            else -> return
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play_type).setImageResource(resId)
    }

    /**
     * Rebinds the title and image when MusicUtils moves to another track on its own, for example
     * at the end of a song.
     */
    override fun onMusicChanged(music: MusicModel) {
        bindMusicModel(music)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopProgressTimer(true)
        // Releases the shared MusicUtils player when this screen goes away.
        mMusicUtils.release()
    }

    /**
     * Runs each time MusicUtils has a track ready. It rescales the SeekBar to the new duration,
     * resets progress and restarts polling.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        val duration = mediaPlayer.duration
        findViewById<SeekBar>(ViewIds.seeb_bar_music).setMax(duration)
        findViewById<TextView>(ViewIds.tv_time_count).setText(EasyUtils.formatTime(duration))
        findViewById<SeekBar>(ViewIds.seeb_bar_music).setProgress(0)
        startProgressTimer()

    }

    override fun onStop() {
        super.onStop()
        // Playback is paused whenever the activity stops, and the icon is set to match.
        mMusicUtils.pause()
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_music_play).setImageResource(R.mipmap.ic_music_play)
    }

    /**
     * 空页面显示
     */
    private fun createEmptyView(): TextView {
        // The label built here is handed to the adapter's J method in setupMusicList.
        val mTvNoData: TextView = TextView(this)
        mTvNoData.width = ViewGroup.LayoutParams.MATCH_PARENT
        mTvNoData.height = ViewGroup.LayoutParams.MATCH_PARENT
        mTvNoData.gravity = Gravity.CENTER
        mTvNoData.text = "暂无音乐"
        mTvNoData.textSize = 20f
        mTvNoData.setTextColor(Color.GRAY)
        mTvNoData.typeface = Typeface.DEFAULT_BOLD
        return mTvNoData
    }

    override fun handleBackPress() {
        // Back closes the playlist first, then the clock panel, and only leaves the screen when
        // neither is visible.
        if (findViewById<QMUILinearLayout>(ViewIds.qll_music_list).visibility == View.VISIBLE) {
            findViewById<QMUILinearLayout>(ViewIds.qll_music_list).visibility = View.GONE
        } else {
            if (findViewById<QMUIConstraintLayout>(ViewIds.qcl_music_clock).visibility == View.VISIBLE) {
                findViewById<QMUIConstraintLayout>(ViewIds.qcl_music_clock).visibility = View.GONE
            } else {
                super.handleBackPress()
            }
        }
    }

    /**
     * Returns false for this screen. The banner is still requested in initViews.
     */
    override fun isAdEnabled(): Boolean {
        return false
    }
}
