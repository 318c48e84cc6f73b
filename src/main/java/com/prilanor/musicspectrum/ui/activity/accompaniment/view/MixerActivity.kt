/*
 * A single screen that plays one audio file from a folder and lets the user change its speed,
 * pitch and equalizer while it plays. initData runs the setup in a fixed order: init reads the
 * path and fills the titles, then initMP registers player callbacks and loads the file, then
 * clicks, lists, listeners and a one-second progress poll are wired. The equalizer needs the
 * player's audio session id, so the callback that receives it runs initEq, initSeekBar and
 * equalizeMode in that order; initSeekBar fills points and bandSeekBars, which the preset click
 * handler later reads. Band levels and preset choice are mirrored into the shared Settings object,
 * and a pitch change renders a new file through SoundTouch on an IO coroutine and then plays that
 * file.
 */
package com.prilanor.musicspectrum.ui.activity.accompaniment.view

import android.graphics.Color
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.os.Environment
import android.view.Gravity
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import coil.Coil
import coil.request.ImageRequest

import com.example.commonlib.addDivider
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.bitmap
import com.example.commonlib.calculateTime
import com.example.commonlib.getAllDataFileName
import com.example.commonlib.interceptFileName
import com.example.commonlib.interceptFilePath
import com.example.commonlib.intervalTime
import com.example.commonlib.logd
import com.example.commonlib.onClick
import com.example.commonlib.radiusAndShadow
import com.example.commonlib.toast
import com.example.commonlib.widget.qmui.util.QMUIStatusBarHelper
import com.prilanor.musicspectru.databinding.ActivityMixerBinding
import com.prilanor.musicspectrum.R
import com.prilanor.musicspectrum.app.base.ConstantPath
import com.prilanor.musicspectrum.app.setting.EqualizerModel
import com.prilanor.musicspectrum.app.setting.Settings
import com.prilanor.musicspectrum.dataEqualizerMode
import com.prilanor.musicspectrum.dataPitch
import com.prilanor.musicspectrum.dataPitchNew
import com.prilanor.musicspectrum.dataSpeed
import com.prilanor.musicspectrum.entity.Label
import com.prilanor.musicspectrum.toChineseEQMode
import com.prilanor.musicspectrum.ui.adapter.EqualizerModeAdapter
import com.prilanor.musicspectrum.ui.adapter.PitchAdapter
import com.prilanor.musicspectrum.ui.adapter.PitchNewAdapter
import com.prilanor.musicspectrum.ui.adapter.SpeedAdapter
import com.prilanor.musicspectrum.utils.BlurBitmapUtil
import com.prilanor.musicspectrum.utils.MediaPlayerUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.surina.soundtouch.SoundTouch

class MixerActivity : BaseActivity() {

    /**
     * Inflation and setContentView both happen on first access, so the layout is attached the
     * first time any view is read, in init through updateMusic.
     */
    private val viewBind by lazy { ActivityMixerBinding.inflate(layoutInflater).apply { setContentView(root) } }
    /**
     * Path of the current track in the form File.path produces; previous and next look it up by
     * exact match in the folder listing, so it must stay in that form.
     */
    private var musicPath = ""
    private lateinit var musicName: String//音乐名

    private val mediaPlayer: MediaPlayerUtil by lazy { MediaPlayerUtil() }//音乐
    /**
     * True while the user drags the progress bar, so the one-second poll stops moving the thumb
     * under the finger.
     */
    private var isSeekBarChange = false

    private val speedAdapter: SpeedAdapter by lazy { SpeedAdapter() }
    private val pitchAdapter: PitchAdapter by lazy { PitchAdapter() }
    private val pitchNewAdapter: PitchNewAdapter by lazy { PitchNewAdapter() }
    private val equalizerModeAdapter: EqualizerModeAdapter by lazy { EqualizerModeAdapter() }

    /** 均衡器 */
    var mEqualizer: Equalizer? = null
    private var numberOfFrequencyBands: Short = 0
    /**
     * Each band's level as an offset from the lowest allowed level, in the same units as that
     * band's seek bar progress; being lateinit, reading it before initSeekBar throws.
     */
    private lateinit var points: FloatArray
    /**
     * Filled with seekBar1 to seekBar5 by initSeekBar; the preset handler dereferences these with
     * !!, so it depends on initSeekBar having run.
     */
    var bandSeekBars: Array<SeekBar?> = arrayOfNulls(5)
    /**
     * -1 means the player has not reported an audio session yet, and initEq does nothing until it
     * has.
     */
    var sessionId = -1

