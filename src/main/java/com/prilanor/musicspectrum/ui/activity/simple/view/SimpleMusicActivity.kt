/*
 * Shows a folder of score images one page at a time, scrolling each page automatically while an
 * accompaniment from a second folder plays. Both folder paths come from intent extras. initData
 * sets things up in order: it loads the first page and starts the scroll timer, then starts the
 * player, then binds the clicks, then adds the scroll listener. A page change happens either when
 * the scroll view reaches its end or when the user taps jump page, and both paths share
 * jumpPagePosition. setSpeed and updateMPMusic let other code change the scroll step and the
 * playing track.
 */
package com.prilanor.musicspectrum.ui.activity.simple.view

import coil.load
import com.example.commonlib.base.BaseActivity
import com.example.commonlib.getAllDataFileName
import com.example.commonlib.intervalTime
import com.example.commonlib.onClick
import com.example.commonlib.statusColor
import com.example.commonlib.toast
import com.prilanor.musicspectru.databinding.ActivitySimpleMusicBinding
import com.prilanor.musicspectrum.ui.fragment.simple.view.AccompanimentListFragment
import com.prilanor.musicspectrum.ui.fragment.simple.view.PageSlideDownSpeedFragment
import com.prilanor.musicspectrum.ui.view.CustomScrollView
import com.prilanor.musicspectrum.utils.MediaPlayerUtil
import kotlinx.coroutines.Job

class SimpleMusicActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so whichever line first
     * touches viewBind also sets the screen content.
     */
    private val viewBind: ActivitySimpleMusicBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivitySimpleMusicBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    // 跳页的图片的下标
    private var jumpPagePosition = 0

    // 谱子的地址
    private lateinit var simpleImgPath: String

    // 伴奏的地址
    private lateinit var simpleAccompanimentPath: String
    private var simpleImgData: ArrayList<String> = ArrayList()
    /**
     * This many pixels are added to the scroll position on each timer tick, and the next tick
     * picks up any value set through setSpeed.
     */
    private var speedY = 5

    // 伴奏播放器
    private val mediaPlayer by lazy {
        MediaPlayerUtil()
    }
    private var simpleAccompanimentData: ArrayList<String> = ArrayList()
    private var jobScroll: Job? = null

    override fun initData() {
        init()
        initMP()
        initClick()
        initListener()
    }

    private fun init() {
        statusColor(this, true)
        // If either extra is missing, the !! throws, so the activity cannot open without both
        // paths.
        simpleImgPath = intent.getStringExtra("simpleImgPath")!!
        simpleAccompanimentPath = intent.getStringExtra("simpleAccompanimentPath")!!

        // 加载谱子数据
        simpleImgData = getAllDataFileName(simpleImgPath)
        // An empty folder returns before any page is loaded or the timer starts, but the later
        // setup still runs, and the size checks in the handlers keep them from indexing the empty
        // list.
        if (simpleImgData.size < 1) {
            toast("文件下载异常")
            return
        }
        // Numbers in the names compare by value, so page 2 comes before page 10.
        simpleImgData.sortBy { it.replace(Regex("\\d+")) { n -> n.value.padStart(10, '0') } }
        viewBind.ivSimpleMusic.load(simpleImgData[0])

        // 设置谱子自动滚动
        jobScroll = intervalTime(this, 10) {
            viewBind.scrollView.smoothScrollBy(0, speedY)
        }
    }

    private fun initMP() {
        // 加载伴奏数据
        simpleAccompanimentData = getAllDataFileName(simpleAccompanimentPath)
        // Plays the first accompaniment at once; an empty folder plays nothing.
        simpleAccompanimentData.firstOrNull()?.let { mediaPlayer.setDataSourcePlay(it) }
    }

    /**
     * 设置监听事件
     */
    private fun initListener() {
        // 设置滚动监听,自动跳页
        viewBind.scrollView.setOnScrollChangeListener(object :
                CustomScrollView.OnScrollChangeListener {
                // With 3 images, the end of page index 2 raises the index to 3, which is not below
                // 3, so the timer is stopped instead of a page being loaded.
                override fun onScrollToEnd() {
                    jumpPagePosition++
                    if (jumpPagePosition < simpleImgData.size) {
                        viewBind.ivSimpleMusic.load(simpleImgData[jumpPagePosition])
                        viewBind.scrollView.scrollTo(0, 0)
                    } else {
                        // The job is cancelled only while it is active, and it is then cleared so
                        // later end events find nothing to cancel.
                        jobScroll?.apply {
                            if (this.isActive) {
                                this.cancel()
                            }
                        }
                        jobScroll = null
                    }
                }

                override fun onScrollToStart() {}
            })
    }

    /**
     * 设置点击
     */
    private fun initClick() {
        viewBind.tvBack.onClick { finish() }

        // 设置播放速度
        viewBind.llSpeed.onClick {
            // The dialog opens with the current step as its starting value.
            PageSlideDownSpeedFragment.newInstance(speedY)
                .show(supportFragmentManager)
        }

        // 设置播放伴奏
        viewBind.llAccompaniment.onClick {
            AccompanimentListFragment.newInstance(simpleAccompanimentData)
                .show(supportFragmentManager)
        }

        // 强制跳页
        viewBind.llJumpPage.onClick {
            // Unlike the scroll-end handler, going past the last page here only raises the index
            // and leaves the timer running.
            jumpPagePosition++
            if (jumpPagePosition < simpleImgData.size) {
                viewBind.ivSimpleMusic.load(simpleImgData[jumpPagePosition])
                viewBind.scrollView.scrollTo(0, 0)
            }
        }
    }

    fun setSpeed(speedY: Int) {
        this.speedY = speedY
    }

    /**
     * 更新伴奏播放地址
     */
    fun updateMPMusic(path: String) {
        // The player is reset before it is given the chosen path.
        mediaPlayer.reset()
        mediaPlayer.setDataSourcePlay(path)
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.destroy()
    }


    /**
     * This screen has nothing to request, since its data comes from the folders named in the
     * intent.
     */
    override fun request() {
    }


}
