/*
 * Plays a video as two separately decoded streams: a .mp4 video track drawn on the surface view
 * and a .wav audio track, both stored beside the source video, with seek, speed and play commands
 * sent to both players. When either split file is missing, FFmpegHandler first extracts the audio
 * and then, on its completion message, the video, and only after that is playback set up; when
 * both files exist, playback is set up at once. The music player's audio session feeds an Android
 * Equalizer whose five bands are edited in a popup and mirrored into Settings. A pitch popup runs
 * SoundTouch off the main thread to write a pitch-shifted copy of the wav that replaces the music
 * track, and a HideControl timer calls back into this activity to show or hide the controls and
 * popups.
 */
package com.prilanor.musicspectrum.ui.activity.dynamic.view

import android.graphics.Color
import android.media.audiofx.Equalizer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.example.commonlib.addDivider
import com.example.commonlib.calculateTime
import com.example.commonlib.createFile
import com.example.commonlib.dp2px
import com.example.commonlib.gone
import com.example.commonlib.interceptFileName
import com.example.commonlib.interceptFileName_LY
import com.example.commonlib.interceptFilePath
import com.example.commonlib.interceptPath_LY
import com.example.commonlib.intervalTime
import com.example.commonlib.isNullorEmpty
import com.example.commonlib.logd
import com.example.commonlib.onClick
import com.example.commonlib.screenHeight
import com.example.commonlib.statusColor
import com.example.commonlib.toast
import com.example.commonlib.visible
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.utils.HideControl
import com.prilanor.musicspectru.databinding.ActivityDynamicMusicBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.app.setting.EqualizerModel
import com.prilanor.musicspectrum.app.setting.Settings
import com.prilanor.musicspectrum.dataPitch
import com.prilanor.musicspectrum.dataPitchNew
import com.prilanor.musicspectrum.entity.Label
import com.prilanor.musicspectrum.ffmpeg.handler.FFmpegHandler
import com.prilanor.musicspectrum.ffmpeg.util.FFmpegUtil
import com.prilanor.musicspectrum.toChineseEQMode
import com.prilanor.musicspectrum.ui.adapter.PitchAdapter
import com.prilanor.musicspectrum.ui.adapter.PitchNewAdapter
import com.prilanor.musicspectrum.utils.FileUtil
import com.prilanor.musicspectrum.utils.MediaPlayerUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.surina.soundtouch.SoundTouch

/**
 * Implements HideControl.HideViewEvent so the HideControl built in init() can call the three show
 * and hide methods at the end of the class.
 */
class DynamicMusicActivity : BaseActivity(), HideControl.HideViewEvent {

    /**
     * Inflating on first access also installs the layout as the content view, so the first read of
     * viewBind, wherever it happens, is what puts the views on screen.
     */
    internal val viewBind: ActivityDynamicMusicBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityDynamicMusicBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * 多媒体播放器
     */
    internal val mediaPlayer: MediaPlayerUtil by lazy { MediaPlayerUtil() }
    /**
     * Plays the extracted .wav track alongside mediaPlayer, which gets the .mp4 and the surface;
     * seeks, speed changes and play taps go to both players.
     */
    internal val mediaPlayerMusic: MediaPlayerUtil by lazy { MediaPlayerUtil() }

    private val pitchAdapter: PitchAdapter by lazy {
        PitchAdapter()
    }
    private val pitchNewAdapter: PitchNewAdapter by lazy {
        PitchNewAdapter()
    }

    private var playState = 1

    private var surfaceHolder: SurfaceHolder? = null
    private lateinit var videoPath: String
    private lateinit var accompanimentPath: String
    /**
     * Stays -1 until the music player's third listener callback delivers an audio session; initEq
     * does nothing while it is -1.
     */
    var sessionId: Int = -1
    /**
     * Created only when the split files are missing; it stays null otherwise, so the command call
     * at the end of doHandleMedia is skipped.
     */
    private var ffmpegHandler: FFmpegHandler? = null