    /**
     * [playState] 1.播放完停止 2.播放下一首 3.单曲循环
     */
    private var playState = 1

    override fun request() {
    }

    /**
     * init must run before initMP, because initMP hands musicPath to the player.
     */
    override fun initData() {
        init()
        initMP()
        initClick()
        initRv()
        initListener()
        intervalSeekBar()
    }

    /**
     * Lists the files in the current track's folder, steps back one entry, refreshes the titles
     * and restarts playback with the new path.
     */
    private fun previousMusic() {
        val data = getAllDataFileName(musicPath.interceptFilePath())
        // Files are matched by full path. Index 0 means the current file is the first in its
        // folder listing, -1 that it is no longer listed.
        if (data.indexOf(musicPath) <= 0) {
            toast("没有上一个")
            return
        }
        musicPath = getPreviousMusicPath(data)
        updateMusic(musicPath)

        mediaPlayer.reset()
        mediaPlayer.setDataSourcePlay(musicPath)
    }

    private fun nextMusic() {
        val data = getAllDataFileName(musicPath.interceptFilePath())
        // Stops only when the current path is the last entry, e.g. index 2 in a three-file list.
        // An unlisted path gives -1, which passes this check (unless the list is empty), and then
        // becomes index 0, the first file.
        if ((data.size - 1) == data.indexOf(musicPath)) {
            toast("最后一个")
            return
        }
        musicPath = getNextMusicPath(data)
        updateMusic(musicPath)
        mediaPlayer.reset()
        mediaPlayer.setDataSourcePlay(musicPath)
    }

    /**
     * The caller has already ruled out the last entry, so index + 1 stays within the list.
     */
    private fun getNextMusicPath(data: ArrayList<String>): String {
        val nextIndex = data.indexOf(musicPath) + 1
        return data[nextIndex]
    }

    /**
     * previousMusic only calls this when the index is at least 1, so the result is at least 0.
     */
    private fun getPreviousMusicPath(data: ArrayList<String>): String {
        val previousIndex = data.indexOf(musicPath) - 1
        return data[previousIndex]
    }

    private fun initEq() {
        if (sessionId == -1) {
            return
        }
        Settings.isEditing = true
        // A default model is created only when none exists yet, with reverb PRESET_NONE and bass
        // strength 52; later calls keep whatever model Settings already holds.
        if (Settings.equalizerModel == null) {
            Settings.equalizerModel = EqualizerModel().apply {
                reverbPreset = PresetReverb.PRESET_NONE
                bassStrength = 52.toShort()
            }
        }

        // Priority 0 attached to the player's audio session, so effects apply only to this
        // player's output. The previous track's equalizer is released first.
        mEqualizer?.release()
        // Enabled state and preset both come from Settings, so an equalizer rebuilt for a new
        // track keeps the user's last choice.
        mEqualizer = Equalizer(0, sessionId).apply {
            setEnabled(Settings.isEqualizerEnabled)
            usePreset(Settings.presetPos.toShort())
        }
    }

