/*
 * Shows the user's profile screen: a header with profile details, shortcuts and application and
 * collection counts, above a two-column list of hot videos. initView registers with EventBus,
 * attaches the header to the adapter, sets up the refreshable list and only then wires the
 * header's controls. initData requests user info and the first video page, then observes both
 * LiveData results: user info fills the header through bindUserInfo, and each video page goes into
 * binding.srv. The phone field is shared by bindUserInfo and the eye toggle, which between them
 * decide whether its middle digits are masked.
 */
package com.example.businessvideobailing.ui.fragment

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.example.businessvideobailing.GlideApp
import com.example.businessvideobailing.R
import com.example.businessvideobailing.base.ConstBean
import com.example.businessvideobailing.databinding.BaseListLayoutBinding
import com.example.businessvideobailing.logic.model.UserInfoModel
import com.example.businessvideobailing.ui.adapter.CourseListAdapter
import com.example.businessvideobailing.ui.dialog.ShareDialog
import com.example.businessvideobailing.ui.model.UserInfoBean
import com.example.businessvideobailing.ui.widget.SpacingItemDecoration
import com.example.businessvideobailing.utils.WXUtils
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.taltedex.baselib.base.BaseApplication
import com.taltedex.baselib.base.BaseBindingFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/fragment/my")
class MyFragment : BaseBindingFragment<BaseListLayoutBinding>() {

    private val viewModel by viewModels<UserInfoModel>()

    /**
     * Inflated once, on first read, with no parent, so the layout's root attributes are not
     * applied here; the same view is used as the adapter header and by both setupHeaderViews and
     * bindUserInfo.
     */
    private val mHeaderView by lazy {
        LayoutInflater.from(activity)
            .inflate(R.layout.header_my_layout, null)
    }

    /**
     * Stays empty until bindUserInfo runs; an empty or non-11-character value is always shown
     * unmasked by the eye toggle.
     */
    private var phone = ""

    /**
     * One adapter instance serves the header, load-more paging and item clicks, so getItem in the
     * click listener reads from the same data that binding.srv loads.
     */
    private val mCourseListAdapter by lazy {
        CourseListAdapter()
    }

    private val shareDialog by lazy {
        // lazy caches the result, so if this is first read while no activity is attached it stays
        // null for the fragment's life. The two branches differ only in the final argument, which
        // follows isShareWx.
        activity?.let { ShareDialog(it) { isShareWx ->
                if (isShareWx) {
                    WXUtils.shareWebpage(
                        ConstBean.shareUrl,
                        "[优职学]",
                        "对创业与副业项目从数据解读、实操步骤还原、实地探店、参与者访谈等进行全方位评测与整理，降低大众创业风险。",
                        BitmapFactory.decodeResource(resources, R.drawable.app_icon),
                        true
                    )
                } else {
                    WXUtils.shareWebpage(
                        ConstBean.shareUrl,
                        "[优职学]",
                        "对创业与副业项目从数据解读、实操步骤还原、实地探店、参与者访谈等进行全方位评测与整理，降低大众创业风险。",
                        BitmapFactory.decodeResource(resources, R.drawable.app_icon),
                        false
                    )
                }
            }
        }
    }

