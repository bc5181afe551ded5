/*
 * Lets the user pick a span of one audio file by dragging two handles over a waveform strip,
 * preview it, and save it under a chosen name and format. initViews takes the MediaModel from the
 * intent and then calls initPlayer. initPlayer loads the MediaPlayer and wires the handle drags.
 * Drags turn pixel positions into the startPosition and endPosition milliseconds, and write the
 * formatted times into tv_start_time and tv_end_time. cutAndSave reads those TextViews, not the
 * numeric fields, to build the cut command. PlayProgressHandler polls playback so that previews
 * stop at endPosition.
 */
package com.garsatix.disorders.activty

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.garsatix.app.main.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.arch.SwipeBackLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.FileHelper
import com.quexin.pickmedialib.MediaModel
import com.quexin.pickmedialib.MediaScanHelper
import com.garsatix.disorders.App
import com.garsatix.disorders.ViewIds
import com.garsatix.disorders.ad.BaseActivity
import com.garsatix.disorders.util.AudioFileHelper
import com.garsatix.disorders.util.TimeFormatter2
import editor.CommandRunner
import editor.CutCallback

/**
 * 音频裁剪
 */
class CutterAudioActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_cutter_audio

    /**
     * Assigned only in initViews, before initPlayer runs. Every later member reads it, so it must
     * be set first.
     */
    private lateinit var mediaModel: MediaModel
    private val mediaPlayer = MediaPlayer()
    /**
     * Start of the selected span in milliseconds. It is set by left-handle drags, and it is the
     * lower bound for rewind and the seek target when a preview ends.
     */
    private var startPosition = 0
    /**
     * End of the selected span in milliseconds. The prepared listener sets it to the full duration
     * and right-handle drags change it. It caps the forward button and stops the progress polling.
     */
    private var endPosition = 0
    /**
     * Pixel x of each handle once the first layout is done. They bound the drags, and rightCutterX
     * is also the denominator when pixels are turned into time.
     */
    private var leftCutterX = 0f
    private var rightCutterX = 0f
    /**
     * When true, cutAndSave uses the tv_name text as the file base name instead of a generated
     * one.
     */
    private var nameEdited = false // 名称是否已经被用户编辑


    /**
     * Bound to the main looper, so its polling runs on the UI thread together with the touch
     * handlers that change endPosition.
     */
    private val progressHandler = PlayProgressHandler()


    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ViewIds.topbar).addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener { cutAndSave() }
        val parcelableExtra = intent.getParcelableExtra<MediaModel>("model")
        if (findViewById<View>(android.R.id.content) is ViewGroup) {
            val view = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            if (view is SwipeBackLayout) {
                view.setEnableSwipeBack(false)
            }
        }
        findViewById<LinearLayout>(ViewIds.ll_format).setOnClickListener { showFormatDialog() }
        findViewById<LinearLayout>(ViewIds.ll_name).setOnClickListener { showNameDialog() }


        // The click listeners are already attached here, but initPlayer is reached only when the
        // extra exists. With no extra the activity finishes before the lateinit mediaModel is ever
        // read.
        if (parcelableExtra != null) {
            mediaModel = parcelableExtra
        } else {
            Toast.makeText(this, "音频文件有误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        initPlayer()
        // ad
        showAd(findViewById<FrameLayout>(ViewIds.fl_ad), findViewById<FrameLayout>(ViewIds.fl_ad2))

    }

    /**
     * 裁剪并保存
     */
    private fun cutAndSave() {
        var command = ""
        showTipDialog("")
        // Builds the audio directory, then a slash, then either the user's name or a generated
        // name, then a dot and the tv_geshi text. For example, a directory of /a, the name song
        // and wav gives /a/song.wav.
        val outAudioPath = (if (nameEdited) {
            App.getContext().getAudioDir().toString() + "/" + findViewById<TextView>(ViewIds.tv_name).text
        } else {
            StringBuilder()
                .append(App.getContext().getAudioDir())
                .append("/")
                .append(AudioFileHelper.newFileName())
        }).toString() + "." + findViewById<TextView>(ViewIds.tv_geshi).text
        // The times come from the displayed formatted strings, so the cut matches what the user
        // sees. The result has the form "-i <input> -ss <start> -to <end> <output>".
        command += "-i " + mediaModel.getPath() + " -ss " + findViewById<TextView>(ViewIds.tv_start_time).text + " -to " + findViewById<TextView>(ViewIds.tv_end_time).text + " " + outAudioPath
        // CutListener keeps the output path so it can register the file on success or delete it on
        // failure.
        CommandRunner.execute(command, 0L, CutListener(outAudioPath))
    }

    /**
     * 初始化音乐播放
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initPlayer() {
        mediaPlayer.setDataSource(mediaModel.getPath())
        mediaPlayer.isLooping = false
        // 播放前必须加载
        mediaPlayer.prepare()
        mediaPlayer.setOnPreparedListener { findViewById<TextView>(ViewIds.tv_end_time).text = TimeFormatter2.format(mediaPlayer.duration).also { endPosition = mediaPlayer.duration } }
        mediaPlayer.setOnCompletionListener { Toast.makeText(self, "播放结束", Toast.LENGTH_SHORT).show() }
        findViewById<QMUITopBarLayout>(ViewIds.topbar).setTitle(mediaModel.getName())
        // post delays this block until after layout, when widths, heights and getX are real
        // values.
        findViewById<ImageView>(ViewIds.iv_cutter_left).post {
            val layoutParams: RelativeLayout.LayoutParams = findViewById<ImageView>(ViewIds.iv_cutter_audio).getLayoutParams() as RelativeLayout.LayoutParams
            // Insets the waveform image by half a handle width on each side, so each handle's
            // centre lines up with an edge of the strip.
            layoutParams.marginStart = findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2
            layoutParams.marginEnd = findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2
            findViewById<ImageView>(ViewIds.iv_cutter_audio).setLayoutParams(layoutParams)
            val layoutParams2: RelativeLayout.LayoutParams = findViewById<View>(ViewIds.v_cutter_audio_bg).getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams2.height = findViewById<ImageView>(ViewIds.iv_cutter_audio).getHeight()
            layoutParams2.marginStart = findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2
            layoutParams2.marginEnd = findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2
            findViewById<View>(ViewIds.v_cutter_audio_bg).setLayoutParams(layoutParams2)
            val layoutParams3: RelativeLayout.LayoutParams = findViewById<View>(ViewIds.v_cutter_audio_bg1).getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams3.height = findViewById<ImageView>(ViewIds.iv_cutter_audio).getHeight()
            // This highlight overlay starts half a handle to the left. Its x and width are reset
            // on every drag.
            layoutParams3.marginStart = -findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2
            layoutParams3.marginEnd = findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2
            findViewById<View>(ViewIds.v_cutter_audio_bg1).setLayoutParams(layoutParams3)
            // These first positions are the outer limits. The left handle can never move left of
            // leftCutterX, and the right handle can never move right of rightCutterX.
            leftCutterX = findViewById<ImageView>(ViewIds.iv_cutter_left).getX()
            rightCutterX = findViewById<ImageView>(ViewIds.iv_cutter_right).getX()
        }
        var leftDownX = 0f
        findViewById<ImageView>(ViewIds.iv_cutter_left).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                leftDownX = event.x
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // event.x is relative to the handle, which moves with the finger. The offset from
                // the touch-down point is therefore the drag step for this event.
                val move = event.x - leftDownX
                // Clamps the left handle between its start limit and one handle width left of the
                // right handle, so the two handles never overlap.
                if (findViewById<ImageView>(ViewIds.iv_cutter_left).getX() + move < leftCutterX) {
                    findViewById<ImageView>(ViewIds.iv_cutter_left).setX(leftCutterX)
                } else if (findViewById<ImageView>(ViewIds.iv_cutter_left).getX() + move > findViewById<ImageView>(ViewIds.iv_cutter_right).getX() - findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth()) {
                    findViewById<ImageView>(ViewIds.iv_cutter_left).setX(findViewById<ImageView>(ViewIds.iv_cutter_right).getX() - findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth())
                } else {
                    findViewById<ImageView>(ViewIds.iv_cutter_left).setX(findViewById<ImageView>(ViewIds.iv_cutter_left).getX() + move)
                }
                // The highlight begins at the left handle's centre and is as wide as the gap
                // between the two handles' x values.
                findViewById<View>(ViewIds.v_cutter_audio_bg1).setX(findViewById<ImageView>(ViewIds.iv_cutter_left).getX() + findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth() / 2)
                val layoutParams0 = findViewById<View>(ViewIds.v_cutter_audio_bg1).getLayoutParams() as RelativeLayout.LayoutParams
                layoutParams0.width = (findViewById<ImageView>(ViewIds.iv_cutter_right).getX() - findViewById<ImageView>(ViewIds.iv_cutter_left).getX()).toInt()
                findViewById<View>(ViewIds.v_cutter_audio_bg1).setLayoutParams(layoutParams0)
                if (findViewById<ImageView>(ViewIds.iv_cutter_left).getX() == 0f) {
                    startPosition = 0
                } else {
                    // Takes the fraction of rightCutterX as a fraction of the duration. For
                    // example, x 300, rightCutterX 900 and duration 60000 give 20000 ms. The x of
                    // 0 is handled apart so that the start is exactly 0.
                    startPosition = (findViewById<ImageView>(ViewIds.iv_cutter_left).getX() / rightCutterX * mediaPlayer.duration).toInt()
                }
                findViewById<TextView>(ViewIds.tv_start_time).setText(TimeFormatter2.format(startPosition))
                // Moving the left handle also moves playback to the new start. Moving the right
                // handle does not seek.
                mediaPlayer.seekTo(startPosition)
            }
            true
        }
        var rightDownX = 0f
        findViewById<ImageView>(ViewIds.iv_cutter_right).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                rightDownX = event.x
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val move = event.x - rightDownX
                // Mirrors the left-handle clamps: no further right than rightCutterX, and no
                // closer than one handle width to the left handle.
                if (findViewById<ImageView>(ViewIds.iv_cutter_right).getX() + move > rightCutterX) {
                    findViewById<ImageView>(ViewIds.iv_cutter_right).setX(rightCutterX)
                } else if (findViewById<ImageView>(ViewIds.iv_cutter_right).getX() + move < findViewById<ImageView>(ViewIds.iv_cutter_left).getX() + findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth()) {
                    findViewById<ImageView>(ViewIds.iv_cutter_right).setX(findViewById<ImageView>(ViewIds.iv_cutter_left).getX() + findViewById<ImageView>(ViewIds.iv_cutter_left).getWidth())
                } else {
                    findViewById<ImageView>(ViewIds.iv_cutter_right).setX(findViewById<ImageView>(ViewIds.iv_cutter_right).getX() + move)
                }
                val layoutParams0 = findViewById<View>(ViewIds.v_cutter_audio_bg1).getLayoutParams() as RelativeLayout.LayoutParams
                layoutParams0.width = (findViewById<ImageView>(ViewIds.iv_cutter_right).getX() - findViewById<ImageView>(ViewIds.iv_cutter_left).getX()).toInt()
                findViewById<View>(ViewIds.v_cutter_audio_bg1).setLayoutParams(layoutParams0)
                if (findViewById<ImageView>(ViewIds.iv_cutter_right).getX() == rightCutterX) {
                    endPosition = mediaPlayer.duration
                } else {
                    // Subtracts the unused right share from the duration. For example,
                    // rightCutterX 900, x 600 and duration 60000 give 60000 - 300/900*60000 =
                    // 40000 ms.
                    endPosition = mediaPlayer.duration - ((rightCutterX - findViewById<ImageView>(ViewIds.iv_cutter_right).getX()) / rightCutterX * mediaPlayer.getDuration()).toInt()
                }
                findViewById<TextView>(ViewIds.tv_end_time).setText(TimeFormatter2.format(endPosition))
            }
            true
        }
    }

    /**
     * 显示输出格式
     */
    private fun showFormatDialog() {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(self)
        builder.addItem("mp3", "mp3")
        builder.addItem("wav", "wav")
        builder.setGravityCenter(true)
        builder.setTitle("请选择格式")
        builder.setOnSheetItemClickListener(object : QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
            override fun onClick(dialog: QMUIBottomSheet?, itemView: View?, position: Int, text: String) {
                dialog?.dismiss()
                // The chosen label becomes the output file extension in cutAndSave.
                findViewById<TextView>(ViewIds.tv_geshi).text = text
            }
        })
        builder.build().show()
    }

    /**
     * 弹出对话框
     */
    private fun showNameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(self)
        builder.setTitle("标题")
        builder.setPlaceholder("请输入名称")
        builder.setInputType(InputType.TYPE_CLASS_TEXT)
        builder.addAction("取消", DismissListener)
        builder.addAction("确定", object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog, index: Int) {
                // The trim drops leading and trailing characters at or below a space. A blank
                // entry leaves the dialog open and shows a tip instead of naming the file.
                val name: String = builder.editText.text.toString().trim { it <= ' ' }
                if (name.isNotEmpty()) {
                    dialog.dismiss()
                    findViewById<TextView>(ViewIds.tv_name).text = name
                    nameEdited = true
                } else {
                    showDelayedTip(findViewById<QMUITopBarLayout>(ViewIds.topbar), "名称不能为空哦！")
                }
            }
        })
        builder.create(R.style.QMUI_Dialog).show()
    }

    /**
     * A single stateless listener that only dismisses, shared by the cancel action.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Tells the buttons apart by comparing the clicked view with each button found by id. Only
     * rewind and forward fall through to the seek at the end. The other branches return early.
     */
    fun onBtnClick(view: View) {
        if (view == findViewById<QMUIAlphaImageButton>(ViewIds.qib_rewind)) { // 上一秒
            // Steps back one second but not before startPosition. For example, at 20500 ms with a
            // start of 20000, the result is clamped to 20000.
            mSavedPosition = mediaPlayer.currentPosition - 1000
            if (mSavedPosition < startPosition) {
                mSavedPosition = startPosition
            }
        } else if (view == findViewById<QMUIAlphaImageButton>(ViewIds.qib_play)) {  // 播放 暂停
            if (mediaPlayer.isPlaying) {
                mSavedPosition = mediaPlayer.currentPosition
                Toast.makeText(self, "播放结束", Toast.LENGTH_SHORT).show()
                mediaPlayer.pause()
            } else {
                Toast.makeText(self, "播放开始", Toast.LENGTH_SHORT).show()
                mediaPlayer.start()
                // Starts the polling loop that stops playback at endPosition. Without it, playback
                // would run past the selection.
                progressHandler.tick()
            }
            return
        } else if (view == findViewById<QMUIAlphaImageButton>(ViewIds.qib_forward)) { // 下一秒
            // Steps forward one second, capped at endPosition.
            mSavedPosition = mediaPlayer.currentPosition + 1000
            if (mSavedPosition >= endPosition) {
                mSavedPosition = endPosition
            }
        } else if (view == findViewById<QMUIAlphaImageButton>(ViewIds.qib_back)) {
            finish()
            return
        } else if (view == findViewById<QMUIAlphaImageButton>(ViewIds.qib_save)) {       // 保存
            cutAndSave()
            return
        } else {
            return
        }
        mediaPlayer.seekTo(mSavedPosition)
    }

    /**
     * Playback position in milliseconds, kept across pause and resume and shared with the seek
     * buttons.
     */
    private var mSavedPosition = 0

    override fun onPause() {
        // Saved before pausing, so that onResume returns to the same spot.
        mSavedPosition = mediaPlayer.getCurrentPosition()
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer.seekTo(mSavedPosition)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending ticks are removed before release, so no queued message touches the released
        // player.
        progressHandler.removeCallbacksAndMessages(null)
        mediaPlayer.release()
    }


    /**
     * 监听播放进度，到达结束位置时暂停并回到开始位置
     */
    private inner class PlayProgressHandler : Handler(Looper.getMainLooper()) {
        /**
         * Message 0 carries no data. Each delivery runs one check of handleMessage.
         */
        fun tick() {
            sendEmptyMessage(0)
        }

        override fun handleMessage(msg: Message) {
            // While playing inside the span, it checks again about every 50 ms. Once playback has
            // stopped or reached endPosition, it pauses if needed and rewinds to startPosition,
            // ending the loop.
            if (mediaPlayer.isPlaying && mediaPlayer.currentPosition < endPosition) {
                postDelayed(tickRunnable, 50)
            } else {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
                mediaPlayer.seekTo(startPosition)
            }
        }

        /**
         * Re-enters tick, so that each delayed check sends a fresh message.
         */
        private val tickRunnable: Runnable = object : Runnable {
            override fun run() {
                tick()
            }
        }
    }


    /**
     * Gets the cut result from CommandRunner. Both outcomes post their work through runOnUiThread,
     * because they touch views and dialogs.
     */
    private inner class CutListener(private val path: String) : CutCallback {
        override fun onSuccess() {
            runOnUiThread(CutSuccessTask())
        }

        private inner class CutSuccessTask : Runnable {
            override fun run() {
                // Closes the wait dialog opened in cutAndSave, registers the new file and leaves
                // the screen.
                dismissTipDialog()
                AudioFileHelper.register(this@CutterAudioActivity, path)
                Toast.makeText(this@CutterAudioActivity, "裁剪已保存~", Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        override fun onFailure() {
            runOnUiThread(CutFailedTask())
        }

        private inner class CutFailedTask : Runnable {
            override fun run() {
                dismissTipDialog()
                // Refreshes the media scan for the path and deletes whatever output exists there.
                // The screen stays open, so the user can try again.
                MediaScanHelper.refresh(this@CutterAudioActivity, path)
                FileHelper.delete(path)
                Toast.makeText(this@CutterAudioActivity, "裁剪失败！", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Progress is ignored. Only the blocking tip dialog shows that work is running.
         */
        override fun onProgress(progress: Float) {}


    }


}