    private fun initSeekBar() {


        // Fixed at five to match seekBar1..seekBar5 and the size of bandSeekBars, whatever band
        // count the device reports.
        numberOfFrequencyBands = 5

        points = FloatArray(numberOfFrequencyBands.toInt())

        // bandLevelRange holds the minimum and maximum band level in millibels. Progress is level
        // minus the minimum: a range of -1500..1500 gives a max of 3000, and a level of 0 shows as
        // progress 1500.
        val lowerEqualizerBandLevel = mEqualizer!!.bandLevelRange[0]
        val upperEqualizerBandLevel = mEqualizer!!.bandLevelRange[1]

        for (i in 0 until numberOfFrequencyBands) {
            val equalizerBandIndex = i.toShort()

            val frequencyHeaderTextView = TextView(this)
            frequencyHeaderTextView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            frequencyHeaderTextView.gravity = Gravity.CENTER_HORIZONTAL
            frequencyHeaderTextView.setTextColor(Color.parseColor("#FFFFFF"))
            // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz, e.g. 60000 becomes
            // "60Hz".
            frequencyHeaderTextView.text = (mEqualizer!!.getCenterFreq(equalizerBandIndex) / 1000).toString() + "Hz"

            // These new views are only placeholders; i runs from 0 to 4, so the when below swaps
            // in a bound view every time.
            var seekBar = SeekBar(this)
            var textView = TextView(this)
            when (i) {
                0 -> {
                    seekBar = viewBind.seekBar1
                    textView = viewBind.textView1
                }
                1 -> {
                    seekBar = viewBind.seekBar2
                    textView = viewBind.textView2
                }
                2 -> {
                    seekBar = viewBind.seekBar3
                    textView = viewBind.textView3
                }
                3 -> {
                    seekBar = viewBind.seekBar4
                    textView = viewBind.textView4
                }
                4 -> {
                    seekBar = viewBind.seekBar5
                    textView = viewBind.textView5
                }
            }
            bandSeekBars[i] = seekBar
            // The id is set to the band index so the listener can index points and the Settings
            // arrays through seekBar.id.
            seekBar.id = i
            seekBar.max = upperEqualizerBandLevel - lowerEqualizerBandLevel
            textView.text = frequencyHeaderTextView.text
            // Once levels have been saved, later builds show the saved levels from
            // Settings.seekbarpos instead of the equalizer's current ones; this branch updates
            // only the display and points, not the equalizer.
            if (Settings.isEqualizerReloaded) {
                points[i] = (Settings.seekbarpos[i] - lowerEqualizerBandLevel).toFloat()
                seekBar.progress = Settings.seekbarpos[i] - lowerEqualizerBandLevel
            } else {
                points[i] = (mEqualizer!!.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel).toFloat()
                seekBar.progress = mEqualizer!!.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel
                // Settings.seekbarpos stores the absolute level, not the progress offset, and the
                // flag makes later builds use it.
                Settings.seekbarpos[i] = mEqualizer!!.getBandLevel(equalizerBandIndex).toInt()
                Settings.isEqualizerReloaded = true
            }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Turns progress back into a level, e.g. progress 1500 with a minimum of -1500
                    // sets 0 mB, then reads the level back into points.
                    mEqualizer!!.setBandLevel(equalizerBandIndex, (progress + lowerEqualizerBandLevel).toShort())
                    points[seekBar.id] =
                        (mEqualizer!!.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel).toFloat()
                    Settings.seekbarpos[seekBar.id] = progress + lowerEqualizerBandLevel
                    Settings.equalizerModel.seekbarpos[seekBar.id] = progress + lowerEqualizerBandLevel
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Touching any band moves the preset position to 0 in both Settings copies, so
                    // a later initEq calls usePreset(0).
                    Settings.presetPos = 0
                    Settings.equalizerModel.presetPos = 0
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    /**
     * Rebuilds the preset list from the equalizer, keeping at most the first ten presets, with
     * names converted by toChineseEQMode and none marked selected. It replaces the default list
     * set in initRv, and does nothing while mEqualizer is null.
     */
    private fun equalizeMode() {
        val equalizerModeItems = ArrayList<Label>()
        mEqualizer?.let {
            val numberOfPresets = it.numberOfPresets

            for (i in 0 until numberOfPresets) {
                if (i < 10) {
                    val presetName = it.getPresetName(i.toShort())
                    val name = toChineseEQMode(presetName)
                    equalizerModeItems.add(Label(name, false))
                }
            }
            equalizerModeAdapter.setNewInstance(equalizerModeItems)
        }
    }

    /**
     * Each list gets its adapter, a divider and its initial data; the equalizer list is replaced
     * later by equalizeMode once presets can be read.
     */
    private fun initRv() {
        viewBind.apply {
            rvSpeed.adapter = speedAdapter
            rvSpeed.addDivider(10f, false, false)
            speedAdapter.setNewInstance(dataSpeed())

            rvPitch.adapter = pitchAdapter
            rvPitch.addDivider(10f, false, false)
            pitchAdapter.setNewInstance(dataPitch())

            rvPitchNew.adapter = pitchNewAdapter
            rvPitchNew.addDivider(10f, false, false)
            pitchNewAdapter.setNewInstance(dataPitchNew())

            rvEqualizerMode.adapter = equalizerModeAdapter
            rvEqualizerMode.addDivider(10f, false, false, false)
            equalizerModeAdapter.setNewInstance(dataEqualizerMode())
        }

    }

    private fun playPitchMusic(musicPath: String) {
        mediaPlayer.reset()
        mediaPlayer.setDataSourcePlay(musicPath)
    }

    /**
     * Semitone shift passed to SoundTouch; set from the clicked item in the new pitch list.
     */
    private var pitch = 0f

    /**
     * Runs on the IO dispatcher because processFile reads and writes whole files before returning.
     * A result of 0 counts as success here, and playback and the loading dialog are handled back
     * on the UI thread.
     */
    private fun process(musicPath: String, modifiedMusicPath: String) {
        try {
            // A new SoundTouch instance is made for each run, so only the pitch set just below
            // applies.
            val soundTouch = SoundTouch()
            soundTouch.setPitchSemiTones(pitch)

            // 打开输入文件并根据参数处理它
            val res = soundTouch.processFile(musicPath, modifiedMusicPath)
            runOnUiThread {
                if (res == 0) {
                    // 播放处理后的文件
                    playPitchMusic(modifiedMusicPath)
                } else {
                    toast(SoundTouch.getErrorString())
                }
                dismissLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun processSoundTouch() {
        // The loading dialog is closed inside process once processFile returns.
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            // Every pitch change writes to the same output path under ACCOMPANIMENT_PITCH.
            process(musicPath, ConstantPath.ACCOMPANIMENT_PITCH + "/soundTouch.wav")
        }
    }


    private fun initListener() {
        // Speed takes effect on the current player directly, without rendering a file.
        speedAdapter.setItemClick { position, label ->
            mediaPlayer.setSpeed(label.value)
        }

        pitchNewAdapter.setItemClick { position, label ->
            pitch = label.value
            processSoundTouch()
        }

        // The clicked position is used as the preset index, which matches the order in which
        // equalizeMode lists the presets.
        equalizerModeAdapter.setItemClick {
            mEqualizer?.let { equalizer ->
                try {
                    equalizer.usePreset(it.toShort())
                    Settings.presetPos = it
                    val lowerEqualizerBandLevel = equalizer.bandLevelRange[0]
                    // Reads back the five levels the preset set and copies them into the seek
                    // bars, points and both Settings copies.
                    for (i in 0 until 5) {
                        val equalizerBandIndex = i.toShort()
                        // Setting progress from code also fires that band's change listener, which
                        // calls setBandLevel with the same level and writes Settings again.
                        bandSeekBars[i]!!.progress = equalizer.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel
                        points[i] = (equalizer.getBandLevel(equalizerBandIndex) - lowerEqualizerBandLevel).toFloat()
                        Settings.seekbarpos[i] = equalizer.getBandLevel(equalizerBandIndex).toInt()
                        Settings.equalizerModel.seekbarpos[i] = equalizer.getBandLevel(equalizerBandIndex).toInt()
                    }
                } catch (e: java.lang.Exception) {
                    // On any failure only a toast is shown, but presetPos in the model below is
                    // still updated.
                    toast("Error while updating Equalizer")
                }
                Settings.equalizerModel.presetPos = it
            }

        }

        viewBind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress shares units with mediaPlayer.duration() and curPosition(); the
                // position is divided by 1000 before calculateTime formats it.
                viewBind.tvCurPro.text = (mediaPlayer.curPosition() / 1000).calculateTime()
                // Reaching the bar's max counts as the end of the track, whether the poll or the
                // user moved it there, and playStop then acts according to playState.
                if (viewBind.seekBar.max == progress) {
                    playStop()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeekBarChange = true
            }

            // The player seeks only when the drag ends; clearing the flag lets the poll resume.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeekBarChange = false
                mediaPlayer.seekTo(viewBind.seekBar.progress.toLong())
                viewBind.tvCurPro.text = (mediaPlayer.curPosition() / 1000).calculateTime()
            }

        })
    }


    /**
     * Ends a track according to playState: 1 shows the play icon, 2 moves to the next file, 3
     * restarts the same file.
     */
    private fun playStop() {
        when (playState) {
            1 -> {
                Coil.imageLoader(viewBind.ivPlay.context).enqueue(
                    ImageRequest.Builder(viewBind.ivPlay.context).data(R.mipmap.ic_play).target(viewBind.ivPlay)
                        .build()
                )
            }
            2 -> {
                nextMusic()
            }
            3 -> {
                mediaPlayer.reset()
                mediaPlayer.setDataSourcePlay(musicPath)
            }
        }
    }

    private fun initMP() {
        // The first two callbacks switch the play button between the pause and play icons.
        mediaPlayer.listener({
            viewBind.ivPlay.setImageResource(R.mipmap.ic_pause)
        }, {
            viewBind.ivPlay.setImageResource(R.mipmap.ic_play)
        }, { audioSessionId, path ->
            "audioSessionId=$audioSessionId".logd()
            sessionId = audioSessionId
            viewBind.seekBar.max = mediaPlayer.duration()
            viewBind.tvTotalPro.text = (mediaPlayer.duration() / 1000).calculateTime()
            initEq()
            initSeekBar()
            equalizeMode()
        })
        // The first track is loaded with setDataSource, while previous, next and repeat use
        // setDataSourcePlay.
        mediaPlayer.setDataSource(musicPath)
    }

    private fun init() {
        QMUIStatusBarHelper.translucent(this)
        // The "path" extra is required; a missing extra throws here. File collapses the list rows'
        // "//", so previous/next find it among the folder's listed paths.
        musicPath = File(intent.getStringExtra("path")!!).path
        updateMusic(musicPath)
        viewBind.llContentBottom.radiusAndShadow(this, 15f)
    }

    /**
     * Updates musicPath and every title view. The cover is always the bundled bg_music image, with
     * ic_launcher shown until Coil loads it.
     */
    private fun updateMusic(path: String) {
        musicPath = path
        val musicFileName = File(musicPath).name
        musicName = musicFileName.interceptFileName()
        viewBind.tvTitle.text = musicName
        viewBind.tvMusicTitle.text = musicName
        // Takes everything from the first "-" to the end, dash included, so "Song-Artist" shows
        // "-Artist"; a name with no "-" shows no singer.
        viewBind.tvSinger.text = "歌手：${musicName.substring(musicName.indexOf("-").takeIf { it >= 0 } ?: musicName.length)}"
        viewBind.ivMusic.setImageResource(R.mipmap.ic_launcher)
        Coil.imageLoader(viewBind.ivMusic.context).enqueue(
            ImageRequest.Builder(viewBind.ivMusic.context).data(R.mipmap.bg_music).target(viewBind.ivMusic).build()
        )
        // The same image, blurred with radius 20, becomes the top background.
        bitmap(R.mipmap.bg_music) {
            val blurBitmap = BlurBitmapUtil.blurBitmap(this, it, 20)
            Coil.imageLoader(viewBind.ivTopMusic.context).enqueue(
                ImageRequest.Builder(viewBind.ivTopMusic.context).data(blurBitmap).target(viewBind.ivTopMusic)
                    .build()
            )
        }
    }

    /**
     * 切换播放方式
     */
    private fun switchPlayState() {
        when (playState) {
            1 -> {
                playState = 2
                Coil.imageLoader(viewBind.ivPlayState.context).enqueue(
                    ImageRequest.Builder(viewBind.ivPlayState.context).data(R.mipmap.ic_play_list)
                        .target(viewBind.ivPlayState).build()
                )
            }
            2 -> {
                playState = 3
                Coil.imageLoader(viewBind.ivPlayState.context).enqueue(
                    ImageRequest.Builder(viewBind.ivPlayState.context).data(R.mipmap.ic_play_cycle)
                        .target(viewBind.ivPlayState).build()
                )
            }
            3 -> {
                playState = 1
                Coil.imageLoader(viewBind.ivPlayState.context).enqueue(
                    ImageRequest.Builder(viewBind.ivPlayState.context).data(R.mipmap.ic_play_single)
                        .target(viewBind.ivPlayState).build()
                )
            }
        }
    }

    private fun initClick() {
        viewBind.apply {
            ivPlayState.onClick { switchPlayState() }
            ivPreviousSong.onClick { previousMusic() }
            ivNextSong.onClick { nextMusic() }
            ivBack.onClick { finish() }
            // Only starts playback here; the icon changes through the player callbacks registered
            // in initMP.
            ivPlay.onClick { mediaPlayer.play() }
        }


    }

    companion object {
        /**
         * Root of external storage, resolved once when the companion is first used.
         */
        private val PATH = Environment.getExternalStorageDirectory().path
    }

    /**
     * Every 1000 ms copies the player position into the bar unless the user is dragging; setting
     * progress fires the bar's listener, which is how the end-of-track check in playStop is
     * reached.
     */
    private fun intervalSeekBar() {
        intervalTime(1000L) {
            if (!isSeekBarChange) {
                viewBind.seekBar.progress = mediaPlayer.curPosition()
                viewBind.tvCurPro.text = (mediaPlayer.curPosition() / 1000).calculateTime()
            }
        }
    }

    /**
     * Releases the player and equalizer, and clears the editing flag that initEq set.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.destroy()
        mEqualizer?.release()
        Settings.isEditing = false
    }
}
