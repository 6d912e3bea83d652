package com.beltavia.home.images

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.transition.CanvasUtils
import coil.load
import com.google.android.material.appbar.AppBarLayout
import app.context.AppContextHolder
import com.beltavia.common.design.R as DesignR
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.LoadStateView
import app.common.resource.ResourceUtils
import com.beltavia.fragment.BaseFragment
import com.beltavia.home.R
import com.beltavia.home.databinding.IhtFragmentAlbumImagesBinding
import app.album.share2.GeneratingState.GeneratingItemState
import app.home.generating.listeners.TaskItemClickListener
import kotlinx.coroutines.flow.collect

class AlbumImagesFragment : BaseFragment() {

  private lateinit var binding: IhtFragmentAlbumImagesBinding

  private val viewModel: AlbumImagesViewModel by viewModels()

  /**
   * Lazy because binding is lateinit; first access must come after binding is assigned.
   */
  private val loadStateView by lazy {
    LoadStateView(binding.root.context)
  }

  override fun createObserver() {
    super.createObserver()

    val userCoinState = viewModel.userCoinState
    ktxLaunchWhenStarted {
      userCoinState.collect { state ->
        reportEvent("/event/Homepage/ProfileDisplay", state.coinCount)

        binding.apply {
          avatarView.load(state.avatar) {
            CanvasUtils.L1(this, state.avatar, 0, 2)
            CanvasUtils.v0(this, R.drawable.iht_home_default_avatar)
          }
          // The listener is rebuilt on every emission so a click uses the latest state;
          // setOnClickListener replaces the previous one.
          coinEntryBtn.setOnClickListener(CoinEntranceClickListener(this@AlbumImagesFragment, state))
          val nickname = state.nickname
          // A null or blank nickname shows placeholder text in C002 instead of the nickname in
          // C001.
          if (nickname.isNullOrBlank()) {
            countView.setTextColor(
                ResourcesCompat.getColor(
                    AppContextHolder.instance.resources,
                    DesignR.color.tutor_color_std_C002,
                    null
                )
            )
            countView.text = ResourceUtils.getString(R.string.iht_home_no_nickname_text)
          } else {
            countView.setTextColor(
                ResourcesCompat.getColor(
                    AppContextHolder.instance.resources,
                    DesignR.color.tutor_color_std_C001,
                    null
                )
            )
            countView.text = state.nickname
          }
          // A negative coin count hides the coin entry
          coinEntryBtn.isVisible = state.coinCount >= 0
          coinEntryBtn.text = state.coinCount.toString()
        }
      }
    }

    val generatingState = viewModel.generatingState
    ktxLaunchWhenStarted {
      generatingState.collect { task ->
        binding.apply {
          // Any state other than GeneratingItemState hides the whole top container, including the
          // task item.
          topScrollableContainer.isVisible = task is GeneratingItemState
          if (task is GeneratingItemState) {
            // The load view here and in the load state collector shares one visibility flag;
            // whichever emission arrives last decides it.
            loadStateView.isVisible = task.generatingItem == null
            generatingItemView.isVisible = task.generatingItem != null
            task.generatingItem?.let { taskItem ->
              val itemView = generatingItemView
              val onClick = UnfinishedTaskClickHandler(this@AlbumImagesFragment)
              // Rebinding on each emission points the click at the current task item.
              itemView.binding.root.setOnClickListener(TaskItemClickListener(onClick, taskItem))
              itemView.binding.remainingView.text = AppContextHolder.instance.getString(
                  R.string.iht_task_item_remaining_format,
                  taskItem.remainMins
              )
            }
          }
        }
      }
    }

    val loadState = viewModel.loadState
    ktxLaunchWhenStarted {
      loadState.collect { state ->
        binding.apply {
          albumImagesTopEntry.root.isVisible = state == IhtLoadState.SHOW_CONTENT
          tasksContainer.isVisible = state == IhtLoadState.SHOW_CONTENT
          // With content, the top container scrolls and collapses away; flags 0 pin it so the load
          // view cannot scroll off. Other layout params are left unchanged.
          topScrollableContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? AppBarLayout.LayoutParams)?.scrollFlags =
                if (state == IhtLoadState.SHOW_CONTENT) {
                  AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                      AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                } else {
                  0
                }
          }
        }
        // This runs before the EMPTY check, so the visibility set below is the last one written
        // for this emission.
        loadStateView.setState(state)
        if (state == IhtLoadState.EMPTY) {
          // The empty view only stays visible while a generating state without a task is shown
          val task = viewModel.generatingState.value
          loadStateView.isVisible = task is GeneratingItemState && task.generatingItem == null
        }
      }
    }
  }
}