    var mEqualizer: Equalizer? = null
    private var numberOfFrequencyBands: Short = 0
    /**
     * One value per band, holding the band level minus the lower end of the band range, so 0 is
     * the lowest setting; it is rebuilt each time the equalizer popup opens.
     */
    internal lateinit var points: FloatArray
    /**
     * Semitone shift passed to SoundTouch, taken from the chosen label's value in the pitch popup.
     */
    internal var pitch = 0f
    /**
     * Index of the chosen row in the second pitch list, or -1 when none has been chosen; used to
     * mark that row again when the popup reopens.
     */
    var posSelect = -1
    /**
     * Holds the bars of the most recently opened equalizer popup, indexed by band.
     */
    var bandSeekBars = arrayOfNulls<SeekBar>(5)
    lateinit var popEqualizer: PopupWindow
    lateinit var popTuning: PopupWindow

    /**
     * Completion messages from FFmpegHandler (what == MSG_FINISH) drive a two-step split: the first
     * finished run has only the .wav path set, so it starts the video extraction; the wav path is
     * cleared on that same pass. The next message sees only the .mp4 path, starts playback and
     * clears it. The checks must stay in this order, or the video step would never start. A
     * destroyed screen's late messages change nothing.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FFmpegHandler.MSG_FINISH) {
                if (!outputPath_Wav.isNullOrEmpty() && isNullorEmpty(outputPath_MP4) && !isDestroyed) {
                    doHandleMedia(videoPath, 1)
                }
                if (outputPath_Wav.isNullOrEmpty()) {
                    if (!outputPath_MP4.isNullOrEmpty() && !isDestroyed) {
                        initPlayUtils()
                        Log.i("=====>", "outputPath")
                        outputPath_MP4 = ""
                    }
                }
                if (!outputPath_Wav.isNullOrEmpty() && !isDestroyed) {
                    Log.i("=====>", "outputPath")
                    outputPath_Wav = ""
                }
                Log.e("TAG", "----------输出结束")
            }
        }
    }

    /**
     * Runs one FFmpeg step for srcFile: type 0 writes the audio to a .wav and type 1 writes the
     * video to a .mp4, both named from videoPath's interceptPath_LY and interceptFileName_LY
     * pieces. The output path is stored in the companion field before the command starts, and the
     * handler's checks read it later. A missing or non-video source returns before any path is set
     * or any command runs.
     */
    private fun doHandleMedia(srcFile: String, type: Int) {
        var commandLine: Array<String>? = null
        if (!FileUtil.checkFileExist(srcFile)) return
        if (!FileUtil.isVideo(srcFile)) {
            Log.i("=====>", "非视频文件")
            return
        }
        when (type) {
            0 -> {
                // If either path piece is empty, the path is cleared and commandLine stays null.
                if (interceptPath_LY(videoPath) != "" && interceptFileName_LY(videoPath) != "") {
                    outputPath_Wav =
                        interceptPath_LY(videoPath) + interceptFileName_LY(videoPath) + ".wav"
                    commandLine = FFmpegUtil.extractAudio(srcFile, outputPath_Wav)
                } else {
                    outputPath_Wav = ""
                }

            }
            1 -> {
                if (interceptPath_LY(videoPath) != "" && interceptFileName_LY(videoPath) != "") {
                    outputPath_MP4 =
                        interceptPath_LY(videoPath) + interceptFileName_LY(videoPath) + ".mp4"
                    commandLine = FFmpegUtil.extractVideo(srcFile, outputPath_MP4)
                } else {
                    outputPath_MP4 = ""
                }
            }
            else -> {

            }
        }
        //执行ffmpeg命令
        ffmpegHandler?.executeFFmpegCmd(commandLine)
    }

    /**
     * init() must come first: it reads videoPath and builds hideControl, which the click handlers
     * and initFFmpeg rely on.
     */
    override fun initData() {
        init()
        initClick()
        // 分离历史文件
        initFFmpeg()
    }

    /**
     * With both split files present, playback is set up straight away; otherwise createFile is
     * called on the path built from interceptFilePath and interceptFileName_LY, and audio
     * extraction starts, with the later steps chained through mHandler.
     */
    private fun initFFmpeg() {
        if (isSplitFile()) {
            initPlayUtils()
            mediaPlayerMusic.start()
        } else {
            val filePath = interceptFilePath(videoPath)
            createFile(filePath + interceptFileName_LY(videoPath))
            ffmpegHandler = FFmpegHandler(mHandler)
            doHandleMedia(videoPath, 0)
        }
    }