    private fun setupHeaderViews() = mHeaderView.run {
        findViewById<QMUIAlphaTextView>(R.id.share_qtv).setOnClickListener {
            // The first tap creates shareDialog through its lazy initializer; later taps reuse
            // that same dialog instance.
            XPopup.Builder(activity)
                .asCustom(shareDialog)
                .show()
        }
        findViewById<ImageButton>(R.id.setting_ibtn).setOnClickListener {
            ARouter.getInstance()
                .build("/activity/setting")
                .navigation()
        }
        findViewById<QMUIAlphaTextView>(R.id.feedback_qtv).setOnClickListener {
            ARouter.getInstance()
                .build("/activity/feedback")
                .navigation()
        }

        // This reads the header's existing layoutParams without a null check. The header is
        // inflated with no parent, so setupHeaderViews must stay after
        // mCourseListAdapter.addHeaderView(mHeaderView) in initView.
        val layoutParams = this.layoutParams
        // The header's width is forced to fill the list, whatever width the attached params
        // carried.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mHeaderView.layoutParams = layoutParams
        val settingButton = findViewById<View>(R.id.setting_ibtn)
        // Pushes the settings button down by the status bar height so it is not drawn beneath the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(settingButton)

        // The same primary colour is applied as the shadow colour of all three cards.
        val color = ContextCompat.getColor(BaseApplication.context, R.color.ev_colorPrimary)
        findViewById<QMUIConstraintLayout>(R.id.info_qcl).shadowColor = color
        findViewById<QMUIAlphaTextView>(R.id.share_qtv).shadowColor = color
        findViewById<QMUIAlphaTextView>(R.id.feedback_qtv).shadowColor = color

        // The labels and the count numbers open the same list screen; mIsCollection is false for
        // applications and true for collections.
        findViewById<TextView>(R.id.apply_tv).setOnClickListener {
            ARouter.getInstance()
                .build("/activity/video_list")
                .withBoolean("mIsCollection", false)
                .navigation()
        }
        findViewById<TextView>(R.id.collection_tv).setOnClickListener {
            ARouter.getInstance()
                .build("/activity/video_list")
                .withBoolean("mIsCollection", true)
                .navigation()
        }
        findViewById<TextView>(R.id.apply_count_tv).apply {
            // The font is read from assets separately for each count view.
            typeface = Typeface.createFromAsset(resources.assets, "ysbth.ttf")
            setOnClickListener {
                ARouter.getInstance()
                    .build("/activity/video_list")
                    .withBoolean("mIsCollection", false)
                    .navigation()
            }
        }
        findViewById<TextView>(R.id.collection_count_tv).apply {
            typeface = Typeface.createFromAsset(resources.assets, "ysbth.ttf")
            setOnClickListener {
                ARouter.getInstance()
                    .build("/activity/video_list")
                    .withBoolean("mIsCollection", true)
                    .navigation()
            }
        }
        findViewById<ImageView>(R.id.eye_iv).apply {
            setOnClickListener {
                // Each tap flips between the full number and the masked form, for example
                // 13812345678 and 138****5678.
                isSelected = !isSelected
                // Selected shows the full number, otherwise the middle digits are masked
                mHeaderView.findViewById<TextView>(R.id.phone_tv).text = if (isSelected || phone.length != 11) {
                    phone
                } else {
                    "${phone.substring(0..2)}****${
                        phone.substring(
                            phone.length - 4,
                            phone.length
                        )
                    }"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(bean: UserInfoBean) = mHeaderView.run {
        // Glide is tied to this fragment's lifecycle, so the avatar load follows the fragment and
        // not the header view.
        GlideApp.with(this@MyFragment)
            .load(bean.image)
            .into(findViewById<ImageView>(R.id.avatar_ifv))
        findViewById<TextView>(R.id.name_tv).text = bean.nickName
        // Stored so the eye toggle can later rebuild either form of the number.
        phone = bean.phone
        // When the number is not 11 characters, phone_tv keeps whatever text it already had.
        if (phone.length == 11) {
            findViewById<TextView>(R.id.phone_tv).text = "${phone.substring(0..2)}****${
                phone.substring(
                    phone.length - 4,
                    phone.length
                )
            }"
        }
        findViewById<TextView>(R.id.apply_count_tv).text = "${bean.apply_nums}"
        findViewById<TextView>(R.id.collection_count_tv).text = "${bean.collect_nums}"
        // The listener is replaced on every bind, so the edit screen always receives the latest
        // bean.
        findViewById<TextView>(R.id.edit_info_tv).setOnClickListener {
            ARouter.getInstance()
                .build("/activity/edit_info")
                .withObject("mUserInfoBean", bean)
                .navigation()
        }
    }

    override fun initData() {
        super.initData()
        showLoading()

        // A failed result gives null from getOrNull and is ignored, so the header keeps its
        // previous data.
        viewModel.getUserInfo()
        viewModel.getUserInfoLiveData.observeKt {
            it.getOrNull()?.let { bean ->
                bindUserInfo(bean.data)
            }
        }

        // Only page 1 is requested here; later page numbers come from the adapter's load-more
        // listener, and loadData gets both the page items and the total count.
        viewModel.getHotVideoList(1)
        viewModel.getHotVideoListLiveData.observeKt {
            it.getOrNull()?.let { bean ->
                binding.srv.loadData(
                    bean.data.data,
                    bean.data.total
                )
            }
        }
    }

    override fun initView() {
        // initView may run more than once while the fragment lives, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // This must come before setupHeaderViews, which depends on the layoutParams the header
        // gets once it is attached here.
        mCourseListAdapter.addHeaderView(mHeaderView)
        binding.srv.apply {
            mCourseListAdapter.setLoadMoreListener {
                viewModel.getHotVideoList(it)
            }
            mCourseListAdapter.setOnItemClickListener { _, _, position ->
                ARouter.getInstance()
                    .build("/activity/video_details")
                    .withInt("mVideoId", mCourseListAdapter.getItem(position).id)
                    .navigation()
            }
            setAdapter(mCourseListAdapter)
            // A pull to refresh reloads both the header's user info and the first video page.
            setOnRefreshListener {
                viewModel.getUserInfo()
                viewModel.getHotVideoList(1)
            }
            // Two columns stacked vertically, with items of different heights packed into
            // whichever column is shorter.
            mRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // 8dp is converted to pixels using the system display density; at density 3 this gives
            // 24px of spacing.
            mRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            )
        }

        setupHeaderViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the fragment no longer receives events after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event's contents are ignored; any posted UserInfoBean only triggers a fresh request,
     * whose result reaches the header through the observer set up in initData.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoBean) {
        viewModel.getUserInfo()
    }
}