    /**
     * Order: player listeners, then the progress ticker, then the seek bar and surface callbacks
     * (the surface callback loads both data sources), then fullScreen, which flips the initial
     * non-full state to full screen.
     */
    private fun initPlayUtils() {
        initMP()
        intervalSeekBar()
        initListener()
        fullScreen()
    }

    /**
     * True only when both the .wav and the .mp4 exist at the path built from videoPath; having
     * just one of them counts as not split.
     */
    fun isSplitFile(): Boolean {
        if (FileUtil.checkFileExist(interceptPath_LY(videoPath) + interceptFileName_LY(videoPath) + ".wav") && FileUtil.checkFileExist(
                interceptPath_LY(videoPath) + interceptFileName_LY(
                    videoPath
                ) + ".mp4"
            )
        ) {
            return true
        }
        return false
    }

    /**
     * Each player gets three callbacks. For the video player, the first two swap the play button
     * icon, and for both players the third, which receives two values, sizes the seek bar from the
     * duration. Because both third callbacks write seekBar.max, whichever player reports last sets
     * it.
     */
    private fun initMP() {
        mediaPlayer.listener({
            viewBind.ivPlay.setImageResource(R.drawable.ic_pause_video)
        }, {
            viewBind.ivPlay.setImageResource(R.drawable.ic_play_video)
        }, { _, _ ->
            viewBind.seekBar.max = mediaPlayer.duration()
            // Duration is divided by 1000 before formatting, so 185000 gives 185 seconds.
            viewBind.tvTotalPro.text =
                calculateTime(mediaPlayer.duration().div(1000)) //00:00
        })
        mediaPlayerMusic.listener({

        }, {}, { audioSessionId, _ ->
            "audioSessionId=$audioSessionId".logd()
            // The equalizer attaches to the music player's session, so initEq runs only from here,
            // once a session id is known.
            sessionId = audioSessionId
            viewBind.seekBar.max = mediaPlayerMusic.duration()
            viewBind.tvTotalPro.text =
                calculateTime(mediaPlayerMusic.duration().div(1000)) //00:00
            initEq()
            equalizeMode()

        })
    }

    private var isSeekBarChange = false
    /**
     * Every tick (interval 1000) the seek bar and current-time text follow the video player's
     * position, except while the user drags the bar, when isSeekBarChange keeps the ticker from
     * moving the thumb.
     */
    private fun intervalSeekBar() {
        intervalTime(this, 1000) {
            if (!isSeekBarChange) {
                viewBind.seekBar.progress = mediaPlayer.curPosition()
                viewBind.tvCurPro.text =
                    calculateTime(mediaPlayer.curPosition().div(1000)) //00:00
            }
        }
    }

    lateinit var hideControl: HideControl
    private fun initClick() {
        viewBind.run {
            // Tapping the video ends the hide timer when the controls are showing and starts it
            // when they are hidden.
            surfaceView.onClick {
                if (llSeekBar.visibility == View.VISIBLE) {
                    hideControl.endHideTimer()
                } else {
                    hideControl.startHideTimer()
                }
            }

            ivBack.onClick {
                finish()
            }
            llEqualizer.onClick {
                // No equalizer until the music player is prepared.
                if (mEqualizer == null) return@onClick
                val v = LayoutInflater.from(this@DynamicMusicActivity)
                    .inflate(R.layout.pop_tuning, null)
                popEqualizer = PopupWindow(v, dp2px(this@DynamicMusicActivity, 400f), ViewGroup.LayoutParams.WRAP_CONTENT, true)
                val seekBar1 = v.findViewById<SeekBar>(R.id.seekBar1)
                val seekBar2 = v.findViewById<SeekBar>(R.id.seekBar2)
                val seekBar3 = v.findViewById<SeekBar>(R.id.seekBar3)
                val seekBar4 = v.findViewById<SeekBar>(R.id.seekBar4)
                val seekBar5 = v.findViewById<SeekBar>(R.id.seekBar5)
                val tv1 = v.findViewById<TextView>(R.id.textView1)
                val tv2 = v.findViewById<TextView>(R.id.textView2)
                val tv3 = v.findViewById<TextView>(R.id.textView3)
                val tv4 = v.findViewById<TextView>(R.id.textView4)
                val tv5 = v.findViewById<TextView>(R.id.textView5)
                // Fixed at five to match the five bars and labels in the popup layout.
                numberOfFrequencyBands = 5

                points = FloatArray(numberOfFrequencyBands.toInt())

                // get the range of the bands
                val lowerEqualizerBandLevel =
                    mEqualizer!!.bandLevelRange[0]
                val upperEqualizerBandLevel =
                    mEqualizer!!.bandLevelRange[1]

                for (i in 0 until numberOfFrequencyBands) {
                    val equalizerBandIndex = i.toShort()

                    val frequencyHeaderTextView = TextView(this@DynamicMusicActivity)
                    frequencyHeaderTextView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    frequencyHeaderTextView.gravity = Gravity.CENTER_HORIZONTAL
                    frequencyHeaderTextView.setTextColor(Color.parseColor("#FFFFFF"))
                    // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz: 60000
                    // becomes "60Hz". The header view only carries this text over to the bar's
                    // label.
                    frequencyHeaderTextView.text =
                        (mEqualizer!!.getCenterFreq(equalizerBandIndex) / 1000).toString() + "Hz"

                    var seekBar = SeekBar(this@DynamicMusicActivity)
                    var tv = TextView(this@DynamicMusicActivity)
                    // Picks the layout's own bar and label for band i; for every index from 0 to
                    // 4, the SeekBar and TextView created just above are replaced here.
                    when (i) {
                        0 -> {
                            seekBar = seekBar1
                            tv = tv1
                        }
                        1 -> {
                            seekBar = seekBar2
                            tv = tv2
                        }
                        2 -> {
                            seekBar = seekBar3
                            tv = tv3
                        }
                        3 -> {
                            seekBar = seekBar4
                            tv = tv4
                        }
                        4 -> {
                            seekBar = seekBar5
                            tv = tv5
                        }
                    }
                    bandSeekBars[i] = seekBar
                    // The bar's id is its band index, which the listener uses to index points and
                    // the seekbarpos arrays.
                    seekBar.id = i
                    // Band levels are in millibels and the bar is shifted so that progress 0 is
                    // the lower bound: with a range of -1500 to 1500, max is 3000 and a level of 0
                    // shows as progress 1500.
                    seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel

                    tv.text = frequencyHeaderTextView.text


                    // When the flag is set, the bar and point show the stored level without
                    // changing the equalizer; otherwise the live band level is shown and saved as
                    // an absolute level in Settings.seekbarpos, and the flag is set.
                    if (Settings.isEqualizerReloaded) {
                        points[i] = (Settings.seekbarpos[i] - lowerEqualizerBandLevel).toFloat()
                        seekBar.progress = Settings.seekbarpos[i] - lowerEqualizerBandLevel
                    } else {
                        points[i] =
                            (mEqualizer!!.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel).toFloat()
                        seekBar.progress =
                            mEqualizer!!.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel
                        Settings.seekbarpos[i] = mEqualizer!!.getBandLevel(equalizerBandIndex).toInt()
                        Settings.isEqualizerReloaded = true
                    }

                    // The listener is attached after the initial progress is set, so that setup
                    // does not write back into the equalizer.
                    seekBar.setOnSeekBarChangeListener(object :
                        SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(
                            seekBar: SeekBar,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                            // Progress is turned back into an absolute level: with a lower bound
                            // of -1500, progress 2000 sets 500 millibels, and 500 is what both
                            // seekbarpos arrays store.
                            mEqualizer!!.setBandLevel(
                                equalizerBandIndex,
                                (lowerEqualizerBandLevel + progress).toShort()
                            )
                            points[seekBar.id] =
                                (mEqualizer!!.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel).toFloat()
                            Settings.seekbarpos[seekBar.id] = lowerEqualizerBandLevel + progress
                            Settings.equalizerModel.seekbarpos[seekBar.id] =
                                progress + lowerEqualizerBandLevel
                        }

                        // Moving a bar by hand sets the preset position back to 0 in both Settings
                        // and the model.
                        override fun onStartTrackingTouch(seekBar: SeekBar) {
                            Settings.presetPos = 0
                            Settings.equalizerModel.presetPos = 0
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar) {
                            hideControl.resetHideTimer()
                        }

                    })


                }

                popEqualizer.showAtLocation(
                    llEqualizer,
                    Gravity.RIGHT,
                    300,
                    -300
                )
                hideControl.resetHideTimer()
            }

            // Opens the pitch popup. Its lists are rebuilt from dataPitch and dataPitchNew on
            // every open, so the only selection carried over is posSelect.
            llTuning.onClick {
                val v = LayoutInflater.from(this@DynamicMusicActivity)
                    .inflate(R.layout.pop_equalizer, null)
                popTuning = PopupWindow(v, dp2px(this@DynamicMusicActivity, 600f), ViewGroup.LayoutParams.WRAP_CONTENT, true)
                val ivRest = v.findViewById<ImageView>(R.id.iv_rest)
                val rvData = v.findViewById<RecyclerView>(R.id.rv_pitch)
                val rvNewData = v.findViewById<RecyclerView>(R.id.rv_pitch_new)
                rvData.adapter = pitchAdapter
                rvData.addDivider(10f, false, false)
                pitchAdapter.setNewInstance(dataPitch())
                rvNewData.adapter = pitchNewAdapter
                rvNewData.addDivider(10f, false, false)
                if (posSelect != -1) {
                    dataPitchNew().also {
                        it[posSelect].isSelector = true
                        pitchNewAdapter.setNewInstance(it)
                    }
                } else {
                    pitchNewAdapter.setNewInstance(dataPitchNew())
                }

                // Picking a row stores its value as the semitone shift and reprocesses the
                // original wav with it.
                pitchNewAdapter.setItemClick { position, label ->
                    posSelect = position
                    pitch = label.value
                    popTuning.dismiss()
                    processSoundTouch()
                    hideControl.resetHideTimer()
                }
                // The reset button reloads the unshifted wav and rewinds both players to the start
                // before starting the video player.
                ivRest.onClick {
                    playPitchMusic(musicPath)
                    isSeekBarChange = false
                    viewBind.seekBar.progress = 0
                    mediaPlayer.seekTo(0)
                    mediaPlayerMusic.seekTo(0)
                    calculateTime(mediaPlayer.curPosition().div(1000)) //00:00
                    mediaPlayer.start()
                    viewBind.ivPlay.setImageResource(R.drawable.ic_pause_video)
                }
                hideControl.resetHideTimer()
                popTuning.showAtLocation(
                    llEqualizer,
                    Gravity.RIGHT,
                    300,
                    -300
                )
            }

            // Each child of ll_content in the speed popup is one speed choice.
            btnSpeed.onClick {
                val contentView = LayoutInflater.from(this@DynamicMusicActivity)
                    .inflate(R.layout.pop_speed, null)
                val llContent = contentView.findViewById<LinearLayout>(R.id.ll_content)
                val speedPop = PopupWindow(
                    contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    dp2px(this@DynamicMusicActivity, 180f),
                    true
                )
                val count = llContent.childCount
                for (i in 0 until count) {
                    llContent.getChildAt(i).onClick {
                        // Each child's tag must hold a numeric string; it is parsed as the speed.
                        // Video and music change speed together, so they stay in step.
                        val speed: Float = llContent.getChildAt(i).tag.toString().toFloat()
                        mediaPlayer.setSpeed(speed)
                        mediaPlayerMusic.setSpeed(speed)
                        speedPop.dismiss()
                        hideControl.resetHideTimer()
                    }
                }
                speedPop.showAtLocation(btnSpeed, Gravity.TOP, 800, 620)
            }

            // Play goes to both players in the same tap, so the separate audio and video stay
            // paired.
            ivPlay.onClick {
                mediaPlayer.play()
                mediaPlayerMusic.play()
                hideControl.resetHideTimer()
            }

            ivFullScreen.onClick {
                fullScreen()
            }
        }
    }

    /**
     * Both players pause and a loading view shows while SoundTouch runs on the IO dispatcher;
     * process() hides it again on the UI thread. Each run reads musicPath, the original wav, so
     * shifts do not stack: choosing +2 and then -1 gives -1, not +1. Every run writes the same
     * soundTouch.wav path under ACCOMPANIMENT_PITCH.
     */
    internal fun processSoundTouch() {
        mediaPlayerMusic.pause()
        mediaPlayer.pause()
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            process(musicPath, ConstantPath.ACCOMPANIMENT_PITCH + "/soundTouch.wav")
        }
    }

    private var isFullScreen = false
    /**
     * Toggles between two layouts. Windowed mode gives the surface the screen height minus 70dp,
     * shows the music info and adds a 50dp top margin to the content; full screen uses the height
     * minus 20dp, hides the info and drops the margins.
     */
    private fun fullScreen() {
        isFullScreen = !isFullScreen
        val llParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (!isFullScreen) {
            surfaceHeight16To9()
            visible(viewBind.llMusicInfo)
            llParams.setMargins(0, dp2px(this, 50f), dp2px(this, 0f), 0)
        } else {
            surfaceHeightAll()
            gone(viewBind.llMusicInfo)
            llParams.setMargins(0, 0, 0, 0)
        }
        viewBind.llMusicContent.layoutParams = llParams
    }

    /**
     * Both intent extras are read with !!, so opening this screen without videoPath or
     * dynamicAccompanimentPath throws. The surface height is queued with post, so it runs after
     * this call returns on the UI thread.
     */
    private fun init() {
        statusColor(this, true)
        hideControl = HideControl().apply { setHideEvent(this@DynamicMusicActivity) }

        surfaceHolder = viewBind.surfaceView.holder

        videoPath = intent.getStringExtra("videoPath")!!
        accompanimentPath = intent.getStringExtra("dynamicAccompanimentPath")!!
        // The author text starts at the dash: "Song-Singer" gives "-Singer", a title with no dash
        // gives no author.
        val title = interceptFileName(File(videoPath).name)
        viewBind.tvName.text = title
        viewBind.tvAuthor.text = "作者：" + title.substring(
            title.indexOf("-").takeIf { it >= 0 } ?: title.length,
            title.length
        )
        viewBind.llSurfaceView.post {
            surfaceHeightAll()
        }
    }

    /**
     * If 20dp is 40 px on the device, a 2000 px screen leaves 1960 px for the surface area.
     */
    private fun surfaceHeightAll() {
        val parSurfaceView = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        parSurfaceView.height = screenHeight(this) - dp2px(this, 20f)
        viewBind.llSurfaceView.layoutParams = parSurfaceView
    }

    /**
     * Same as surfaceHeightAll, but with 70dp taken off instead of 20dp; this is the height used
     * while the music info row is shown.
     */
    private fun surfaceHeight16To9() {
        val parSurfaceView = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        parSurfaceView.height = screenHeight(this) - dp2px(this, 70f)
        viewBind.llSurfaceView.layoutParams = parSurfaceView
    }

    private fun initListener() {
        viewBind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekBarChange = true
            }

            // Both players seek to the released position, so video and audio restart at the same
            // point.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeekBarChange = false
                mediaPlayer.seekTo(seekBar!!.progress.toLong())
                mediaPlayerMusic.seekTo(seekBar.progress.toLong())
                viewBind.tvCurPro.text = calculateTime(mediaPlayer.curPosition().div(1000)) //00:00
            }

            // The text shows the video player's own position, and reaching max switches the button
            // to the play icon.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewBind.tvCurPro.text = calculateTime(mediaPlayer.curPosition().div(1000)) //00:00
                if (viewBind.seekBar.max == progress) {
                    viewBind.ivPlay.setImageResource(R.drawable.ic_play_video)
                }
            }
        })
        surfaceHolder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
            }

            // Every surface change attaches the surface to the video player again; the data
            // sources load only on the first change, guarded by isInit.
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                mediaPlayer.setSurface(holder.surface)
                if (!isInit) {
                    mediaPlayer.setDataSourcePlay(interceptPath_LY(videoPath) + interceptFileName_LY(videoPath) + ".mp4")
                    initMusic()
                }
                isInit = true
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }
        })
    }

    /**
     * Path of the unshifted wav, set when the music first loads; pitch processing and the reset
     * button both read from it.
     */
    private var musicPath: String = ""
    private var isInit = false
    private fun initMusic() {
        musicPath = interceptPath_LY(videoPath) + interceptFileName_LY(videoPath) + ".wav"
        mediaPlayerMusic.setDataSourcePlay(musicPath)
    }

    /**
     * Does nothing until sessionId holds a real session. A missing equalizer model is created with
     * reverb preset 0 and bass strength 52.
     */
    private fun initEq() {
        if (sessionId != -1) {
            Settings.isEditing = true
            if (Settings.equalizerModel == null) {
                Settings.equalizerModel = EqualizerModel().apply {
                    reverbPreset = 0
                    bassStrength = 52
                }
            }
            // Priority 0 on the music session; the enabled flag and preset come from Settings. The
            // previous player's equalizer is released first.
            mEqualizer?.release()
            mEqualizer = Equalizer(0, sessionId).apply {
                enabled = Settings.isEqualizerEnabled
                usePreset(Settings.presetPos.toShort())
            }
        }
    }

    /**
     * Collects an unselected Label for each of the first ten presets, with each preset name passed
     * through toChineseEQMode.
     */
    private fun equalizeMode() {
        var eqModeList = arrayListOf<Label>()
        mEqualizer?.run {
            for (i in 0 until numberOfPresets) {
                if (i < 10) {
                    val presetName = getPresetName(i.toShort())
                    val modeChinese = toChineseEQMode(presetName!!)
                    eqModeList.add(Label(modeChinese, false))
                }
            }
        }

    }

    /**
     * 变调处理
     */
    private fun process(path: String, savePath: String) {
        // processFile returns its result directly on this IO thread; only the handling of that
        // result is posted to the UI thread.
        try {
            val soundTouch = SoundTouch()
            soundTouch.setPitchSemiTones(pitch)
            val res = soundTouch.processFile(path, savePath)

            runOnUiThread {
                // A result of 0 counts as success: the new file replaces the music track and both
                // players rewind to 0 before the video starts. Any other value shows SoundTouch's
                // error text in a toast, and the loading view is dismissed on both paths.
                if (res == 0) {
                    //播放生成后的音频文件
                    playPitchMusic(savePath)
                    isSeekBarChange = false
                    viewBind.seekBar.progress = 0
                    mediaPlayer.seekTo(0)
                    mediaPlayerMusic.seekTo(0)
                    calculateTime(mediaPlayer.curPosition().div(1000)) //00:00
                    mediaPlayer.start()
                    viewBind.ivPlay.setImageResource(R.drawable.ic_pause_video)
                } else {
                    toast(SoundTouch.getErrorString())
                }
                dismissLoading()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放变调的音频文件
     *
     * @param track
     */
    internal fun playPitchMusic(track: String) {
        // reset clears the previous source, so a new file can be set on the same player.
        mediaPlayerMusic.reset()
        mediaPlayerMusic.setDataSourcePlay(track)
    }

    override fun request() {

    }

    /**
     * Playback resumes only when both split files exist, so a first visit that is still extracting
     * does not start either player.
     */
    override fun onResume() {
        super.onResume()
        if (isSplitFile()) {
            mediaPlayer.start()
            mediaPlayerMusic.start()
            viewBind.ivPlay.setImageResource(R.drawable.ic_pause_video)
        }
    }

    /**
     * Both players pause together, so the two tracks stay aligned.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
        mediaPlayerMusic.pause()
    }

    /**
     * Releases both players, the equalizer and the hide timer, and drops pending handler messages
     * so that a finishing FFmpeg run cannot start work on this destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.destroy()
        mediaPlayerMusic.destroy()
        mEqualizer?.release()
        hideControl.endHideTimer()
        mHandler.removeCallbacksAndMessages(null)
        // A split left unfinished must not block the next screen's.
        outputPath_Wav = ""
        outputPath_MP4 = ""
    }

    companion object {
        /**
         * Kept in the companion object, so these paths outlive a single activity instance; the
         * handler relies on them being cleared after each step, and onDestroy clears them.
         */
        private var outputPath_MP4: String? = null
        private var outputPath_Wav: String? = null
    }

    /**
     * Shows the seek bar and adjust panel only if they are hidden.
     */
    override fun startHideEvent() {
        if (viewBind.llSeekBar.visibility != View.VISIBLE) {
            visible(viewBind.llSeekBar)
            visible(viewBind.qlAdjust)
        }
    }

    override fun endHideEvent() {
        gone(viewBind.llSeekBar)
        gone(viewBind.qlAdjust)
        // Each popup is closed if it has been created and is showing.
        if (::popEqualizer.isInitialized && popEqualizer.isShowing) popEqualizer.dismiss()
        if (::popTuning.isInitialized && popTuning.isShowing) popTuning.dismiss()
    }

    /**
     * Shows both control rows without first checking their visibility, unlike startHideEvent.
     */
    override fun resetHideEvent() {
        visible(viewBind.llSeekBar)
        visible(viewBind.qlAdjust)
    }
}
